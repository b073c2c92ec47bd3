/*
 * Drives the ConducTop registration screen by reacting to the state kinds the base fragment
 * dispatches. The navigator, view model and a tagged loading-dialog provider are injected. The
 * view model passed in at initialization is kept in vm, and every button click and the error hook
 * call through it. A normal state hides the loading dialog and wires the two join buttons to
 * registration and the store image to the download action. A loading-type alternative state shows
 * the dialog, and an error hides it and records an analytics event.
 */
package com.galvadex.lineadirecta.ui.conductop.registration

import android.widget.Button
import android.widget.ImageView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.navigation.ConductTopNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class ConductTopRegistrationViewFragment :
    BaseToolbarsFragment<ConducTopRegistrationState,
            ConductTopRegistrationViewModel,
            ConductTopNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_registration_conductop
    override val navigator: ConductTopNavigator by instance()
    override val viewModelSeed: ConductTopRegistrationViewModel by instance()
    private val loadingDialog : EmaDialogProvider by instance(tag= "KODEIN_TAG_DIALOG_LOADING")
    private var vm: ConductTopRegistrationViewModel? = null

    override fun onInitializedWithToolbarsManagement(viewModel: ConductTopRegistrationViewModel,
                                                     mainToolbarViewModel: MainToolbarsViewModel) {
        // The view model is kept so that click listeners and onError can reach it, and until this
        // runs vm is null and those calls are skipped.
        vm = viewModel
    }

    /**
     * Both join buttons start the same registration call, and listeners are set up again on each
     * normal state.
     */
    override fun onNormal(data: ConducTopRegistrationState) {
        loadingDialog.hide()
        val btnConducTopJoin: Button = requireView().findViewById(R.id.btnConducTopJoin)
        val btnSecondConducTopJoin: Button = requireView().findViewById(R.id.btnSecondConducTopJoin)
        val btnConducTopStore: ImageView = requireView().findViewById(R.id.btnConducTopStore)

        btnConducTopJoin.setOnClickListenerForNavigation { vm?.useCaseRegisterConducTop() }
        btnSecondConducTopJoin.setOnClickListenerForNavigation { vm?.useCaseRegisterConducTop() }
        btnConducTopStore.setOnClickListenerForNavigation { vm?.onClickedDownloadButton() }
    }

    override fun onAlternative(data: EmaExtraData) {
        // Type 1 marks the loading state
        when(data.type) {
            // Any other extra-data type is ignored, so the dialog stays as it is.
            ConductTopRegistrationViewModel.DIALOG_LOADING -> showLoadingDialog()
            else -> {}
        }
    }

    override fun onError(error: Throwable): Boolean {
        loadingDialog.hide()
        vm?.onServerErrorAnalyticRegistration()
        return false
    }

    override fun onSingleEvent(data: EmaExtraData) {}


    /**
     * The title is read from string resources, so it follows the app's current locale.
     */
    private fun showLoadingDialog(){
        val title = getString(R.string.dialog_loading_title)
        loadingDialog.show(data = LoadingDialogData(title = title))
    }


}
