package phase

import state.TranslationState

object PhaseUpdater {
    private val lock = Any()

    /**
     * Records the result a fallback step returned as the translation state.
     */
    @JvmStatic
    fun updatePhaseSynchronously(result: String) {
        synchronized(lock) {
            TranslationState.result = result
        }
    }
}
