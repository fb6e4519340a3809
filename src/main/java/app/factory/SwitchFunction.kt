/*
 * Runs one of several zero-argument bodies, picked by the integer fixed at construction, each
 * working on the single captured value. The bodies build a SQLite open helper, register a
 * DataStore file path under a process-wide lock, fetch or create the SavedStateHandlesVM kept in a
 * ViewModelStore, and check a preferences file's extension. Others assemble coroutine contexts and
 * dispatchers, build serial descriptors, and read certificate lists. Nothing is shared between
 * instances except the DataStore lock and its set of active paths.
 */
package app.factory

import I0.k_2

import R0.l_2

import android.os.Build

import androidx.datastore.core.SingleProcessDataStore

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.I_2
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.OpenHelper

import j4.p_2

import java.io.File
import java.lang.reflect.Type
import java.security.cert.X509Certificate

import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

import r5.Y_2
import r5.b0_2

import z5.j_2

/**
 * Zero-argument function whose body is chosen by [method]; [args] is the value the body works on.
 */
class SwitchFunction(val method:Int, val args:Any?) : Lambda<Any?>(0) , () -> Any? {

    /**
     * Wraps a function as case 16, so invoking it runs the function and turns
     * SSLPeerUnverifiedException into an empty list.
     */
    constructor(function: () -> Any?) : this(16, function)

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        // Each branch casts args to the type it expects, so an instance whose method and args
        // don't match fails with ClassCastException only when invoked.
        when(method){
            0->{
                // noBackupFilesDir exists only from API 23, so older devices and a null name keep
                // the name as given instead of an absolute path under that directory.
                return if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M&&
                    (args as FrameworkSQLiteOpenHelper).name!=null&&
                    args.useNoBackupDirectory) OpenHelper(args.context, File(args.context.noBackupFilesDir,args.name).absolutePath,l_2(1),args.callback,args.allowDataLossOnRecovery).apply {
                    // Both branches apply the configured write-ahead logging flag to the new
                    // helper before returning it, so the path choice never changes that setting.
                    this.setWriteAheadLoggingEnabled(args.writeAheadLoggingEnabled)
                } else OpenHelper((args as FrameworkSQLiteOpenHelper).context,args.name,l_2(1),args.callback,args.allowDataLossOnRecovery).apply {
                    this.setWriteAheadLoggingEnabled(args.writeAheadLoggingEnabled)
                }
            }
            1->return (args as Array<Any?>).iterator()
            // The new array matches the input's size but holds only nulls; an input of three
            // elements gives three null slots.
            2->return arrayOfNulls<N0.c_2>((args as Array<g5.h_2>).size)
            3->{
                // produceFile runs on every invoke, and each call registers the path it returns,
                // so a second invoke for the same path fails the check below.
                val file = (args as SingleProcessDataStore).produceFile.invoke()
                val absolutePath = file.absolutePath
                // Check and add share SingleProcessDataStore.activeFilesLock, so two callers can
                // never both pass the check for one path; a second active path fails with
                // IllegalStateException.
                synchronized(SingleProcessDataStore.activeFilesLock) {
                    val activePaths = SingleProcessDataStore.activeFiles
                    check(!activePaths.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    activePaths.add(absolutePath)
                }
                return file
            }
            4->{
                return args as Type
            }
            5->{
                val owner = args as ViewModelStoreOwner
                val initializerList = ArrayList<ViewModelInitializer>()
                initializerList.add(ViewModelInitializer(SavedStateHandlesVM::class.java))
                // The copied array holds the single SavedStateHandlesVM initializer, so the loop
                // below can match at most that one entry.
                val initializers = initializerList.toTypedArray().copyOf()
                val store = owner.viewModelStore
                // An owner without default extras starts from CreationExtras.Empty, so only
                // VIEW_MODEL_KEY is present when the model is created.
                val defaultExtras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val key = "androidx.lifecycle.internal.SavedStateHandlesVM"
                val viewModels = store.map
                // A value already stored under the fixed key is reused as is when it is a
                // SavedStateHandlesVM; any other value, or none, leads to creation.
                var viewModel = viewModels[key]
                if (!SavedStateHandlesVM::class.java.isInstance(viewModel)) {
                    val extras: CreationExtras = MutableCreationExtras(defaultExtras)
                    extras.map.put(ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY, key)
                    var created: ViewModel? = null
                    try {
                        for (initializer in initializers) {
                            if (initializer.clazz == SavedStateHandlesVM::class.java) {
                                created = I_2.r.invoke(extras)
                            }
                        }
                        // Reached when no initializer is registered for SavedStateHandlesVM, so an
                        // existing entry is never replaced by null.
                        if (created == null) {
                            throw IllegalArgumentException("No initializer set for given class " + SavedStateHandlesVM::class.java.name)
                        }
                    } catch (e: AbstractMethodError) {
                        // A factory lacking the extras-taking create method surfaces as
                        // AbstractMethodError and is reported as UnsupportedOperationException
                        // instead.
                        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
                    }
                    // Clear any view model that was stored under the same key before
                    val previous = viewModels.put(key, created)
                    // The old value is cleared only after the new one is in the map, so the store
                    // never lacks an entry for the key.
                    previous?.clear()
                    viewModel = created
                }
                return viewModel as SavedStateHandlesVM
            }
            // The produced file must end exactly in preferences_pb: "settings.preferences_pb"
            // passes, while "settings.pb" throws IllegalStateException.
            6->return((args as () -> Any?).invoke() as File).apply {
                check(extension.equals("preferences_pb")) {
                    "File extension for file: $this does not match required extension for" +
                            " Preferences file: " + "preferences_pb"
                }
            }
            7->{
                // The SupervisorJob has no parent, and the handler ignores every exception, so one
                // failing child does not cancel its siblings.
                val context = SupervisorJob(null) + CoroutineExceptionHandler { _, _ -> }
                val engine = args as g4.e_2
                // When context elements are added, a later element with the same key replaces an
                // earlier one; the dispatcher read from the engine and the name are added after
                // the job and handler.
                return context + (engine as h4.f_2).u.value as CoroutineDispatcher + CoroutineName("ktor-okhttp-context")
            }
            8->{
                // A view of the IO dispatcher that runs at most four tasks at once.
                return Dispatchers.IO.limitedParallelism(4)
            }
            9->return (args as s4.c_2).d()
            10->return (args as p_2).c
            11->{
                val serializer = args as PolymorphicSerializer<*>
                // The descriptor has OPEN polymorphic kind and is filled by a builder that
                // captures the serializer; the result pairs it with the serializer's base class.
                val descriptor = buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, builder = k_2(14, serializer))
                return p5.b_2(descriptor, serializer.baseClass)
            }
            // Only the first element is used; an empty list throws IndexOutOfBoundsException.
            12->return (args as ArrayList<Z4.d_2>)[0].c()
            13->return (args as p5.h_2).let { descriptor->
                b0_2.f(descriptor, descriptor.j)
            }
            // The unit descriptor has OBJECT kind, and its builder captures the given value.
            14->return buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT, builder = k_2(17, args as Y_2))
            15->return (args as K3.f_2).l()

            // An unverified TLS peer yields an empty list; other exceptions propagate.
            16->return  try{
                (args as () -> Any?).invoke() as List<*>
            }catch (t:SSLPeerUnverifiedException){
                emptyList<X509Certificate>()
            }
            else -> return ((args as j_2).e!!.a() as Iterable<*>).map { it as X509Certificate }
        }
    }
}
