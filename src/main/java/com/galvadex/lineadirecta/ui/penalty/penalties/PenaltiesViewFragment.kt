/*
 * Shows the user's penalties as a list, or an empty-state panel when there are none, and turns
 * view model events into dialogs. Setup stores the view model, hands it the permission manager,
 * attaches the list adapter and wires the two footer buttons. Each normal state then redraws the
 * list and panels. Alternative states are routed by type to dialog builders, and errors log
 * analytics and show an error dialog. Camera or gallery and permission results from Android go
 * through PictureManager and PermissionManager, and dialog button presses are forwarded to view
 * model callbacks.
 */
package com.galvadex.lineadirecta.ui.penalty.penalties

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.manager.PictureManager
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PenaltyModel
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.navigation.PenaltyNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import java.util.ArrayList

import org.kodein.di.generic.instance

/**
 * The three type arguments tie the fragment to its state class, its view model and the navigation
 * targets that PenaltyNavigator handles.
 */
class PenaltiesViewFragment : BaseToolbarsFragment<PenaltiesState, PenaltiesViewModel, PenaltyNavigator.Navigation>() {
    override val layoutId: Int = R.layout.fragment_penalties
    override val inputStateKey: String = PenaltiesState::class.java.name
    override val viewModelSeed: PenaltiesViewModel by instance()
    override val navigator: PenaltyNavigator by instance()
    private val phoneListManager: PhoneListManager by instance()

