// Stand-in for the bundled (renamed) kotlinx-serialization element builders; [method] picks one.
package I0

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class k_2(val method: Int, val args: Any?) : (ClassSerialDescriptorBuilder) -> Unit {
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (method) {
            // A polymorphic value: its type's name and the value itself.
            14 -> {
                val base = (args as PolymorphicSerializer<*>).baseClass.simpleName
                builder.element("type", String.serializer().descriptor)
                builder.element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<$base>", SerialKind.CONTEXTUAL))
            }
            // An object has no elements.
            17 -> {}
        }
    }
}
