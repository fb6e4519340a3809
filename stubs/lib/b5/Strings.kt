// Stand-in for the bundled (renamed) Kotlin text helpers.
package b5

object f_2 {
    /** The text after the last '.' of [name], or [missing] when there is none. */
    fun M(name: String, missing: String): String = name.substringAfterLast('.', missing)
}
