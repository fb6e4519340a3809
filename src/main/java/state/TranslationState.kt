package state

/**
 * The shared result of the latest translation.
 */
object TranslationState {
    @Volatile
    var result: String = ""
}
