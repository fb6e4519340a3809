// Stand-in for the bundled SQLite open helper library: the helper's settings and the framework
// SQLiteOpenHelper it opens.
package androidx.sqlite.db.framework

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import R0.l_2

/** The helper's settings; a null [name] keeps the database in memory. */
class FrameworkSQLiteOpenHelper(
    val context: Context,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val useNoBackupDirectory: Boolean,
    val allowDataLossOnRecovery: Boolean,
    val writeAheadLoggingEnabled: Boolean,
) {
    /** The framework helper for [name] at the callback's version, handing creation and upgrades on. */
    class OpenHelper(
        context: Context,
        name: String?,
        val dbRef: l_2,
        val callback: SupportSQLiteOpenHelper.Callback,
        val allowDataLossOnRecovery: Boolean,
    ) : SQLiteOpenHelper(context, name, null, callback.version) {
        override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            callback.onUpgrade(db, oldVersion, newVersion)
    }
}
