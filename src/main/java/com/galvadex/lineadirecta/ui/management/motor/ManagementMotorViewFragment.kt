/*
 * Shows the motor-insurance management screen: it wires menu taps and dialog buttons to
 * ManagementMotorViewModel, and redraws vehicle, plate and supplement-verification details from
 * each ManagementMotorState passed to onNormal. Side events arrive through onAlternative by type
 * code; they show or hide the loading dialog, open one of the two report dialogs, or load the
 * cross-selling banner. onInitializedWithToolbarsManagement must run first, because it stores the
 * view model in vm. Every later call that goes through vm does nothing while vm is null. Each
 * normal render ends by closing both report dialogs and the loading dialog.
 */
package com.galvadex.lineadirecta.ui.management.motor

import android.util.TypedValue
import android.view.View
import android.webkit.SslErrorHandler
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.applyNormalStyle
import com.galvadex.lineadirecta.applyPendingCarplateStyle
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.exception.NoInternetException
import com.galvadex.lineadirecta.domain.exception.TimeoutException
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.utils.fromHtml
import com.galvadex.lineadirecta.widget.banner.BannerView
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class ManagementMotorViewFragment :
    BaseToolbarsFragment<ManagementMotorState, ManagementMotorViewModel, ManagementMotorNavigator.Navigation>() {
    /**
     * Text sizes in sp for the supplement text in onNormal: 14 when the supplement is a coverage
     * change and 18 when it is a car change.
     */
    companion object {
        const val COVERAGE_CHANGE_TEXT_SIZE = 14F
        const val VEHICLE_CHANGE_TEXT_SIZE = 18F
    }

    /**
     * Set in onInitializedWithToolbarsManagement. Banner clicks, the verification tap, error
     * analytics and error acceptance all reach the view model through this field, so they are
     * skipped until it is set.
     */
    private var vm: ManagementMotorViewModel? = null

    /**
     * The state's class name is used as the key for the input state.
     */
    override val inputStateKey: String = ManagementMotorState::class.java.name
    override val layoutId: Int = R.layout.fragment_management_motor
    override val viewModelSeed: ManagementMotorViewModel by instance()
    override val navigator: ManagementMotorNavigator by instance()

    /**
     * These three dialog providers and the SSL handler come from the Kodein container. Both report
     * dialogs are requested under the same tag.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val promotionsDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")
    private val renewalDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")
    private val sslErrorHandler: ((SslErrorHandler) -> Unit) by instance()


    /**
     * Connects the buttons, listens to the promotions dialog and then requests the cross-selling
     * banner data. The banner is shown later, when SHOW_CROSS_SELLING_BANNER reaches
     * onAlternative.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: ManagementMotorViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setupButtons(viewModel)

        // Every button on the promotions dialog is forwarded to the view model, and the view model
        // decides what happens next.
        promotionsDialog.setDialogListener(object : ReportDialogListener {
            override fun onBackPressed() {
                viewModel.onActionPromotionsDialogBack()
            }

            override fun onConfirmClicked() {
                viewModel.onActionPromotionsDialogConfirm()
            }

            override fun onLaterClicked() {
                viewModel.onActionPromotionsDialogLater()
            }
        })
        vm?.getDataBannerCrossSelling()
    }

    /**
     * Each menu entry only forwards its tap to the matching view-model action. Navigation itself
     * is left to the view model and navigator.
     */
    private fun setupButtons(viewModel: ManagementMotorViewModel) {
        requireView().findViewById<TextView>(R.id.tvMotorManagementMyRenewal)
            .setOnClickListener {
                viewModel.onActionMyRenewal()
            }
        requireView().findViewById<TextView>(R.id.tvMotorManagementIncludedPersons)
            .setOnClickListener {
                viewModel.onActionInsuredPersons()
            }
        requireView().findViewById<TextView>(R.id.tvMotorManagementCapitals).setOnClickListener {
            viewModel.onActionCapitalCoverages()
        }
        requireView().findViewById<TextView>(R.id.tvMotorManagementPaymentMethods)
            .setOnClickListener {
                viewModel.onActionPaymentMethods()
            }
        requireView().findViewById<TextView>(R.id.tvMotorManagementReceipts).setOnClickListener {
            viewModel.onActionReceipts()
        }
        requireView().findViewById<TextView>(R.id.tvMotorManagementDocumentation)
            .setOnClickListener {
                viewModel.onActionDocumentation()
            }
        requireView().findViewById<TextView>(R.id.tvMotorManagementPromotions).setOnClickListener {
            viewModel.goToPromotions()
        }
        requireView().findViewById<TextView>(R.id.tvManagementMotorEdit).setOnClickListener {
            viewModel.onActionEdit()
        }
        // Back on the renewal dialog just hides it in the fragment and does not tell the view
        // model. Confirm and later are forwarded to the view model.
        renewalDialog.setDialogListener(object : ReportDialogListener {
            override fun onBackPressed() {
                renewalDialog.hide()
            }

            override fun onConfirmClicked() {
                viewModel.onActionRenewalDialogConfirm()
            }

            override fun onLaterClicked() {
                viewModel.onActionRenewalDialogLater()
            }
        })
    }

    /**
     * Picks the UI action from the extra data's type code. Codes that match no branch are ignored.
     */
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            // show loading
            ManagementMotorViewModel.SHOW_DIALOG_LOADING -> showLoadingDialog(true)
            // hide loading
            ManagementMotorViewModel.HIDE_DIALOG_LOADING -> showLoadingDialog(false)
            // renewal through web alert
            19 -> {
                // For code 19 the renewal dialog opens with an empty question. It takes 90% of the
                // width and can be cancelled.
                renewalDialog.show(
                    ReportDialogData(
                        image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_megaphone),
                        title = resources.getString(R.string.dialog_renewal_title),
                        message = resources.getString(R.string.dialog_renewal_message),
                        question = "",
                        buttonOk = resources.getString(R.string.dialog_renewal_continue_web),
                        buttonLater = resources.getString(R.string.dialog_renewal_continue_app),
                        cancelable = true,
                        proportionWidth = 0.9f,
                    )
                )
            }

            // promotions through web alert
            18 -> {
                // For code 18 the promotions dialog opens with the same layout options as the
                // renewal dialog but with its own strings.
                promotionsDialog.show(
                    ReportDialogData(
                        image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_megaphone),
                        title = resources.getString(R.string.report_type_continue_through_web),
                        message = resources.getString(R.string.receipts_promotions_dialog_message),
                        question = "",
                        buttonOk = resources.getString(R.string.report_detail_management_alert_go_to_web),
                        buttonLater = resources.getString(R.string.report_detail_management_alert_keep_app_opened),
                        cancelable = true,
                        proportionWidth = 0.9f,
                    )
                )
            }

            // cross selling banner
            ManagementMotorViewModel.SHOW_CROSS_SELLING_BANNER -> {
                // Extra data that is not a CrossSellingBannerModel becomes null here, and the
                // banner is then left as it is.
                val bannerModel: CrossSellingBannerModel? =
                    data.extraData as? CrossSellingBannerModel
                showCrossSellingBanner(bannerModel)
            }

        }
    }

    /**
     * The banner is shown and loaded only when the model and its url are non-null and the url is
     * not blank. In every other case it keeps its current visibility. A tap on the banner calls
     * manageCrossSellingClick on the view model.
     */
    private fun showCrossSellingBanner(model: CrossSellingBannerModel?) {
        model?.url?.let { realUrl ->
            if (realUrl.isNotBlank()) {
                requireView().findViewById<BannerView>(R.id.webViewBanner).isVisible(true)
                requireView().findViewById<BannerView>(R.id.webViewBanner)
                    .loadBanner(model?.url ?: "", sslErrorHandler) {
                        vm?.manageCrossSellingClick()
                    }
            }
        }
    }

    /**
     * Draws the whole screen from the state, so it can run many times. The edit button and the
     * renewal entry are only ever switched to visible here and never hidden again.
     */
    override fun onNormal(data: ManagementMotorState) {
        if (data.typeChange != ManagementMotorStateType.NONE) {
            requireView().findViewById<TextView>(R.id.tvManagementMotorEdit).visibility = View.VISIBLE
        }
        // Brand, version, plate, colour and model are filled in only when a police model is
        // present. Without one, the text views keep what they last showed.
        if (data.policeModel != null) {
            val managementMotorPresentationModel =
                data.managementMotorModel.toPresentationModel(data.policeModel)
            requireView().findViewById<TextView>(R.id.tvManagementMotorBrand).text =
                managementMotorPresentationModel.brand
            requireView().findViewById<TextView>(R.id.tvManagementMotorVersion).text =
                managementMotorPresentationModel.version
            requireView().findViewById<TextView>(R.id.tvManagementMotorCarplate).text =
                managementMotorPresentationModel.carplate
            requireView().findViewById<TextView>(R.id.tvManagementMotorColor).text =
                managementMotorPresentationModel.color
            requireView().findViewById<TextView>(R.id.tvManagementMotorModel).text =
                managementMotorPresentationModel.model
        }
        if (data.policeModel?.indRenew == true) {
            requireView().findViewById<TextView>(R.id.tvMotorManagementMyRenewal).visibility = View.VISIBLE
        }
        // A missing police model also counts as an empty plate. With policeModel null, plate is
        // null, isNullOrEmpty is true, and the plate field gets the pending style.
        if (data.policeModel?.plate.isNullOrEmpty() == true) {
            requireView().findViewById<TextView>(R.id.tvManagementMotorCarplate)
                .applyPendingCarplateStyle(getString(R.string.management_insurance_motor_pending_plate))
        } else {
            requireView().findViewById<TextView>(R.id.tvManagementMotorCarplate).applyNormalStyle()
        }
        // The details block is hidden when the police model or its supplement verification is
        // missing, or when the verification type is NO_VERIFICATION.
        val supplementVerification = data.policeModel?.supplementVerification
        if (data.policeModel != null && supplementVerification != null) {
            if (supplementVerification.verificationType == PoliceModel.VerificationType.NO_VERIFICATION) {
                requireView().findViewById<View>(R.id.includeLayoutInsuranceDetails)?.visibility =
                    View.GONE
            } else {
                // A coverage change shows the shield icon and the product description at 14sp.
                if (supplementVerification.supplementType == PoliceModel.SupplementType.COVERAGE_CHANGE) {
                    requireView().findViewById<ImageView>(R.id.ivInsuranceDetailMotorVerificationSupplementsAllRiskShield).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvInsuranceDetailMotorVerificationSupplements).text =
                        supplementVerification.productDescription
                    requireView().findViewById<TextView>(R.id.tvInsuranceDetailMotorVerificationSupplements)
                        .setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            COVERAGE_CHANGE_TEXT_SIZE
                        )
                }
                // A car change hides the shield and shows the brand and model through a formatted,
                // HTML-parsed string at 18sp. Any other supplement type leaves the icon and the
                // text as they were.
                if (supplementVerification.supplementType == PoliceModel.SupplementType.CAR_CHANGE) {
                    requireView().findViewById<ImageView>(R.id.ivInsuranceDetailMotorVerificationSupplementsAllRiskShield).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tvInsuranceDetailMotorVerificationSupplements).text =
                        context?.getString(
                            R.string.supplement_verification_policy_car_type,
                            supplementVerification.brand,
                            supplementVerification.model
                        )?.fromHtml()
                    requireView().findViewById<TextView>(R.id.tvInsuranceDetailMotorVerificationSupplements)
                        .setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            VEHICLE_CHANGE_TEXT_SIZE
                        )
                }
            }
        } else {
            requireView().findViewById<View>(R.id.includeLayoutInsuranceDetails)?.visibility =
                View.GONE
        }
        // The tap listener is set on every render, even while the block is hidden. It does nothing
        // until vm is set.
        requireView().findViewById<View>(R.id.includeLayoutInsuranceDetails)?.setOnClickListener {
            vm?.onActionGoToVerification()
        }
        // A new normal state closes both report dialogs and the loading dialog, so none of them
        // stays open from a previous event.
        promotionsDialog.hide()
        renewalDialog.hide()
        showLoadingDialog(false)
    }

    /**
     * Reports the error to analytics through the view model first, then lets the base class handle
     * the state error.
     */
    override fun onStateError(error: Throwable) {
        vm?.onServerErrorAnalyticManagement(error)
        super.onStateError(error)
    }

    /**
     * Only hides the loading dialog, then returns false.
     */
    override fun onError(error: Throwable): Boolean {
        showLoadingDialog(false)

        return false
    }

    /**
     * The dialog provider passed in is not used. Accepting the error only calls the view model's
     * onActionErrorAccepted.
     */
    private fun onErrorAccepted(dialogProvider: EmaDialogProvider) {
        vm?.onActionErrorAccepted()
    }

    /**
     * This override, and the two after it, pass onErrorAccepted to the base class as the accept
     * callback in place of the onAcceptListener they receive. Accepting the no-internet, server or
     * timeout dialog therefore always reaches the view model.
     */
    override fun onNoInternetException(
        error: NoInternetException,
        onAcceptListener: ((EmaDialogProvider) -> Unit)?
    ) {
        super.onNoInternetException(error, ::onErrorAccepted)
    }

    override fun onInternalServerException(
        error: Throwable,
        onAcceptListener: ((EmaDialogProvider) -> Unit)?
    ) {
        super.onInternalServerException(error, ::onErrorAccepted)
    }

    override fun onTimeoutException(
        error: TimeoutException,
        onAcceptListener: ((EmaDialogProvider) -> Unit)?
    ) {
        super.onTimeoutException(error, ::onErrorAccepted)
    }

    /**
     * true shows the loading dialog with its title and message strings, and false hides it.
     * onAlternative, onNormal and onError all go through this method.
     */
    private fun showLoadingDialog(show: Boolean) {
        if (show) {
            loadingDialog.show(
                LoadingDialogData(
                    getString(R.string.dialog_loading_title),
                    getString(R.string.dialog_loading_message)
                )
            )
        } else {
            loadingDialog.hide()
        }
    }
}
