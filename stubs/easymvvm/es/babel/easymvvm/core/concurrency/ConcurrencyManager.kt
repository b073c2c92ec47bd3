// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.core.concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Launches coroutines that can all be cancelled at once.
 */
interface ConcurrencyManager {
    fun launch(block: suspend CoroutineScope.() -> Unit): Job
    fun cancelPendingTasks()
}
