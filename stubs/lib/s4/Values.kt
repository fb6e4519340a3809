// Stand-in for bundled (renamed) library classes that give a value they hold.
package s4

interface d_2

class c_2(private val value: Any?) : d_2 {
    fun d(): Any? = value
}
