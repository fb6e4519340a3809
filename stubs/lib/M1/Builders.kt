// Stand-in for the bundled (renamed) kotlinx-serialization descriptor builder, handed on to the real library.
package M1

import I0.k_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

object s0_2 {
    /** A descriptor named [name] of [kind], its elements added by [builder]. */
    @OptIn(InternalSerializationApi::class)
    fun b(name: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: k_2): SerialDescriptor =
        buildSerialDescriptor(name, kind, *typeParameters, builder = builder)
}
