// Stand-in for the bundled (renamed) IO dispatcher, handed on to kotlinx-coroutines.
package k5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class d_2(private val dispatcher: CoroutineDispatcher) {
    /** The dispatcher limited to [parallelism] tasks at a time. */
    fun F(name: String?, parallelism: Int): CoroutineDispatcher = dispatcher.limitedParallelism(parallelism, name)

    companion object {
        val t = d_2(Dispatchers.IO)
    }
}
