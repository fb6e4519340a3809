// Stand-in for a bundled (renamed) library class that gives a value it holds.
package s4

class c_2(private val value: Any?) {
    fun d(): Any? = value
}
