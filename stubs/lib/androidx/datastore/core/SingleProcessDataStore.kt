// Stand-in for the bundled (renamed) DataStore: one store per file, [r] producing the file.
package Y

class G_2(val r: () -> Any?) {
    companion object {
        /** The lock guarding [z]. */
        val A = Any()

        /** The absolute paths of the files of the active stores. */
        val z = HashSet<String>()
    }
}
