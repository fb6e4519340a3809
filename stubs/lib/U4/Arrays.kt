// Stand-in for the bundled (renamed) Kotlin runtime helpers for arrays and classes.
package U4

import kotlin.reflect.KClass

object s_2 {
    /** An iterator over [array]. */
    fun c(array: Array<Any?>): Iterator<Any?> = array.iterator()
}

object q_2 {
    /** The KClass of [type]. */
    fun a(type: Class<*>): KClass<*> = type.kotlin
}
