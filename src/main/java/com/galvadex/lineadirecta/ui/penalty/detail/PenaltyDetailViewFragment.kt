/*
 * Shows one penalty's details from PenaltyDetailState and passes its call, email and picture
 * buttons on to PenaltyDetailViewModel. It turns the view model's alternative states and errors
 * into dialogs. Setup stores the view model, gives it the PermissionManager and wires the buttons.
 * Each normal state then hides every dialog and fills the text views. Camera permission results
 * and picture results come back through Android callbacks and go to PermissionManager and
 * PictureManager. A picture result reaches the view model through onPictureButtonClicked. Every
 * listener and render reads the lateinit viewModel, so setup must run before any of them.
 */
package com.galvadex.lineadirecta.ui.penalty.detail

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.manager.PictureManager
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.navigation.PenaltyNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class PenaltyDetailViewFragment :
    BaseToolbarsFragment<PenaltyDetailState, PenaltyDetailViewModel, PenaltyNavigator.Navigation>() {


    override val inputStateKey: String = PenaltyDetailState::class.java.name

    override val viewModelSeed: PenaltyDetailViewModel by instance()

    override val navigator: PenaltyNavigator by instance()

    private val phoneListManager: PhoneListManager by instance()

    /**
     * Four of these providers are resolved with the same tag; whether they are one shared provider
     * or separate ones depends on the Kodein binding.
     */
    private val confirmationCallDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SIMPLE")
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val errorDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SIMPLE")
    private val successDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SIMPLE")
    private val storageDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SIMPLE")

    private val pictureManager: PictureManager by instance()

    /**
     * Assigned in onInitializedWithToolbarsManagement; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PenaltyDetailViewModel

    private val permissionManager: PermissionManager by instance()

    override val layoutId: Int = R.layout.fragment_penalty_detail

    private var vm: PenaltyDetailViewModel? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: PenaltyDetailViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel

        // Set before the buttons are wired, because the picture button's checkCameraPermission
        // call runs through the view model.
        viewModel.permissionManager = permissionManager

        mainToolbarViewModel.onActionShowToolbar(true, false)

        // Uses requireView(), so it only works once the fragment's view exists.
        setUpButtons()
    }

    /**
     * A normal state means no dialog-driven step is pending. Hiding all five dialogs first keeps a
     * loading, success or error dialog from staying over the refreshed data.
     */
    override fun onNormal(data: PenaltyDetailState) {
        confirmationCallDialog.hide()
        loadingDialog.hide()
        errorDialog.hide()
        successDialog.hide()
        storageDialog.hide()


        with(requireView()) {
            findViewById<TextView>(R.id.tvPenaltyDetailPointsValue).text = data.points
            // Money is the only field formatted, through toDecimalCurrency; the other values are
            // assigned as they are.
            findViewById<TextView>(R.id.tvPenaltyDetailMoneyValue).text =
                data.money.toDecimalCurrency()
            findViewById<TextView>(R.id.tvPenaltyDetailExpNumberValue).text = data.expNumber
            findViewById<TextView>(R.id.tvPenaltyDetailInfringementDateValue).text =
                data.infringementDate
            findViewById<TextView>(R.id.tvPenaltyDetailIssueInformedValue).text =
                data.issueInformed
            findViewById<TextView>(R.id.tvPenaltyDetailPlateValue).text = data.plate
            findViewById<TextView>(R.id.tvPenaltyDetailDniValue).text = data.dni
            findViewById<TextView>(R.id.tvPenaltyDetailNameValue).text = data.name
            findViewById<TextView>(R.id.tvPenaltyDetailInsuranceValue).text = data.insurance
            findViewById<TextView>(R.id.tvPenaltyDetailOrganismValue).text = data.organism
            findViewById<TextView>(R.id.tvPenaltyDetailNotificationsValue).text =
                data.notifications
        }

        // Runs on every normal render, so the email button's state is checked again each time.
        checkMailAndSetButtonStatus()
    }

    override fun onAlternative(data: EmaExtraData) {
        // Types other than these three are ignored.
        when (data.type) {
            PenaltyDetailViewModel.SHOW_LOADING_DIALOG -> showLoadingDialog()
            PenaltyDetailViewModel.SHOW_SUCCESS_DIALOG -> showSuccessDialog()
            PenaltyDetailViewModel.SHOW_STORAGE_DIALOG -> showStorageDialog()
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    override fun onError(error: Throwable): Boolean {
        // Any throwable shows the same picture-upload failure dialog, whatever its cause.
        showErrorDialog()
        return true
    }

    /**
     * Checks if the email button should be enabled or not according to the presence of an email client
     */
    private fun checkMailAndSetButtonStatus() {
        // This only ever disables the button and never enables it again, so once disabled it stays
        // disabled for this view.
        if (!viewModel.isMailClientPresent()) {
            requireView().findViewById<Button>(R.id.btPenaltyDetailEmail).isEnabled = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // PictureManager decides whether this request and result belong to it; its callback passes
        // the result to the view model.
        pictureManager.handlePictureResult(requestCode, resultCode, data,
            {
                viewModel.onPictureButtonClicked(it)
            }
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwards every result. The same PermissionManager was given to the view model, so a
        // grant can resume the pending camera check.
        permissionManager.handlePermissionResults(requestCode, permissions, grantResults)

    }

    private fun setUpButtons() {
        with(requireView()) {
            findViewById<Button>(R.id.btPenaltyDetailPhone).setOnClickListener {
                // The click only asks for confirmation; the call itself starts in
                // onDialogPhoneAccepted.
                showCallConfirmationDialog()
            }

            findViewById<Button>(R.id.btPenaltyDetailEmail).setOnClickListener {
                viewModel.onEmailButtonClicked()
            }

            findViewById<Button>(R.id.btPenaltyDetailPicture).setOnClickListener {
                // launchPictureIntent is passed as a callback, so the intent only starts when the
                // view model runs it after its permission check.
                viewModel.checkCameraPermission {
                    launchPictureIntent()
                }
            }
        }
    }

    fun launchPictureIntent() {
        pictureManager.launchPictureIntent(
            this, PictureManager.PictureIntentModel(
                args = PictureManager.PictureIntentType.values().toSet()
            )
        )
    }

    private fun showCallConfirmationDialog() {
        // A new listener is set on each show and replaces the earlier one.
        confirmationCallDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                viewModel.onDialogCancelled()
            }

            override fun onConfirmClicked() {
                // Only confirm hides the dialog here; cancel and back just notify the view model.
                confirmationCallDialog.hide()
                viewModel.onDialogPhoneAccepted()
            }

            override fun onBackPressed() {
                viewModel.onDialogCancelled()
            }

        })

        confirmationCallDialog.show(
            SimpleDialogData(
                getString(R.string.penalty_detail_call_dialog_title),
                getString(
                    R.string.penalty_detail_call_dialog_description,
                    phoneListManager.getPhone(PhoneListEnum.MULTAS_SIN_COBERTURA)
                ),
                getString(R.string.accept),
                getString(R.string.cancel)
            )
        )
    }

    private fun showLoadingDialog() {
        var message = resources.getString(R.string.dialog_upload_picture_loading_title)
        loadingDialog.show(
            LoadingDialogData(
                message
            )
        )
    }

    private fun showErrorDialog() {
        val title = getString(R.string.dialog_upload_picture_fail_title)
        val message = getString(R.string.dialog_upload_picture_fail_message)
        val confirmButton = getString(R.string.accept)

        // The icon is loaded with the activity theme; requireActivity throws if the fragment is
        // detached.
        val image = resources.getDrawable(R.drawable.ic_alert, requireActivity().theme)
        errorDialog.show(
            SimpleDialogData(
                title,
                message,
                confirmButton,
                icon = image
            )
        )
        // Here the listener is set after show. Cancel, confirm and back all call
        // onErrorDialogAccepted, so every way out of the dialog acts the same.
        errorDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                viewModel.onErrorDialogAccepted()
            }

            override fun onConfirmClicked() {
                viewModel.onErrorDialogAccepted()
            }

            override fun onBackPressed() {
                viewModel.onErrorDialogAccepted()
            }
        })
    }

    private fun showSuccessDialog() {
        val title = getString(R.string.dialog_upload_picture_success_title)
        val confirmButton = getString(R.string.accept)

        val image = resources.getDrawable(R.drawable.ic_check, requireActivity().theme)
        // No message is passed; the named arguments skip that parameter.
        successDialog.show(
            SimpleDialogData(
                title,
                acceptBtnText = confirmButton,
                icon = image
            )
        )
        successDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                viewModel.onSuccessDialogAccepted()
            }

            override fun onConfirmClicked() {
                viewModel.onSuccessDialogAccepted()
            }

            override fun onBackPressed() {
                viewModel.onSuccessDialogAccepted()
            }
        })
    }

    private fun showStorageDialog() {

        // The listener is set before show, so taps right after showing are already handled.
        storageDialog.setDialogListener(
            getDialogListener()
        )
        storageDialog.show(
            SimpleDialogData(
                getString(R.string.dialog_storage_permission_title),
                getString(R.string.dialog_storage_permission_message),
                getString(R.string.accept)
            )
        )
    }

    /**
     * Cancel and back both map to onDialogCancelled, and confirm maps to onDialogAccepted. The
     * storage dialog uses this listener.
     */
    private fun getDialogListener(): SimpleDialogListener {
        return object : SimpleDialogListener {
            override fun onCancelClicked() {
                viewModel.onDialogCancelled()
            }

            override fun onConfirmClicked() {
                viewModel.onDialogAccepted()
            }

            override fun onBackPressed() {
                viewModel.onDialogCancelled()
            }
        }
    }
}
