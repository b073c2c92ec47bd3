package com.galvadex.lineadirecta.base

import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Base for screens shown under the activity's toolbar and tab bar: it hands the activity's
 * MainToolbarsViewModel to the screen's view model before the screen is set up.
 */
abstract class BaseToolbarsFragment<S : EmaBaseState, VM : BaseToolbarsViewModel<S, NS>, NS : EmaNavigationState> :
    BaseFragment<S, VM, NS>() {

    lateinit var mainToolbarsVm: MainToolbarsViewModel

    override fun onInitialized(viewModel: VM) {
        mainToolbarsVm = (requireActivity() as BaseActivity).mainToolbarsViewModel
        viewModel.mainToolbarsVm = mainToolbarsVm
        onInitializedWithToolbarsManagement(viewModel, mainToolbarsVm)
    }

    abstract fun onInitializedWithToolbarsManagement(viewModel: VM, mainToolbarViewModel: MainToolbarsViewModel)
}
