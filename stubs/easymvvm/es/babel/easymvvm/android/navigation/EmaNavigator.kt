// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Navigator on a NavController. A state navigates by calling back the navigator methods it needs.
 */
interface EmaNavigator<NS : EmaNavigationState> : EmaBaseNavigator<NS> {

    val navController: NavController

    override fun navigate(navigationState: NS) {
        navigationState.navigateWith(this)
    }

    override fun navigateBack(): Boolean = navController.popBackStack()

    fun navigateWithAction(@IdRes actionId: Int, extras: Bundle? = null, navOptions: NavOptions? = null) {
        navController.navigate(actionId, extras, navOptions)
    }

    /**
     * Arguments carrying the state as input of the destination; its fragment reads it under the
     * state class name (its inputStateKey).
     */
    fun addInputState(inputState: EmaBaseState): Bundle = EmaInputStates.toBundle(inputState)

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("addInputStateOf")
    fun EmaBaseState.addInputState(): Bundle = addInputState(this)
}
