/*
 * Renders the Suma card screen from each SumaCardState and forwards user actions to
 * SumaCardViewModel. Depending on accumulated discount money, onNormal shows either the QR card
 * block or the requested-card block. It also fills the policy and money labels, lists
 * collaborators and decodes the QR bitmap. The view model is stored in
 * onInitializedWithToolbarsManagement before any listener is set, and onNormal rebinds
 * state-dependent listeners on every call. The loading dialog opened by the alternative state is
 * hidden by the normal and error states, and the Cepsa info dialog is saved as shown both when it
 * opens and whenever it closes.
 */
package com.galvadex.lineadirecta.ui.suma.card

import android.graphics.BitmapFactory
import android.view.View

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.cepsa.CepsaDialogListener
import com.galvadex.lineadirecta.dialog.cepsa.CepsaInfoDialog
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.navigation.SumaNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.suma.colaborators.CollaboratorsAdapter
import com.galvadex.lineadirecta.ui.suma.colaborators.CollaboratorsView

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_suma_card.*

import org.kodein.di.generic.instance

@Suppress("TooManyFunctions")
class SumaCardViewFragment
    : BaseToolbarsFragment<SumaCardState, SumaCardViewModel,
    SumaNavigator.Navigation>() {

    companion object {
        const val QR_IMAGE_NAME = "qrCodeImage"
        const val QR_MIME_TYPE = "image/jpeg"
        /**
         * Collaborators whose keyCode equals this value are removed from the list passed to the
         * collaborators adapter.
         */
        const val CEPSA_KEY_CODE = "CEP"
    }

    // Assigned in onInitializedWithToolbarsManagement; any listener or callback that reads it
    // before then throws UninitializedPropertyAccessException.
    private lateinit var viewModel: SumaCardViewModel

    override val layoutId: Int = R.layout.fragment_suma_card

    override val viewModelSeed: SumaCardViewModel by instance()

    override val navigator: SumaNavigator by instance()

    private val loadingDialog: EmaDialogProvider by instance(
            "KODEIN_TAG_DIALOG_LOADING")

    private val cepsaInfoDialog: EmaDialogProvider by instance(
            "KODEIN_TAG_DIALOG_CEPSA")

    override fun onInitializedWithToolbarsManagement(viewModel: SumaCardViewModel,
            mainToolbarViewModel: MainToolbarsViewModel) {
        // Must precede setListeners and setDialogListener, because their lambdas read this field
        // when they fire.
        this.viewModel = viewModel
        setListeners()
        setDialogListener()
    }

    // Only DIALOG_LOADING is handled here; any other alternative type leaves the screen and
    // dialogs as they are.
    override fun onAlternative(data: EmaExtraData) {
        // Type 1: loading in progress
        if (data.type == SumaCardViewModel.DIALOG_LOADING) {
            loadingDialog.show(
                    LoadingDialogData(
                            getString(R.string.dialog_loading_title),
                            getString(R.string.dialog_loading_message)
                    )
            )
        }
    }

    // Dismisses the loading dialog and hides both card blocks, so neither a stale QR nor the
    // requested-card view remains on screen after a failure.
    override fun onError(error: Throwable): Boolean {
        viewModel.onServerErrorAnalyticSumaCard()
        loadingDialog.hide()
        vSumaCardQr.visibility = View.GONE
        vSumaCardRequested.visibility = View.GONE
        return false
    }

    override fun onNormal(data: SumaCardState) {
        loadingDialog.hide()
        // The choice rests on the money value, not the card number: "12,50 €" shows the QR block
        // with numSumaCard, while null or "" shows the requested-card block.
        if (!data.sumaModel.discountAcumulatedMoney.isNullOrEmpty()) {
            tvSumaCardQrNumber.text = data.sumaModel.numSumaCard
            vSumaCardQr.visibility = View.VISIBLE
            vSumaCardRequested.visibility = View.GONE

        } else {
            vSumaCardQr.visibility = View.GONE
            vSumaCardRequested.visibility = View.VISIBLE
        }
        // This only ever makes the Cepsa info view visible; a later state with the flag false does
        // not hide it.
        if (data.isInfoViewShown) vSumaCepsaInfo.isVisible(true)
        tvCepsaSeeMore.setOnClickListener { viewModel.onKnowMoreButtonClick() }
        cvSumaCardQrInfoHeader.visibility = if (data.sumaModel.numSumaCard.isNullOrEmpty()) View.GONE else View.VISIBLE
        // With a zero or empty amount the footer listener is cleared, so tapping it does nothing
        // instead of opening the money detail.
        if (data.amountIsZeroOrEmpty()) {
            clSumaCardUserFooter.setOnClickListener(null)
        } else clSumaCardUserFooter.setOnClickListener {
            viewModel.onSumaCardMoney()
        }
        // A non-empty policeApplied from the model wins; otherwise the text comes from
        // policeModel, e.g. a vehicle with brand "Seat", model "Ibiza" and plate "1234ABC" gives
        // "Seat Ibiza,1234ABC", and null or any other subtype gives "".
        val policeApplied: String? =
                if (!data.sumaModel.policeApplied.isNullOrEmpty()) {
                    data.sumaModel.policeApplied
                } else when (val policeModel: PoliceModel? = data.policeModel) {
                    is PoliceHomeModel -> policeModel.address.name + " " +
                            policeModel.address.town + "," +
                            policeModel.address.province
                    is PoliceVehicleModel -> policeModel.brand + " " +
                            policeModel.model + "," +
                            policeModel.plate
                    else -> ""
                }
        tvSumaCardPolice.text = policeApplied
        tvSumaCardMoney.text =
                if (data.amountIsZeroOrEmpty()) "0,00 \u20ac" else data.sumaModel.discountAcumulatedMoney
        ivSumaCardMoney.visibility = if (data.amountIsZeroOrEmpty()) View.GONE else View.VISIBLE
        if (data.collaboratorsList.isNullOrEmpty()) {
            vSumaCardCollaborators.visibility = View.GONE
        } else {
            // The adapter receives only the filtered list, and the more-info button is bound on
            // each state that has collaborators.
            val rawCollaboratorList = data
                    .collaboratorsList.filter { it.keyCode != CEPSA_KEY_CODE }
            vSumaCardCollaborators.setAdapter(CollaboratorsAdapter(this, rawCollaboratorList))
            vSumaCardCollaborators.setButtonClickListener { viewModel.onActionCollaboratorsMoreInfoClicked() }
            vSumaCardCollaborators.visibility = View.VISIBLE
        }
        // The share click is wired only for non-empty QR bytes, and the safe call tolerates the
        // button being absent from the inflated layout.
        data.qrCode?.let { qrCode ->
            if (qrCode.isNotEmpty()) {
                btnSumaCardQrShare?.setOnClickListener {
                    viewModel.checkForWriteQrPermission(requireContext(), qrCode)
                }
            }
        }
        showQRCode(data)
    }

    private fun setListeners() {
        clSumaCardUserHeader.setOnClickListener { viewModel.onActionInfoClicked() }
        ivSumaCardQrWallet?.setOnClickListener { viewModel.onCardDownloadPassbookClick() }
    }

    // If the bytes cannot be decoded, decodeByteArray returns null, and setImageBitmap(null)
    // clears the image.
    private fun showQRCode(data: SumaCardState) {
        data.qrCode?.let {
            ivSumaCardQr.setImageBitmap(BitmapFactory.decodeByteArray(it, 0, it.size))
        }
    }

    // Marking the dialog as shown right after displaying it records that it was seen, even if no
    // close callback ever runs.
    override fun onSingleEvent(data: EmaExtraData) {
        super.onSingleEvent(data)
        // Type 2: show the Cepsa info dialog
        if (data.type == SumaCardViewModel.DIALOG_INFO) {
            cepsaInfoDialog.show(CepsaInfoDialog.Data())
            viewModel.useCaseSaveDialogShown()
        }
    }

    // The raw request code, permissions and grant results are forwarded unchanged to the view
    // model.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        viewModel.handlePermissionResult(requestCode, permissions, grantResults)
    }

    // Cancel and accept each send their own analytics event, back press sends none, and all three
    // go through the same hide-and-save path.
    private fun setDialogListener() {
        cepsaInfoDialog.setDialogListener(object : CepsaDialogListener {
            override fun onCancelClicked() {
                viewModel.sendCloseDialogAnalytics()
                hideCepsaDialogAndSavePrefs()
            }

            override fun onAcceptClicked() {
                viewModel.sendAcceptDialogAnalytics()
                hideCepsaDialogAndSavePrefs()
            }

            override fun onBackPressed() {
                hideCepsaDialogAndSavePrefs()
            }
        })
    }

    // Shared close path that dismisses the dialog and persists that it was shown.
    private fun hideCepsaDialogAndSavePrefs() {
        cepsaInfoDialog.hide()
        viewModel.useCaseSaveDialogShown()
    }
}
