// Stand-in for the bundled (renamed) androidx.lifecycle view model classes.
package androidx.lifecycle

import l0.b_2

/** A view model; [a] clears it. */
open class M_2 {
    var cleared = false
        private set

    fun a() {
        cleared = true
    }
}

/** The view model that keeps the SavedStateHandles of its owner. */
class L_2 : M_2()

/** Where an owner keeps its view models, [a] by key. */
class Q_2 {
    val a = HashMap<String, M_2?>()
}

/** An owner of view models, [d] being their store. */
interface P_2 {
    fun d(): Q_2
}

/** An owner that gives default extras for creating view models. */
interface h_2 {
    fun a(): b_2
}

object N_2 {
    /** The extras key under which the view model's key is passed. */
    val b = Any()
}

object I_2 {
    /** Creates the SavedStateHandles view model from the extras. */
    val r: (b_2) -> M_2 = { L_2() }
}
