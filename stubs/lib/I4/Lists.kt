// Stand-in for the bundled (renamed) Kotlin runtime's empty list.
package I4

object r_2 {
    val r: List<Nothing> = emptyList()
}
