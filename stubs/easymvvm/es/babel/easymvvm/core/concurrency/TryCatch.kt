// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.core.concurrency

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs tryBlock; any failure but a cancellation goes to catchBlock.
 */
suspend fun <T> CoroutineScope.tryCatch(
    tryBlock: suspend CoroutineScope.() -> T,
    catchBlock: suspend CoroutineScope.(Throwable) -> T
): T = try {
    tryBlock()
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    catchBlock(e)
}

/**
 * As tryCatch, then runs finallyBlock whatever happened.
 */
suspend fun <T> CoroutineScope.tryCatchFinally(
    tryBlock: suspend CoroutineScope.() -> T,
    catchBlock: suspend CoroutineScope.(Throwable) -> T,
    finallyBlock: suspend CoroutineScope.() -> Unit
): T = try {
    tryCatch(tryBlock, catchBlock)
} finally {
    finallyBlock()
}
