package language

object LanguageCodes {
    /**
     * The code MyMemory takes for a language code as Google's services take it: Google's old
     * codes that differ are replaced, every other code stays.
     */
    @JvmStatic
    fun resolve(code: String): String {
        return when (code) {
            "iw" -> "he"
            "jw" -> "jv"
            else -> code
        }
    }
}
