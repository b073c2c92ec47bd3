// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import es.babel.easymvvm.android.navigation.EmaInputStates
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaBaseState
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Screen bound to a view model. The view model comes from Kodein (viewModelSeed) and is kept in
 * the fragment's or the activity's ViewModelStore, so it outlives configuration changes. Its
 * states, single events and navigation are handed to the on* methods.
 */
abstract class EmaFragment<S : EmaBaseState, VM : EmaViewModel<S, NS>, NS : EmaNavigationState> : EmaBaseFragment() {

    abstract val viewModelSeed: VM

    abstract val navigator: EmaBaseNavigator<NS>?

    /**
     * Argument key of the input state (the state class name); null when the screen takes none.
     */
    open val inputStateKey: String? = null

    /**
     * true: the view model lives as long as this fragment; false: as long as its activity.
     */
    open val fragmentViewModelScope: Boolean = false

    private var viewModel: VM? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = obtainViewModel()
        viewModel = vm
        vm.observableState.observe(viewLifecycleOwner, Observer { onStateChanged(it) })
        vm.observableSingleEvent.observe(viewLifecycleOwner, Observer { onSingleEvent(it) })
        vm.observableNavigation.observe(viewLifecycleOwner, Observer { onNavigation(it) })
        vm.observableNavigateBack.observe(viewLifecycleOwner, Observer { navigateBack() })
        @Suppress("UNCHECKED_CAST")
        val inputState = EmaInputStates.fromBundle(arguments, inputStateKey) as? S
        vm.emaViewCreated(inputState)
        onInitialized(vm)
        // Started once the view's observers are active, so every state it publishes is delivered.
        viewLifecycleOwner.lifecycle.addObserver(object : androidx.lifecycle.LifecycleEventObserver {
            override fun onStateChanged(owner: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
                if (event != androidx.lifecycle.Lifecycle.Event.ON_START) return
                owner.lifecycle.removeObserver(this)
                vm.emaViewStarted(inputState != null)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        viewModel?.emaViewResumed()
    }

    override fun onDestroy() {
        if (isRemoving && activity?.isChangingConfigurations != true) {
            EmaInputStates.release(arguments, inputStateKey)
        }
        super.onDestroy()
    }

    @Suppress("UNCHECKED_CAST")
    private fun obtainViewModel(): VM {
        val owner: ViewModelStoreOwner = if (fragmentViewModelScope) this else requireActivity()
        val seed = viewModelSeed
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = seed as T
        }
        return ViewModelProvider(owner, factory).get(seed.javaClass.name, seed.javaClass)
    }

    private fun onStateChanged(state: EmaState<S>) {
        when (state) {
            is EmaState.Normal -> onStateNormal(state.data)
            is EmaState.Alternative -> onStateAlternative(state.dataAlternative)
            is EmaState.Error -> onStateError(state.error)
        }
    }

    /**
     * Called once the view model is bound, before its first state is delivered.
     */
    open fun onInitialized(viewModel: VM) {}

    abstract fun onStateNormal(data: S)

    abstract fun onStateAlternative(data: EmaExtraData)

    abstract fun onStateError(error: Throwable)

    open fun onSingleEvent(data: EmaExtraData) {}

    @Suppress("UNCHECKED_CAST")
    open fun onNavigation(navigation: EmaNavigationState) {
        (navigator as EmaBaseNavigator<EmaNavigationState>?)?.navigate(navigation)
    }

    fun navigate(navigationState: EmaNavigationState) {
        onNavigation(navigationState)
    }

    /**
     * Goes back through the navigator; false when there was nothing to go back to.
     */
    open fun navigateBack(): Boolean = navigator?.navigateBack() ?: false
}
