// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.core.navigator

interface EmaBaseNavigator<NS : EmaNavigationState> {

    fun navigate(navigationState: NS)

    /**
     * Returns false when there was nothing to go back to.
     */
    fun navigateBack(): Boolean
}
