// Stand-in for the bundled (renamed) SQLite open helper library: the helper's settings, its
// callback and the framework SQLiteOpenHelper it opens.
package A0

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import R0.l_2

/** What the database needs: its schema version and what to do when it is created or upgraded. */
abstract class e_2(val version: Int) {
    abstract fun onCreate(db: SQLiteDatabase)
    abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
}

/**
 * The helper's settings: [r] context, [s] database name (null keeps it in memory), [t] callback,
 * [u] put it in the no-backup directory, [v] allow data loss on recovery, [x] write-ahead logging.
 */
class h_2(val r: Context, val s: String?, val t: e_2, val u: Boolean, val v: Boolean, val x: Boolean)

/** The framework helper for [name] at the callback's version, handing creation and upgrades on. */
class f_2(context: Context, name: String?, val ref: l_2, val callback: e_2, val v: Boolean) :
    SQLiteOpenHelper(context, name, null, callback.version) {
    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        callback.onUpgrade(db, oldVersion, newVersion)
}
