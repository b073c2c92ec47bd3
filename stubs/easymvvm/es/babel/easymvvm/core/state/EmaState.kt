// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.core.state

/**
 * What a view model publishes: its current data, plus the alternative data or the error when not normal.
 */
sealed class EmaState<T>(open val data: T) {
    data class Normal<T>(override val data: T) : EmaState<T>(data)
    data class Alternative<T>(override val data: T, val dataAlternative: EmaExtraData = EmaExtraData()) : EmaState<T>(data)
    data class Error<T>(override val data: T, val error: Throwable) : EmaState<T>(data)
}
