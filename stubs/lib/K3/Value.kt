// Stand-in for a bundled (renamed) library class that gives a value it holds.
package K3

class f_2(private val value: Any?) {
    fun l(): Any? = value
}
