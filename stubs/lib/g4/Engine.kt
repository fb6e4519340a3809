// Stand-in for the bundled (renamed) HTTP client engine type.
package g4

interface e_2
