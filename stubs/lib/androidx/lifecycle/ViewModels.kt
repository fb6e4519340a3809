// Stand-in for the bundled androidx.lifecycle view model classes.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

/** A view model; [clear] clears it. */
open class ViewModel {
    var cleared = false
        private set

    fun clear() {
        cleared = true
    }
}

/** The view model that keeps the SavedStateHandles of its owner. */
class SavedStateHandlesVM : ViewModel()

/** Where an owner keeps its view models, by key. */
class ViewModelStore {
    val map = HashMap<String, ViewModel?>()
}

/** An owner of view models. */
interface ViewModelStoreOwner {
    val viewModelStore: ViewModelStore
}

/** An owner that gives default extras for creating view models. */
interface HasDefaultViewModelProviderFactory {
    val defaultViewModelCreationExtras: CreationExtras
}

class ViewModelProvider {
    class NewInstanceFactory {
        companion object {
            /** The extras key under which the view model's key is passed. */
            val VIEW_MODEL_KEY = Any()
        }
    }
}

object I_2 {
    /** Creates the SavedStateHandles view model from the extras. */
    val r: (CreationExtras) -> ViewModel = { SavedStateHandlesVM() }
}
