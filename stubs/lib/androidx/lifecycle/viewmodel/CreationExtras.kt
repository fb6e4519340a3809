// Stand-in for the bundled androidx.lifecycle creation extras and initializers.
package androidx.lifecycle.viewmodel

/** Extras for creating a view model, by key. */
open class CreationExtras {
    val map = HashMap<Any, Any?>()

    /** The empty extras. */
    object Empty : CreationExtras()
}

/** Extras that start from a copy of [initialExtras]. */
class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }
}

/** An initializer for view models of class [clazz]. */
class ViewModelInitializer(val clazz: Class<*>)
