/*
 * Shows the message that sends a photo-verification user to login. It keeps the injected view
 * model handed over at initialization and, in the normal state, wires the access button to that
 * view model's navigation. Errors report as unhandled; alternative states are ignored.
 */
package com.galvadex.lineadirecta.ui.verification.login

import android.widget.Button
import es.babel.easymvvm.core.state.EmaExtraData

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import org.kodein.di.generic.instance

class PictureVerificationLoginMessageViewFragment :
    BaseToolbarsFragment<PictureVerificationLoginState, PictureVerificationLoginMessageViewModel, VerificationNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_picture_verification_message
    override val navigator: VerificationNavigator by instance()
    override val viewModelSeed: PictureVerificationLoginMessageViewModel by instance()
    private lateinit var vm: PictureVerificationLoginMessageViewModel
    override fun onInitializedWithToolbarsManagement(
        viewModel: PictureVerificationLoginMessageViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
    }

    override fun onNormal(data: PictureVerificationLoginState) {
        // Runs on each normal render; setOnClickListener replaces the old listener, so repeats do
        // not stack. view!! throws if the view is gone.
        view!!.findViewById<Button>(R.id.btnAccess).setOnClickListener {
            vm.fromPictureVerificationMessageToLogin()
        }
    }

    override fun onError(error: Throwable): Boolean = false

    override fun onAlternative(data: EmaExtraData) = Unit
}
