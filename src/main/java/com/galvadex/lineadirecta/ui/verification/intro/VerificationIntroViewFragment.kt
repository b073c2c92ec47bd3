/*
 * Fragment for the verification intro screen, with its navigator and view model seed injected
 * through Kodein. Once toolbar management is initialised, it stores the view model and wires the
 * start button to it. Errors are reported through a server-error analytic, and the normal and
 * alternative states are ignored.
 */
package com.galvadex.lineadirecta.ui.verification.intro

import com.galvadex.lineadirecta.R
import es.babel.easymvvm.core.state.EmaExtraData
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import android.widget.Button

import org.kodein.di.generic.instance

class VerificationIntroViewFragment :
    BaseToolbarsFragment<VerificationIntroState, VerificationIntroViewModel, VerificationNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_verification_intro
    override val navigator: VerificationNavigator by instance()
    override val viewModelSeed: VerificationIntroViewModel by instance()
    /**
     * Assigned only in onInitializedWithToolbarsManagement, so onError relies on that call having
     * happened first.
     */
    private lateinit var vm: VerificationIntroViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: VerificationIntroViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setListeners(viewModel)
    }

    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticVerificationIntro()
        return false
    }

    private fun setListeners(viewModel: VerificationIntroViewModel) {
        // view!! requires the fragment's view to exist, which holds when called from the
        // initialisation callback.
        view!!.findViewById<Button>(R.id.btVerificationIntroStart).setOnClickListener {
            viewModel.onActionStartClicked()
        }
    }

    override fun onNormal(data: VerificationIntroState) = Unit

    override fun onAlternative(data: EmaExtraData) = Unit
}
