/*
 * Checks what SwitchFunction's invoke returns for a numeric case and its argument, or for a lone
 * lambda. The cases cover database helpers, DataStore file guarding, view model reuse, a coroutine
 * context, serialization descriptors, peer certificates and plain value lookups. Each test builds
 * the argument itself and casts the returned object before asserting on it.
 */
package app.factory

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.datastore.core.SingleProcessDataStore
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.io.File
import java.io.IOException
import java.security.KeyStore
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.elementNames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwitchFunctionTest {
    @Test
    fun opensTheDatabaseWhereItsSettingsSay() {
        val context = RuntimeEnvironment.getApplication()
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE notes (text TEXT)")
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // With useNoBackupDirectory set, the name must resolve to an absolute path in the
        // no-backup directory, and write-ahead logging must be on. The insert succeeds only if the
        // callback's onCreate made the notes table.
        val noBackup = SwitchFunction(0, FrameworkSQLiteOpenHelper(context, "notes.db", callback, true, false, true)).invoke() as SQLiteOpenHelper
        assertEquals(File(context.noBackupFilesDir, "notes.db").absolutePath, noBackup.databaseName)
        noBackup.writableDatabase.execSQL("INSERT INTO notes VALUES (?)", arrayOf("created by the callback"))
        assertTrue(noBackup.writableDatabase.isWriteAheadLoggingEnabled)
        // With all three flags off, the bare name is kept and write-ahead logging stays off.
        val plain = SwitchFunction(0, FrameworkSQLiteOpenHelper(context, "plain.db", callback, false, false, false)).invoke() as SQLiteOpenHelper
        assertEquals("plain.db", plain.databaseName)
        assertFalse(plain.writableDatabase.isWriteAheadLoggingEnabled)
        noBackup.close()
        plain.close()
    }

    @Test
    fun guardsDataStoreFiles() {
        val file = File("target/settings.preferences_pb")
        assertEquals(file, SwitchFunction(3, SingleProcessDataStore { file }).invoke())
        // A second store for the same file must be refused, so the first store's file stays
        // registered as active after the first call.
        assertThrows(IllegalStateException::class.java) { SwitchFunction(3, SingleProcessDataStore { file }).invoke() }
        assertEquals(file, SwitchFunction(6, { file }).invoke())
        assertThrows(IllegalStateException::class.java) { SwitchFunction(6, { File("settings.json") }).invoke() }
    }

    @Test
    fun keepsOneSavedStateHandlesViewModelPerStore() {
        val key = "androidx.lifecycle.internal.SavedStateHandlesVM"
        val store = ViewModelStore()
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = store
        }
        val other = ViewModel()
        // A view model of another class already under the key must be cleared and replaced by a
        // SavedStateHandlesVM. The second call must return that same instance rather than create
        // another.
        store.map[key] = other
        val created = SwitchFunction(5, owner).invoke()
        assertTrue(other.cleared)
        assertTrue(created is SavedStateHandlesVM)
        assertSame(created, store.map[key])
        assertSame(created, SwitchFunction(5, owner).invoke())
    }

    @Test
    fun okHttpEngineContextRunsOnItsDispatcherAndSurvivesFailures() = runBlocking {
        val engine = h4.f_2()
        val context = SwitchFunction(7, engine).invoke() as CoroutineContext
        assertEquals("ktor-okhttp-context", context[CoroutineName]!!.name)
        // The interceptor must be the engine's lazily made dispatcher, so reading engine.u.value
        // here gives the instance the context already holds.
        assertSame(engine.u.value, context[ContinuationInterceptor])
        val scope = CoroutineScope(context)
        // The child's IOException must neither cancel the scope nor fail the test, so the later
        // async in the same scope still completes with 2.
        scope.launch { throw IOException("lost") }.join()
        assertEquals(2, scope.async { 1 + 1 }.await())
    }

    @Test
    fun describesPolymorphicObjectAndGeneratedClasses() {
        val polymorphic = SwitchFunction(11, PolymorphicSerializer(Number::class)).invoke() as SerialDescriptor
        assertEquals("kotlinx.serialization.Polymorphic<Number>", polymorphic.serialName)
        assertEquals(PolymorphicKind.OPEN, polymorphic.kind)
        assertEquals(listOf("type", "value"), polymorphic.elementNames.toList())
        // The value element (index 1) carries the polymorphic name with the base class's simple
        // name, Number.
        assertEquals("kotlinx.serialization.Polymorphic<Number>", polymorphic.getElementDescriptor(1).serialName)
        val unit = SwitchFunction(14, r5.Y_2()).invoke() as SerialDescriptor
        assertEquals("kotlin.Unit", unit.serialName)
        assertEquals(StructureKind.OBJECT, unit.kind)
        assertEquals(0, unit.elementsCount)
        val string = String.serializer().descriptor
        fun hash(typeParameters: Array<SerialDescriptor>) = SwitchFunction(13, p5.h_2("Box", typeParameters)).invoke()
        // Two separately built arrays holding the same descriptor must hash alike, so the hash
        // cannot rest on array identity. An empty array must hash differently.
        assertEquals(hash(arrayOf(string)), hash(arrayOf(string)))
        assertNotEquals(hash(arrayOf(string)), hash(arrayOf()))
    }

    @Test
    fun givesThePeersCertificates() {
        // The trust store path and password come from system properties, which must be set, and
        // the store must hold an entry named service.
        val password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()
        val certificate = KeyStore.getInstance(File(System.getProperty("javax.net.ssl.trustStore")), password)
            .getCertificate("service")
        assertEquals(listOf(certificate), SwitchFunction { listOf(certificate) }.invoke())
        // An unverified peer yields an empty list, but any other IOException must propagate.
        assertEquals(emptyList<Any>(), SwitchFunction { throw SSLPeerUnverifiedException("unverified") }.invoke())
        assertThrows(IOException::class.java) { SwitchFunction { throw IOException("reset") }.invoke() }
        // The chain holds the same certificate twice. i_2.a adds the first and stops if it is
        // self-signed. Otherwise its `!in cleaned` check skips the equal copy. Either way, one
        // certificate comes back.
        assertEquals(listOf(certificate), SwitchFunction(99, z5.j_2(z5.i_2(listOf(certificate, certificate)))).invoke())
    }

    @Test
    fun plainCasesGiveWhatTheyHold() {
        // Case 1 iterates the array as given, including its null.
        assertEquals(listOf("a", null), (SwitchFunction(1, arrayOf<Any?>("a", null)).invoke() as Iterator<*>).asSequence().toList())
        // Case 2 gives a same-length array of nulls whose component type is N0.c_2, not the
        // elements' g5.h_2.
        val slots = SwitchFunction(2, arrayOf(g5.h_2(), g5.h_2())).invoke() as Array<*>
        assertEquals(listOf(null, null), slots.toList())
        assertEquals(N0.c_2::class.java, slots.javaClass.componentType)
        assertSame(String::class.java, SwitchFunction(4, String::class.java).invoke())
        assertEquals("d", SwitchFunction(9, s4.c_2("d")).invoke())
        assertEquals("c", SwitchFunction(10, j4.p_2("c")).invoke())
        assertEquals("first", SwitchFunction(12, arrayListOf(Z4.d_2("first"), Z4.d_2("second"))).invoke())
        // Case 12 takes the list's first element, so an empty list throws.
        assertThrows(IndexOutOfBoundsException::class.java) { SwitchFunction(12, ArrayList<Z4.d_2>()).invoke() }
        assertEquals("l", SwitchFunction(15, K3.f_2("l")).invoke())
    }
}
