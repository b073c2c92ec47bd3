// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.core.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A unit of work taking I and giving O, run on its dispatcher (IO unless overridden).
 */
abstract class EmaUseCase<in I, out O> {

    open val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    protected abstract suspend fun useCaseFunction(input: I): O

    suspend fun execute(input: I): O = withContext(dispatcher) { useCaseFunction(input) }
}
