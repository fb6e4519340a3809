// Stand-in for a bundled (renamed) library class that gives a value it holds.
package Z4

class d_2(private val value: Any?) {
    fun c(): Any? = value
}
