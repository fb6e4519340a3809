// Stand-in for the bundled SQLite open helper library's callback.
package androidx.sqlite.db

import android.database.sqlite.SQLiteDatabase

interface SupportSQLiteOpenHelper {
    /** What the database needs: its schema version and what to do when it is created or upgraded. */
    abstract class Callback(val version: Int) {
        abstract fun onCreate(db: SQLiteDatabase)
        abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
    }
}
