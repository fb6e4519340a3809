// Stand-in for the bundled (renamed) kotlinx-serialization descriptors, handed on to the real library.
@file:OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)

package p5

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

/** [original] bound to the class [kClass], whose simple name its name carries. */
class b_2(private val original: SerialDescriptor, val kClass: KClass<*>) : SerialDescriptor by original {
    override val serialName = "${original.serialName}<${kClass.simpleName}>"
}

/** A generated class descriptor, [j] being the descriptors of its type parameters. */
class h_2(serialName: String, val j: Array<SerialDescriptor>) : SerialDescriptor by buildClassSerialDescriptor(serialName)
