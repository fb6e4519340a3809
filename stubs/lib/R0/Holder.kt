// Stand-in for the bundled (renamed) SQLite library's plain holder, given to its open helper.
package R0

class l_2(var a: Any?)
