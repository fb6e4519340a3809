// Stand-in for the bundled (renamed) kotlinx-coroutines, handed on to the real library.
package d5

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

fun o0_2(parent: Job?): CompletableJob = SupervisorJob(parent)

typealias v_2 = CoroutineDispatcher

typealias y_2 = CoroutineName

object w_2 {
    /** The key of a coroutine exception handler. */
    val r: CoroutineContext.Key<CoroutineExceptionHandler> = CoroutineExceptionHandler
}

object I_2 {
    val a = Dispatchers
}
