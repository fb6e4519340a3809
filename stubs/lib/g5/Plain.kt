// Stand-in for a bundled (renamed) library class of which only the type is used.
package g5

class h_2
