// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.core.concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * A scope for background work that runs apart from the screens.
 */
interface AsyncManager : CoroutineScope

class DefaultAsyncManager(dispatcher: CoroutineDispatcher = Dispatchers.Default) : AsyncManager {
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher
}
