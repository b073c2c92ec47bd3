// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.core.navigator

/**
 * A navigation destination; it knows how to ask its navigator to reach it. What navigateWith
 * returns (some navigator calls give a Boolean) is ignored.
 */
interface EmaNavigationState {
    fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>): Any?
}
