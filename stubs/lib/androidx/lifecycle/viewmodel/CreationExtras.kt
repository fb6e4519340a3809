// Stand-in for the bundled (renamed) androidx.lifecycle creation extras and initializers.
package l0

/** Extras for creating a view model, [a] by key. */
open class b_2 {
    val a = HashMap<Any, Any?>()
}

/** The empty extras, [b]. */
class a_2 private constructor() : b_2() {
    companion object {
        val b = a_2()
    }
}

/** Extras that start from a copy of [initial]. */
class c_2(initial: b_2) : b_2() {
    init {
        a.putAll(initial.a)
    }
}

/** An initializer for view models of class [a]. */
class d_2(val a: Class<*>)
