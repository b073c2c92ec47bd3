/*
 * Shows the digital-sign form's phone and email and passes the three button taps to the view
 * model. On initialisation the fragment wires the click listeners and keeps the view model for
 * later use. Each alternative state shows a loading dialog. Each normal state hides that dialog
 * and writes the state's phone and email into the layout. An error triggers the view model's
 * analytics call.
 */
package com.galvadex.lineadirecta.ui.documentation.digital_sign.form

import android.widget.Button
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.digital_sign.DigitalSignNavigator

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class DigitalSignFormViewFragment : BaseToolbarsFragment<DigitalSignFormState, DigitalSignFormViewModel, DigitalSignNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_digital_sign_form

    override val viewModelSeed: DigitalSignFormViewModel by instance()
    override val navigator: DigitalSignNavigator by instance()
    /**
     * Resolved by its Kodein tag, so it must match the tag used when the loading dialog provider
     * is bound.
     */
    private val loadingDialog: EmaDialogProvider by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_LOADING")

    /**
     * Assigned only in onInitializedWithToolbarsManagement; reading it earlier, for example from
     * onError, throws because it is lateinit.
     */
    private lateinit var vm: DigitalSignFormViewModel

    override fun onInitializedWithToolbarsManagement(viewModel: DigitalSignFormViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        setListeners(viewModel)
        vm = viewModel
    }

    override fun onAlternative(data: EmaExtraData) {
        showLoadingDialog()
    }

    override fun onNormal(data: DigitalSignFormState) {
        // Hiding first means that a normal state arriving after a loading state always clears the
        // dialog before the text is refreshed.
        loadingDialog.hide()
        setText(data)
    }

    private fun setListeners(viewModel: DigitalSignFormViewModel) = with(requireView()) {
        // The safe call skips this listener when the layout has no edit-contact view; the two
        // buttons below have no such guard.
        findViewById<TextView>(R.id.tvDigitalSignFormEditContactData)?.setOnClickListener {
            viewModel.onActionEditContactData()
        }
        findViewById<Button>(R.id.btnDigitalSignFormConfirm).setOnClickListener {
            viewModel.onActionContinueButton()
        }
        findViewById<Button>(R.id.btnDigitalSignFormCancel).setOnClickListener {
            viewModel.onActionCancelButton()
        }
    }

    private fun setText(data: DigitalSignFormState) = with(requireView()) {
        findViewById<TextView>(R.id.tvDigitalSignFormPhone).apply {
            text = data.phoneNumber
        }
        findViewById<TextView>(R.id.tvDigitalSignFormEmail).apply {
            text = data.email
        }
    }

    private fun showLoadingDialog() {
        loadingDialog.show(LoadingDialogData(
            getString(R.string.dialog_loading_title),
            getString(R.string.dialog_loading_message)
        ))
    }

    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticDigitalSignForm()
        // Returns false after logging; the meaning of the flag is decided by the base fragment.
        return false
    }
}
