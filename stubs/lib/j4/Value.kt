// Stand-in for a bundled (renamed) library class that holds a value.
package j4

class p_2(val c: Any?)
