// Stand-in for the bundled (renamed) Kotlin runtime helpers: a KClass's Java class, and the
// joining of coroutine context parts (handed on to kotlinx-coroutines).
package L1

import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

object s3_2 {
    /** The Java class of [type]. */
    fun a(type: KClass<*>): Class<*> = type.java
}

/** A coroutine context made of parts, to which [t] adds one more. */
class L2_2(private val joined: CoroutineContext) : CoroutineContext by joined {
    fun t(part: CoroutineContext): L2_2 = L2_2(joined + part)

    companion object {
        fun c(a: CoroutineContext, b: CoroutineContext): L2_2 = L2_2(a + b)
    }
}
