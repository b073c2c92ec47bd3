/*
 * Renders the home-insurance management screen: it binds the state's home and loan data to text
 * views, shows or hides detail sections, and relays taps to the view model. After the view model
 * is ready, the fragment stores it, wires the click and dialog listeners, and asks for the
 * cross-selling banner data. Full states arrive through onNormal, which also dismisses the open
 * dialogs. One-off events arrive through onAlternative, keyed by type, and open dialogs, the
 * loading indicator or the banner. Error callbacks send analytics and route every error dialog's
 * accept to the view model's onActionErrorAccepted.
 */
package com.galvadex.lineadirecta.ui.management.home

import android.view.View
import android.webkit.SslErrorHandler
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.paycheck.PaycheckDialogData
import com.galvadex.lineadirecta.dialog.paycheck.PaycheckDialogListener
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogData
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogListener
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.exception.NoInternetException
import com.galvadex.lineadirecta.domain.exception.TimeoutException
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.management.motor.CrossSellingBannerModel
import com.galvadex.lineadirecta.widget.banner.BannerView
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.isVisible
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_management_home.view.*
import org.kodein.di.generic.instance

class ManagementHomeViewFragment :
    BaseToolbarsFragment<ManagementHomeState, ManagementHomeViewModel, ManagementNavigator.Navigation>() {

    /**
     * The key is the state class's fully qualified name, so it stays the same for every instance
     * of this fragment.
     */
    override val inputStateKey: String
        get() = ManagementHomeState::class.java.name

    override val viewModelSeed by instance<ManagementHomeViewModel>()
    override val navigator by instance<ManagementNavigator>()
    override val layoutId: Int = R.layout.fragment_management_home

    /**
     * This stays null until onInitializedWithToolbarsManagement runs, so the vm?.… calls before
     * that point do nothing.
     */
    private var vm: ManagementHomeViewModel? = null

    private val resourceManager by instance<ResourceManager>()
    /**
     * Each provider is chosen by its Kodein tag string, not by the property name, so the tag
     * decides which dialog a field gets.
     */
    private val loadingDialog by instance<EmaDialogProvider>("KODEIN_TAG_DIALOG_LOADING")
    private val promotionsDialog by instance<EmaDialogProvider>("KODEIN_TAG_DIALOG_REPORT")
    private val renewalDialog by instance<EmaDialogProvider>("KODEIN_TAG_DIALOG_REPORT")
    private val receiptDialog by instance<EmaDialogProvider>("KODEIN_TAG_DIALOG_RENEWAL")
    private val paycheckDialog by instance<EmaDialogProvider>("KODEIN_TAG_DIALOG_PAYCHECK")

    /**
     * This is handed to the banner view when it loads, so that view can react to SSL errors.
     */
    private val sslErrorHandler by instance<(SslErrorHandler) -> Unit>()

    /**
     * vm is stored before setupButtons so that listeners using vm? already see it. The banner
     * request goes last; its result comes back later as a SHOW_CROSS_SELLING_BANNER alternative.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: ManagementHomeViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setupButtons(viewModel)
        vm?.getDataBannerCrossSelling()
    }

    /**
     * This calls requireView() on every line, so it must run only after the fragment's view
     * exists. Each listener captures the viewModel parameter, not the nullable vm field.
     */
    private fun setupButtons(viewModel: ManagementHomeViewModel) {
        requireView().tvMotorManagementMyRenewal.setOnClickListener {
            viewModel.onActionMyRenewal()
        }

        requireView().tvMotorManagementIncludedPersons.setOnClickListener {
            viewModel.onActionInsuredPersons()
        }

        requireView().tvMotorManagementCapitals.setOnClickListener {
            viewModel.onActionCapitalCoverages()
        }

        requireView().tvMotorManagementDocumentation.setOnClickListener {
            viewModel.onActionDocumentation()
        }

        requireView().tvMotorManagementPaymentMethods.setOnClickListener {
            viewModel.onActionPaymentMethods()
        }

        // A tap on the summary card acts only when the see-all icon is visible, which onNormal
        // sets only when fullDetail is false. For example, with fullDetail = false the icon is
        // VISIBLE and a tap calls onActionSeeAllDetails; with fullDetail = true it does nothing.
        requireView().clManagementHomeBase.setOnClickListener {
            if (requireView().tvManagementInsuranceHomeSeeAll.visibility == View.VISIBLE) viewModel.onActionSeeAllDetails()
        }

        requireView().tvMotorManagementReceipts.setOnClickListener {
            viewModel.onActionReceipts()
        }

        requireView().tvMotorManagementPromotions.setOnClickListener {
            viewModel.goToPromotions()
        }

        requireView().tvManagementHomeEdit.setOnClickListener {
            viewModel.onActionEditLoanData()
        }

        // All three promotions dialog buttons, back included, are passed to the view model, which
        // decides what happens next.
        promotionsDialog.setDialogListener(object : ReportDialogListener {
            override fun onLaterClicked() {
                viewModel.onActionPromotionsDialogLater()
            }

            override fun onBackPressed() {
                viewModel.onActionHomePromotionsDialogBack()
            }

            override fun onConfirmClicked() {
                viewModel.onActionPromotionsDialogConfirm()
            }
        })

        // Back on the renewal dialog hides it directly and does not tell the view model; Later and
        // Confirm are passed on.
        renewalDialog.setDialogListener(object : ReportDialogListener {
            override fun onLaterClicked() {
                viewModel.onActionRenewalDialogLater()
            }

            override fun onBackPressed() {
                renewalDialog.hide()
            }

            override fun onConfirmClicked() {
                viewModel.onActionRenewalDialogConfirm()
            }
        })

        // Confirm first asks the view model to open receipts, then hides the dialog; cancel and
        // back only hide it.
        receiptDialog.setDialogListener(object : RenewalDialogListener {
            override fun onConfirmClicked() {
                vm?.goToReceipts()
                receiptDialog.hide()
            }

            override fun onCancelClicked() {
                receiptDialog.hide()
            }

            override fun onBackPressed() {
                receiptDialog.hide()
            }
        })
    }

    // Alternative state types emitted by the view model
    override fun onAlternative(data: EmaExtraData) {
        // The event type chooses the branch. A type not listed here is ignored.
        when (data.type) {
            ManagementHomeViewModel.HIDE_DIALOG_LOADING -> {
                showLoadingDialog(false)
            }
            ManagementHomeViewModel.SHOW_DIALOG_LOADING -> {
                showLoadingDialog(true)
            }
            // The receipt dialog is built fresh each time from string resources, with a red info
            // icon and cancelable = false.
            ManagementHomeViewModel.RECEIPT -> {
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_red_info)
                val title = getString(R.string.dialog_error_recipes_button)
                val cancelButton = getString(R.string.cancel)
                val description = getString(R.string.dialog_receipt_description)
                val message = getString(R.string.dialog_receipt_error)

                // RenewalDialogData is filled by position, so the order message, description,
                // title, cancelButton decides which text goes in which slot; swapping them changes
                // what the dialog shows.
                receiptDialog.show(
                    RenewalDialogData(
                        message,
                        description,
                        title,
                        cancelButton,
                        cancelable = false,
                        image = icon
                    )
                )
            }
            // This event uses its own provider and PaycheckDialogData, with only an accept label
            // given.
            ManagementHomeViewModel.DIALOG_PAYCHECK -> {
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_circle)
                val mainText = resources.getString(R.string.dialog_paycheck_title)
                val secondText = resources.getString(R.string.dialog_paycheck_text)
                val positiveButton = resources.getString(R.string.dialog_error_recipes_button)

                paycheckDialog.show(
                    PaycheckDialogData(
                        image = icon,
                        title = mainText,
                        text = secondText,
                        btnAccept = positiveButton,
                    )
                )

                // The listener is set again after each show. Accept hides the dialog before
                // telling the view model, and cancel only hides it.
                paycheckDialog.setDialogListener(object : PaycheckDialogListener {
                    override fun onCancelClicked() {
                        paycheckDialog.hide()
                    }

                    override fun onAcceptClicked() {
                        paycheckDialog.hide()
                        vm?.onActionPaycheckDialogAccept()
                    }
                })
            }

            // Type 18 opens the promotions dialog. Its buttons go to the ReportDialogListener
            // registered in setupButtons.
            18 -> {
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_megaphone)
                    val titleText = resources.getString(R.string.report_type_continue_through_web)
                    val description = resources.getString(R.string.receipts_promotions_dialog_message)
                    val primaryButton = resources.getString(R.string.report_detail_management_alert_go_to_web)
                    val tertiaryButton =  resources.getString(R.string.report_detail_management_alert_keep_app_opened)

                promotionsDialog.show(
                        ReportDialogData(
                            image = icon,
                            title = titleText,
                            message = description,
                            buttonOk = primaryButton,
                            buttonLater = tertiaryButton,
                            cancelable = false,
                        )
                    )
            }
            // Type 19 opens the renewal dialog with the same ReportDialogData layout but renewal
            // texts. Its buttons use the renewal listener from setupButtons.
            19 -> {
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_megaphone)
                val myRenewalTitle =  resources.getString(R.string.dialog_renewal_title)
                val myRenewalMessage = resources.getString(R.string.dialog_renewal_message)
                val myRenewalPrimaryButton = resources.getString(R.string.dialog_renewal_continue_web)
                val myRenewalTertiaryButton = resources.getString(R.string.dialog_renewal_continue_app)

                renewalDialog.show(
                        ReportDialogData(
                            image = icon,
                            title = myRenewalTitle,
                            message = myRenewalMessage,
                            buttonOk = myRenewalPrimaryButton,
                            buttonLater = myRenewalTertiaryButton,
                            cancelable = false,
                        )
                    )
            }
            ManagementHomeViewModel.SHOW_CROSS_SELLING_BANNER -> {
                // The safe cast turns a payload of any other type into null, and
                // showCrossSellingBanner then returns without changing the banner.
                showCrossSellingBanner(data.extraData as? CrossSellingBannerModel)
            }
        }
    }

    private fun showCrossSellingBanner(extraData: CrossSellingBannerModel?) {
        // A null model, a null url or a blank url such as "  " leaves the banner as it is, so the
        // url is not null past this point.
        if(extraData?.url.isNullOrBlank()) return
        requireView().findViewById<BannerView>(R.id.webViewBanner).isVisible(true)
        // The trailing lambda runs on a banner tap and passes it to the view model; the SSL
        // handler from Kodein goes along with the url.
        requireView().findViewById<BannerView>(R.id.webViewBanner).loadBanner(
                extraData?.url ?: "",
                sslErrorHandler
        ) {
            vm?.manageCrossSellingClick()
        }
    }

    override fun onNormal(data: ManagementHomeState) {
        // Raw model fields become display strings through resourceManager, and each string is then
        // set on its matching TextView.
        val homeData = data.managementHomeModel.toPresentationModel(resourceManager)
        requireView().findViewById<TextView>(R.id.tvManagementHomeUse).text = homeData.use
        requireView().findViewById<TextView>(R.id.tvManagementHomeSituation).text = homeData.situation
        requireView().findViewById<TextView>(R.id.tvManagementHomeType).text = homeData.type
        requireView().findViewById<TextView>(R.id.tvManagementHomeSurface).text = homeData.surface
        requireView().findViewById<TextView>(R.id.tvManagementHomeModality).text = homeData.modality
        requireView().findViewById<TextView>(R.id.tvManagementHomeUserType).text = homeData.userType
        requireView().findViewById<TextView>(R.id.tvManagementHomeBuildYear).text = homeData.buildYear
        requireView().findViewById<TextView>(R.id.tvManagementHomeUnderage).text = homeData.underage
        requireView().findViewById<TextView>(R.id.tvManagementHomeSecurityMeasures).text = homeData.securityMeasures
        requireView().findViewById<TextView>(R.id.tvManagementHomeSafeBox).text = homeData.safeBox
        requireView().findViewById<TextView>(R.id.tvManagementHomeRooms).text = homeData.roomsNumber
        requireView().findViewById<TextView>(R.id.tvManagementHomeAirConditioner).text = homeData.airConditioner
        requireView().findViewById<TextView>(R.id.tvManagementHomeHeating).text = homeData.heating
        requireView().findViewById<TextView>(R.id.tvManagementHomeIsAssociate).text = homeData.associate
        requireView().findViewById<TextView>(R.id.tvStatusManagementHome).text = homeData.mortgageDataDesc
        requireView().findViewById<TextView>(R.id.tvManagementHomeEntity).text = homeData.entity
        requireView().findViewById<TextView>(R.id.tvManagementHomeEntityTitle).text = homeData.entityTitle
        requireView().findViewById<TextView>(R.id.tvManagementHomeLoanExpirationDate).text = homeData.expirationDate
        requireView().findViewById<TextView>(R.id.tvManagementHomeLoanNumber).text = homeData.number

        // The associate answer and its question label get a fixed text color that depends on dark
        // mode, white in dark mode and black otherwise, instead of a theme color.
        if (requireContext().isDarkMode()) {
            requireView().findViewById<TextView>(R.id.tvManagementHomeIsAssociate)
                .setTextColor(requireContext().getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.tvManagementHomeIsAssociateQuestion)
                .setTextColor(requireContext().getColor(R.color.white))
        } else {
            requireView().findViewById<TextView>(R.id.tvManagementHomeIsAssociate)
                .setTextColor(requireContext().getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tvManagementHomeIsAssociateQuestion)
                .setTextColor(requireContext().getColor(R.color.black))
        }

        // A null policeModel or a false indRenew leaves the renewal entry unchanged. This branch
        // only ever makes it visible and never hides it.
        if (data.policeModel?.indRenew == true) {
            requireView().findViewById<TextView>(R.id.tvMotorManagementMyRenewal)
                .visibility = View.VISIBLE
        }

        // The two values are always opposite. For example, fullDetail = true shows the loan,
        // modality and security sections and hides the see-all icon, the section list, the
        // load-data title and the status text.
        val fullDetailVisibility = if (data.fullDetail) View.VISIBLE else View.GONE
        val reducedDetailVisibility = if (data.fullDetail) View.GONE else View.VISIBLE

        // Entity, expiration date and loan number each have their own flag, so they do not follow
        // fullDetail.
        requireView().findViewById<ConstraintLayout>(R.id.clManagementHomeEntity).visibility = if (data.loanEntityVisibility) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clManagementHomeExpirationDate).visibility = if (data.loanExpirationVisibility) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clManagementHomeLoanNumber).visibility = if (data.loanNumberVisibility) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clManagementHomeLoan).visibility = fullDetailVisibility
        requireView().findViewById<ConstraintLayout>(R.id.clManagementHomeModality).visibility = fullDetailVisibility
        requireView().findViewById<ConstraintLayout>(R.id.clManagementHomeSecurity).visibility = fullDetailVisibility
        requireView().findViewById<ImageView>(R.id.tvManagementInsuranceHomeSeeAll).visibility = reducedDetailVisibility
        requireView().findViewById<View>(R.id.lManagementHomeSections).visibility = reducedDetailVisibility
        requireView().findViewById<TextView>(R.id.tvManagementHomeTitleLoadDataTv).visibility = reducedDetailVisibility

        // Edit needs both indValidations and indValDatosHipotecarios. If both are true it follows
        // the reduced-detail visibility, so with fullDetail = true it is still GONE; if either is
        // false it is GONE.
        requireView().findViewById<TextView>(R.id.tvManagementHomeEdit)
            .visibility = if (data.managementHomeModel.indValidations && data.managementHomeModel.indValDatosHipotecarios) reducedDetailVisibility else View.GONE

        requireView().findViewById<TextView>(R.id.tvStatusManagementHome).visibility = reducedDetailVisibility

        // Every normal-state render closes the promotions, renewal and paycheck dialogs and the
        // loading indicator, so a new state replaces any of them left open.
        promotionsDialog.hide()
        renewalDialog.hide()
        paycheckDialog.hide()
        showLoadingDialog(false)
    }

    /**
     * The view model gets the error for analytics before the base class handles it.
     */
    override fun onStateError(error: Throwable) {
        vm?.onServerErrorAnalyticManagement(error)
        super.onStateError(error)
    }

    /**
     * The error goes to onInternalServerException, which uses onErrorAccepted for accept, and any
     * open loading dialog is closed. This method always returns true.
     */
    override fun onError(error: Throwable): Boolean {
        onInternalServerException(error, ::onErrorAccepted)
        showLoadingDialog(false)
        return true
    }

    /**
     * This ignores the onAcceptListener it is given and always passes ::onErrorAccepted to the
     * base class.
     */
    override fun onInternalServerException(
        error: Throwable,
        onAcceptListener: ((EmaDialogProvider) -> Unit)?
    ) {
        super.onInternalServerException(error, onAcceptListener = ::onErrorAccepted)
    }

    /**
     * The dialog argument is not used; accepting only tells the view model.
     */
    private fun onErrorAccepted(dialog: EmaDialogProvider) {
        vm?.onActionErrorAccepted()
    }

    /**
     * Like the internal-server case, the given listener is replaced so that accepting the
     * no-internet dialog goes to onErrorAccepted.
     */
    override fun onNoInternetException(
        error: NoInternetException,
        onAcceptListener: ((EmaDialogProvider) -> Unit)?
    ) {
        super.onNoInternetException(error, onAcceptListener = ::onErrorAccepted)
    }

    /**
     * The timeout dialog follows the same rule: its accept always reaches onErrorAccepted.
     */
    override fun onTimeoutException(
        error: TimeoutException,
        onAcceptListener: ((EmaDialogProvider) -> Unit)?
    ) {
        super.onTimeoutException(error, onAcceptListener = ::onErrorAccepted)
    }

    /**
     * true builds the loading dialog from the title and message strings and shows it; false only
     * hides it.
     */
    private fun showLoadingDialog(show: Boolean) {
        if (show) {
            val loadingTitle = getString(R.string.dialog_loading_title)
            val loadingMessage = getString(R.string.dialog_loading_message)
            loadingDialog.show(LoadingDialogData(loadingTitle, loadingMessage))
        } else {
            loadingDialog.hide()
        }
    }
}
