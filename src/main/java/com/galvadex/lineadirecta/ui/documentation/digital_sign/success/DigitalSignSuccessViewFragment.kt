/*
 * Shows the confirmation screen after a digital signature, filling the description with the
 * state's email and wiring the confirm button to the view model. Normal states hide the loading
 * dialog and render text, while alternative state type 0 shows that dialog instead. The view model
 * arrives in onInitializedWithToolbarsManagement and is kept in vm so onError can report the
 * failure to analytics.
 */
package com.galvadex.lineadirecta.ui.documentation.digital_sign.success

import android.widget.Button
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.RegexUtils
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.digital_sign.DigitalSignNavigator

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class DigitalSignSuccessViewFragment :
    BaseToolbarsFragment<DigitalSignSuccessState, DigitalSignSuccessViewModel, DigitalSignNavigator.Navigation>() {

    /**
     * Assigned in onInitializedWithToolbarsManagement; onError relies on that call having happened
     * first.
     */
    private lateinit var vm: DigitalSignSuccessViewModel

    override val layoutId: Int = R.layout.fragment_digital_sign_success

    override val navigator: DigitalSignNavigator by instance()

    override val viewModelSeed: DigitalSignSuccessViewModel by instance()

    /**
     * Resolved by tag and shared by showLoadingDialog and onStateNormal, which show and hide it.
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")

    override fun onInitializedWithToolbarsManagement(
        viewModel: DigitalSignSuccessViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setListeners(viewModel)
    }

    override fun onStateNormal(data: DigitalSignSuccessState) {
        super.onStateNormal(data)

        // Any dialog opened by an earlier type-0 alternative state is dismissed once normal data
        // arrives.
        loadingDialog.hide()

        // The string resource takes the email as its format argument and is then parsed as HTML,
        // so markup in it renders styled.
        requireView().findViewById<TextView>(R.id.tvDigitalSignSuccessDescription).text =
            RegexUtils.fromHtml(
                getString(
                    R.string.digital_sign_success_description,
                    data.email
                )
            )
    }

    // The content is drawn in onStateNormal.
    override fun onNormal(data: DigitalSignSuccessState) = Unit

    override fun onAlternative(data: EmaExtraData) {
        // Type 0 signals a pending request
        when(data.type) {
            0 -> showLoadingDialog()
        }
    }

    private fun setListeners(viewModel: DigitalSignSuccessViewModel) {
        requireView().findViewById<Button>(R.id.btnDigitalSignFormConfirm).setOnClickListener {
            viewModel.onActionAcceptButtonClicked()
        }
    }

    private fun showLoadingDialog() {
        loadingDialog.show(LoadingDialogData(resources.getString(R.string.dialog_loading_title)))
    }

    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticDigitalSignSuccess()
        return false
    }
}
