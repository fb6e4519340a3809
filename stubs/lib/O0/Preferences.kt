// Stand-in for the bundled (renamed) preferences DataStore's file producer.
package O0

import java.io.File

class b_2(private val produceFile: () -> File) {
    fun invoke(): File = produceFile()
}
