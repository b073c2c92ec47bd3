// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.core.concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Runs its tasks on the main dispatcher. Cancelling the pending tasks leaves the manager usable.
 */
class DefaultConcurrencyManager(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ConcurrencyManager {

    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + dispatcher)

    override fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    override fun cancelPendingTasks() {
        job.cancelChildren()
    }
}
