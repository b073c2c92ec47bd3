/*
 * Renders the success screen of the verification result flow from a VerificationResultSuccessState
 * and sends the accept click to its view model. The view model arrives in
 * onInitializedWithToolbarsManagement, which stores it and attaches the listener. onNormal then
 * sets the text, image and button state from the state. onError only reports an analytics event.
 */
package com.galvadex.lineadirecta.ui.verification.result.success

import com.galvadex.lineadirecta.R
import es.babel.easymvvm.core.state.EmaExtraData
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.utils.fromHtml

import kotlinx.android.synthetic.main.fragment_verification_result.*

import org.kodein.di.generic.instance

class VerificationResultSuccessFragment : BaseToolbarsFragment<VerificationResultSuccessState,
        VerificationResultSuccessViewModel, VerificationNavigator.Navigation>() {

    override val layoutId = R.layout.fragment_verification_result
    /**
     * Assigned only in onInitializedWithToolbarsManagement. The click listener and onError read
     * it, so any call that reaches them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: VerificationResultSuccessViewModel
    override val navigator: VerificationNavigator by instance()
    override val viewModelSeed: VerificationResultSuccessViewModel by instance()

    override fun onInitializedWithToolbarsManagement(
        viewModel: VerificationResultSuccessViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
        setListeners()
    }

    private fun setListeners() {
        bVerificationResult.setOnClickListener { viewModel.onAcceptClicked() }
    }

    override fun onNormal(data: VerificationResultSuccessState) {
        // Picks the subtitle variant when isCloseToDate reports the policy start within the
        // overtime window, and the plain description otherwise.
        val description = if (data.isCloseToDate()) {
            R.string.picture_verification_success_description_subtitle
        } else {
            R.string.picture_verification_success_description
        }
        // isEnabled is nullable, so comparing with true leaves the button disabled for both false
        // and null.
        bVerificationResult.isEnabled = data.isEnabled == true
        tvVerificationResultTitle.text = getString(R.string.picture_verification_success_title)
        // The chosen description string is converted with fromHtml before display.
        tvVerificationResultMessage.text = getString(description).fromHtml()
        bVerificationResult.text = getString(R.string.picture_verification_success_button_accept)
        ivVerificationResult.setImageResource(R.drawable.ic_verification_sucess_check)
    }

    /**
     * Reports the server-error analytics event and returns false, doing nothing else with the
     * error here.
     */
    override fun onError(error: Throwable): Boolean {
        viewModel.onServerErrorAnalyticVerificationResultSuccess()
        return false
    }

    override fun onAlternative(data: EmaExtraData) = Unit
}