    /**
     * All dialog providers except the loading one are fetched with the same Kodein tag; each show
     * method sets its own listener before showing.
     */
    private val confirmationCallDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SIMPLE")
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val errorDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SIMPLE")
    private val successDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SIMPLE")
    private val storageDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SIMPLE")
    private val pictureManager: PictureManager by instance()
    private val permissionManager: PermissionManager by instance()
    /**
     * Assigned in onInitializedWithToolbarsManagement; any listener or onError call that reads it
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PenaltiesViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: PenaltiesViewModel, mainToolbarViewModel: MainToolbarsViewModel
    ) {
        mainToolbarViewModel.onActionShowToolbar(true, false)
        this.viewModel = viewModel
        // Set before setupListeners, so the manager is already in place when a footer button press
        // reaches the view model.
        this.viewModel.permissionManager = permissionManager
        // The adapter must be attached here, because onNormal reaches it through a safe cast and
        // silently skips the list update when no PenaltiesAdapter is present.
        setupRecycler()
        setupListeners()
    }

    /**
     * Every dialog is hidden first, so a new normal state closes whichever loading, confirmation
     * or result dialog an alternative state had opened.
     */
    override fun onNormal(data: PenaltiesState) {
        confirmationCallDialog.hide()
        loadingDialog.hide()
        errorDialog.hide()
        successDialog.hide()
        storageDialog.hide()

        // An empty list shows the no-penalty panel instead of the list. The renewal and coverage
        // variants are set up only when the response result is false; an empty list with result
        // true just shows the plain panel.
        if (data.responsePenalties.penaltiesList.isEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.clPenaltiesShowNoPenalty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvPenaltyPenaltiesList).visibility = View.GONE
            if (!data.responsePenalties.result) {
                val police = data.police
                // A null police takes the no-renovation branch, the same as a policy outside its
                // renewal period.
                if (police != null && police.isInRenewalPeriod()) {
                    setupInRenovationNoPenalties()
                } else {
                    setupNoRenovationNoPenalties()
                }
            }
        } else {
            // With items present the panel is hidden, and the adapter update after this block runs
            // in both branches, so an empty list also clears old rows.
            requireView().findViewById<ConstraintLayout>(R.id.clPenaltiesShowNoPenalty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvPenaltyPenaltiesList).visibility = View.VISIBLE
        }
        (requireView().findViewById<RecyclerView>(R.id.rvPenaltyPenaltiesList).adapter as? PenaltiesAdapter)?.updateList(
            data.responsePenalties.penaltiesList
        )
    }

    /**
     * Types not listed here fall through the when and are ignored.
     */
    override fun onAlternative(data: EmaExtraData) {
        // Alternative state types sent by the view model
        when (data.type) {
            PenaltiesViewModel.SHOW_LOADING_DIALOG -> showLoadingDialog()
            PenaltiesViewModel.SHOW_SUCCESS_DIALOG -> showSuccessDialog()
            PenaltiesViewModel.SHOW_STORAGE_DIALOG -> showStorageDialog()
            PenaltiesViewModel.SHOW_CALL_DIALOG -> showCallConfirmationDialog()
        }
    }

    /**
     * Records the failure for analytics before showing the dialog, and returns true for every
     * error.
     */
    override fun onError(error: Throwable): Boolean {
        viewModel.onServerErrorAnalyticPenalties()
        showErrorDialog()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // PictureManager reads the request and result codes itself; only the value it hands to the
        // lambda reaches the view model.
        pictureManager.handlePictureResult(requestCode, resultCode, data) {
            viewModel.onPictureButtonClicked(it)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionManager.handlePermissionResults(requestCode, permissions, grantResults)
    }

    private fun setupListeners() {
        requireView().findViewById<Button>(R.id.bPenaltiesFooterCall).setOnClickListener {
            viewModel.onActionFooterCallClicked()
        }
        requireView().findViewById<Button>(R.id.bPenaltiesFooterAddImage).setOnClickListener {
            // launchPictureIntent runs only through the callback passed to the view model's camera
            // permission check.
            viewModel.checkCameraPermission {
                launchPictureIntent()
            }
        }
    }

    private fun launchPictureIntent() {
        // Every PictureIntentType value is passed in, so all picture sources are offered, and each
        // chooser button is bound to the matching view model method.
        pictureManager.launchPictureIntent(this, PictureManager.PictureIntentModel(
            args = PictureManager.PictureIntentType.values().toSet(),
            cameraButtonListener = viewModel::onActionCamera,
            galleryButtonListener = viewModel::onActionGallery,
            cancelButtonListener = viewModel::onActionCancelLaunchPicture
        ))
    }

    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(R.id.rvPenaltyPenaltiesList).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        // The adapter starts with an empty list and is filled by onNormal through updateList; it
        // also receives the view model for item interactions.
        val adapter = PenaltiesAdapter(ArrayList<PenaltyModel>(), viewModel)

        requireView().findViewById<RecyclerView>(R.id.rvPenaltyPenaltiesList).adapter = adapter
    }

    private fun setupNoRenovationNoPenalties() {
        // A new coverage adapter is created on each call and filled with the items from
        // getCoverageItems for the current context.
        requireView().findViewById<View>(R.id.clPenaltiesEmpty).findViewById<RecyclerView>(R.id.rvPenaltiesEmptyCoverages).apply {
            adapter = EmptyPenaltyCoverageAdapter()
        }
        (requireView().findViewById<View>(R.id.clPenaltiesEmpty).findViewById<RecyclerView>(R.id.rvPenaltiesEmptyCoverages).adapter as? EmptyPenaltyCoverageAdapter)
            ?.submitList(EmptyPenaltyCoverageAdapter.getCoverageItems(requireContext()))
        requireView().findViewById<View>(R.id.clPenaltiesEmpty).findViewById<Button>(R.id.btPenaltiesEmptyContract).setOnClickListener {
            viewModel.getAdditionalCoverages()
        }
        // The view model is told to update the toolbars before the empty panel is made visible.
        viewModel.updateToolbars(true)
        requireView().findViewById<View>(R.id.clPenaltiesEmpty).isVisible(true)
    }

    private fun setupInRenovationNoPenalties() {
        // Outside the renewal case this text is left as it is. In the renewal case the footer and
        // coverage panel are hidden, so the call and add-image buttons cannot be reached.
        requireView().findViewById<TextView>(R.id.tvPenaltiesNotPenaltyInfo).text =
            getString(R.string.penalties_not_service_info)
        requireView().findViewById<ConstraintLayout>(R.id.clPenaltiesFooter).isVisible(false)
        requireView().findViewById<View>(R.id.clPenaltiesEmpty).isVisible(false)
    }

    /**
     * Both cancel and back report a cancelled call, and only confirm accepts it. The message
     * includes the phone number for PhoneListEnum.MULTAS_SIN_COBERTURA.
     */
    private fun showCallConfirmationDialog() {
        confirmationCallDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                viewModel.onDialogPhoneCancelled()
            }

            override fun onConfirmClicked() {
                viewModel.onDialogPhoneAccepted()
            }

            override fun onBackPressed() {
                viewModel.onDialogPhoneCancelled()
            }
        })
        confirmationCallDialog.show(
            SimpleDialogData(
                title = getString(R.string.penalty_detail_call_dialog_title),
                message = getString(
                    R.string.penalty_detail_call_dialog_description, phoneListManager.getPhone(
                        PhoneListEnum.MULTAS_SIN_COBERTURA
                    )
                ),
                acceptBtnText = getString(R.string.accept),
                cancel = getString(R.string.cancel)
            )
        )
    }

    /**
     * The loading dialog gets no listener; it is closed by the dialog hiding at the start of
     * onNormal.
     */
    private fun showLoadingDialog() {
        loadingDialog.show(LoadingDialogData(title = resources.getString(R.string.dialog_upload_picture_loading_title)))
    }

    /**
     * Uses the error listener, which reports every button as cancelled.
     */
    private fun showErrorDialog() {
        errorDialog.setDialogListener(getErrorDialogListener())
        errorDialog.show(
            SimpleDialogData(
                title = getString(R.string.dialog_upload_picture_fail_title),
                message = getString(R.string.dialog_upload_picture_fail_message),
                acceptBtnText = getString(R.string.accept),
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert)
            )
        )
    }

    /**
     * Confirm reports acceptance, while cancel and back report cancellation through the shared
     * listener.
     */
    private fun showSuccessDialog() {
        successDialog.setDialogListener(getDialogListener())
        successDialog.show(
            SimpleDialogData(
                title = getString(R.string.dialog_upload_picture_success_title),
                acceptBtnText = getString(R.string.accept),
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check)
            )
        )
    }

    /**
     * Starts with the shared listener, then after show sets a second listener that reports every
     * button, including cancel and back, as accepted.
     */
    private fun showStorageDialog() {
        storageDialog.setDialogListener(getDialogListener())
        SimpleDialogData(
            title = getString(R.string.dialog_storage_permission_title),
            message = getString(R.string.dialog_storage_permission_message),
            acceptBtnText = getString(R.string.accept)
        ).also {
            storageDialog.show(data = it)
        }
        storageDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                viewModel.onDialogAccepted()
            }

            override fun onBackPressed() {
                viewModel.onDialogAccepted()
            }

            override fun onConfirmClicked() {
                viewModel.onDialogAccepted()
            }
        })
    }

    /**
     * A new listener object is built on each call. Only confirm maps to onDialogAccepted; cancel
     * and back map to onDialogCancelled.
     */
    private fun getDialogListener() = object : SimpleDialogListener {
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

    /**
     * All three buttons map to onDialogCancelled, so no press on the error dialog reaches an
     * accept callback.
     */
    private fun getErrorDialogListener() = object : SimpleDialogListener {
        override fun onCancelClicked() {
            viewModel.onDialogCancelled()
        }

        override fun onConfirmClicked() {
            viewModel.onDialogCancelled()
        }

        override fun onBackPressed() {
            viewModel.onDialogCancelled()
        }
    }
}
