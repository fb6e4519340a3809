// Stand-in for the bundled (renamed) kotlinx-serialization object serializer and descriptor hashing.
package r5

import kotlinx.serialization.descriptors.SerialDescriptor

class Y_2

object b0_2 {
    /** The hash of [descriptor] from its name and [typeParameters]. */
    fun f(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int =
        31 * descriptor.serialName.hashCode() + typeParameters.contentHashCode()
}
