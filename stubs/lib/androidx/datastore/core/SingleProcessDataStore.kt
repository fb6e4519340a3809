// Stand-in for the bundled DataStore: one store per file, [produceFile] producing the file.
package androidx.datastore.core

import java.io.File

class SingleProcessDataStore(val produceFile: () -> File) {
    companion object {
        /** The lock guarding [activeFiles]. */
        val activeFilesLock = Any()

        /** The absolute paths of the files of the active stores. */
        val activeFiles = HashSet<String>()
    }
}
