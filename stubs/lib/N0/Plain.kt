// Stand-in for a bundled (renamed) library class of which only the type is used.
package N0

class c_2
