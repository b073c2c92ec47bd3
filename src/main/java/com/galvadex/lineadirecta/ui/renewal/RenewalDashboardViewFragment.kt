/*
 * Renders the renewal dashboard for one insurance policy and turns view-model signals into
 * dialogs, card clicks and navigation. The view model drives the fragment through two channels.
 * onNormal receives a RenewalDashboardViewState and redraws texts, container visibilities and the
 * advantage-card pager from its responseRenewalModel. onAlternative receives a coded EmaExtraData
 * and either shows one of the tag-resolved dialog providers or forwards a card click. User actions
 * end in calls on vm, which is assigned before any listener is installed. The notification
 * wording, price containers and cards depend on the model's currentMoment, payment and negotiation
 * flags, the policy type and isPenelope().
 */
package com.galvadex.lineadirecta.ui.renewal

import android.content.res.Configuration
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.dialog.info.InfoDialogData
import com.galvadex.lineadirecta.dialog.info.InfoDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogData
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogListener
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.addCharactersDivideWithSpaces
import com.galvadex.lineadirecta.domain.capitalizeWords
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.MomentRenewal
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.domain.toDate
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.toTimeStampFromDashYYYYMMDD
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.renewal.adapter.RenewalDashboardAdapter
import com.galvadex.lineadirecta.ui.renewal.card.CardRenewalModel
import com.galvadex.lineadirecta.ui.renewal.card.RenewalCardDetailViewFragment
import com.galvadex.lineadirecta.ui.renewal.card.TypeCard
import com.galvadex.lineadirecta.utils.fromHtml
import com.google.android.material.tabs.TabLayout
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Locale
import kotlin.math.roundToInt
import org.kodein.di.generic.instance

/**
 * Dependencies come from Kodein property delegates and are resolved when first read. Dialog
 * providers are looked up by tag, and several fields share a tag. Whether two fields with the same
 * tag get one object or two depends on how that binding is declared.
 */
class RenewalDashboardViewFragment :
    BaseToolbarsFragment<RenewalDashboardViewState, RenewalDashboardViewModel, RenewalNavigator.Navigation>() {

    /**
     * Assigned in onInitializedWithToolbarsManagement. Because it is lateinit, any read before
     * that assignment, for example from onPause, throws UninitializedPropertyAccessException.
     */
    lateinit var vm: RenewalDashboardViewModel

    /**
     * Every requireView().findViewById lookup in this class targets view IDs of this layout.
     */
    override val layoutId: Int = R.layout.fragment_renewal_dashboard

    override val navigator: RenewalNavigator by instance()
    override val viewModelSeed: RenewalDashboardViewModel by instance<RenewalDashboardViewModel>()
    /**
     * Used only by setCurrentMomentData to fill and dial the phone line of the call-moment
     * container.
     */
    private val phoneManager: PhoneListManager by instance()
    /**
     * Resolved with the same tag as consultPromotionsDialog. Its listener sends confirm to the web
     * renewal flow and reports analytics codes on each button.
     */
    private val renewalDialog: EmaDialogProvider by instance(
        tag = "KODEIN_TAG_DIALOG_REPORT"
    )
    /**
     * Shown for CONSULT_PROMOTIONS. Its confirm button calls vm.goToWebPromotionsAccept and
     * reports code 7 to dialogPayInWebAnalytics.
     */
    private val consultPromotionsDialog: EmaDialogProvider by instance(
        tag = "KODEIN_TAG_DIALOG_REPORT"
    )
    /**
     * Shown for the LOADING alternative. No listener is set for it, so it closes only through
     * hideDialogs at the start of the next onNormal.
     */
    private val loadingDialog: EmaDialogProvider by instance(
        tag = "KODEIN_TAG_DIALOG_LOADING"
    )
    /**
     * Shares its tag with requestDialog. Its confirm button dials phoneSelected, so that field
     * must be written before show is called.
     */
    private val renovationDialog: EmaDialogProvider by instance(
        tag = "KODEIN_TAG_DIALOG_RENEWAL"
    )
    /**
     * Shown for REQUEST_FAILED. All three of its listener callbacks only hide it.
     */
    private val requestDialog: EmaDialogProvider by instance(
        tag = "KODEIN_TAG_DIALOG_RENEWAL"
    )
    /**
     * Shown for alternative code 6. Each of its buttons and the back press only hide it.
     */
    private val confirmExitDialog: EmaDialogProvider by instance(
        tag = "KODEIN_TAG_DIALOG_SIMPLE"
    )
    /**
     * Shown for DIALOG_PAYMENT_SUCCESSFULLY. Both confirm and back only hide it.
     */
    private val paymentSuccessfullyDialog: EmaDialogProvider by instance(
        tag = "KODEIN_TAG_DIALOG_ACCEPT"
    )
    /**
     * Shown for DIALOG_UPSS. Dismissing it by cancel or back also calls navigateBack, so the user
     * leaves this screen.
     */
    private val upsssDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_INFO")
    /**
     * Holds the night bits that onNormal last compared. It starts at 0, so the first render counts
     * as a change unless the night bits are undefined. With Configuration.UI_MODE_NIGHT_NO (16),
     * the check 0 != 16 calls vm.onThemeChanged on the first state.
     */
    private var themeMode: Int? = 0
    /**
     * Set by the RENOVATION branch and read later by renovationDialog's confirm listener. It stays
     * empty until the first RENOVATION alternative and keeps its last value after that.
     */
    private var phoneSelected = ""

    /**
     * Masks uiMode down to Configuration.UI_MODE_NIGHT_MASK, so only a switch between light and
     * dark changes the value. Without a context the safe calls make it null, which also differs
     * from the starting 0.
     */
    private val actualThemeMode: Int?
        get() = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)

    /**
     * Used by onAlternative to choose the phone shown in the renovation and UPSS dialogs.
     */
    private val phonesManager by instance<PhoneListManager>()

    companion object {
        // Creates a RenewalCardDetailViewFragment, assigns its data property and returns that
        // fragment, not a dashboard instance.
        fun newInstance(data: CardRenewalModel): RenewalCardDetailViewFragment {
            val fragment = RenewalCardDetailViewFragment()
            fragment.data = data
            return fragment
        }
    }

    /**
     * Called by the base class once the view model exists. vm is assigned first because both
     * listener setups capture it in lambdas. setUpListeners uses requireView(), which throws if
     * this runs before the view is created.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: RenewalDashboardViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.vm = viewModel
        setupDialogListeners()
        setUpListeners()
    }

    /**
     * Calls vm.clearAlternativeStates after the base pause handling, each time the fragment
     * pauses.
     */
    override fun onPause() {
        super.onPause()
        vm.clearAlternativeStates()
    }

    /**
     * These two containers get their listeners once, here, because their actions do not depend on
     * the state. Listeners that do depend on the state are set again on every onNormal.
     */
    private fun setUpListeners() {
        requireView().findViewById<ConstraintLayout>(R.id.renewalInformationPoliceContainer)
            .setOnClickListener {
                vm.onActionCapitalAndCoverages()
            }

        requireView().findViewById<ConstraintLayout>(R.id.lyPaymentMethod).setOnClickListener {
            vm.navigateToPaymentMethod()
        }
    }

    /**
     * Each branch builds its dialog data from resources at the moment the code arrives and shows
     * the matching provider. A dialog stays open until its listener hides it or the next onNormal
     * calls hideDialogs. Codes without a branch are ignored.
     */
    override fun onAlternative(data: EmaExtraData) {
        // Alternative state codes emitted by the view model
        when (data.type) {
            RenewalDashboardViewModel.CARD_CLICKED -> {
                // Extra data that is not a CardRenewalModel is ignored. The card's typeCard then
                // decides whether a click navigates, opens a priced advantage or opens a web page.
                if (data.extraData is CardRenewalModel) {
                    val item = data.extraData as CardRenewalModel
                    when (item.typeCard) {
                        TypeCard.AMAZON -> {
                            // Cards of this type store the moment they were built in, because
                            // addCardInRecycler passes currentMoment. A card built at MOMENT_2
                            // opens promotions. A card built at any other moment opens the
                            // advantage with its price.
                            if (item.moment == MomentRenewal.MOMENT_2) {
                                vm.navigateToPromotions()
                            } else {
                                showAmazonInfoAdvantage(item.price)
                            }
                        }

                        // The card's price is the positive amount the card builder took from
                        // negCepsa.
                        TypeCard.CEPSA -> {
                            showCepsaInfoAdvantage(item.price)
                        }

                        // The card's price is negECI, which the card builder only takes when it
                        // differs from 0.0.
                        TypeCard.ECI -> {
                            showECIInfoAdvantage(item.price)
                        }

                        // Built only for motor policies when indConductTop is true and
                        // isPenelope() is false. The click goes to the view model with no price or
                        // URL.
                        TypeCard.CONDUCTOP -> {
                            vm.onConductTopClicked()
                        }

                        else -> {
                            // A ref that already contains app/ is passed unchanged. The
                            // replacement-car, savings and under-26 cards are built with full URLs
                            // that contain /app/, so they take this path. Any other ref gets app/
                            // prepended, so vehicle.html becomes app/vehicle.html. Both
                            // isPenelope() branches produce the same text.
                            val urlApp = if (item.ref?.contains("app/") == true) {
                                item.ref
                            } else {
                                if (item.ref?.contains("app/") == true) {
                                    item.ref
                                } else {
                                    if (isPenelope()) {
                                        "app/${item.ref}"
                                    } else {
                                        "app/${item.ref}"
                                    }
                                }
                            }
                            // A null advantageCode is passed on as an empty code.
                            // showLDAInfoAdvantage drops the click only when the URL is null or
                            // empty.
                            showLDAInfoAdvantage(urlApp, item.advantageCode ?: "")
                        }
                    }
                }
            }

            // No branch in this method hides the loading dialog. It stays up until hideDialogs
            // runs at the start of the next onNormal.
            RenewalDashboardViewModel.LOADING -> {
                val title = resources.getString(R.string.dialog_loading_title)
                val message = resources.getString(R.string.dialog_loading_message)
                val loadingDialogData = LoadingDialogData(
                    title = title,
                    message = message
                )
                loadingDialog.show(loadingDialogData)
            }

            RenewalDashboardViewModel.RENOVATION -> {
                // Extra data must be a PoliceModel.Type for this code. The cast throws for any
                // other value.
                val policeType = data.extraData as PoliceModel.Type
                @DrawableRes val icon = R.drawable.ic_alert_circle
                // When isPenelope() is true, the motor phone is used for every policy type.
                // Otherwise car and motorbike get the motor phone and home gets the home phone.
                // The inner when is an expression with no else, so adding a PoliceModel.Type
                // constant stops it compiling until that constant is handled.
                val phone = when {
                    isPenelope() -> {
                        phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                    }

                    else -> when (policeType) {
                        PoliceModel.Type.CAR, PoliceModel.Type.MOTORBIKE -> {
                            phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                        }

                        PoliceModel.Type.HOME -> {
                            phonesManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
                        }
                    }
                }
                // Stored before show, so renovationDialog's confirm listener dials the same number
                // that goes into the dialog data.
                phoneSelected = phone
                val drawable = ResourcesCompat.getDrawable(resources, icon, context?.theme)
                val title = getString(R.string.dialog_renovation)
                val buttonText = getString(R.string.dialog_renovation_call)
                val conditions = getString(R.string.dialog_renovation_conditions)
                val extraMessage = getString(R.string.accept)

                // RenewalDialogData is built by position. Several neighbouring arguments share a
                // type, including three booleans and several strings. Swapping two of them still
                // compiles, so the order must be checked against its constructor.
                val data = RenewalDialogData(
                    title,
                    buttonText,
                    extraMessage,
                    null,
                    phone,
                    conditions,
                    drawable,
                    false,
                    true,
                    true,
                    0.9f
                )
                renovationDialog.show(data)
            }

            RenewalDashboardViewModel.REQUEST_FAILED -> {
                val drawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_alert_circle,
                    context?.theme
                )
                // This text goes in the same argument position that carries the phone number in
                // the RENOVATION dialog.
                val firstTextException = getString(R.string.client_data_add_phone)
                val title = getString(R.string.dialog_failed_request)
                val description = getString(R.string.dialog_failed_request_description)
                val data = RenewalDialogData(
                    title,
                    description,
                    "",
                    null,
                    firstTextException,
                    null,
                    drawable,
                    false,
                    true,
                    true,
                    0.9f
                )
                requestDialog.show(data)
            }

            // The providers for this branch and for renewalDialog are resolved with the same
            // report-dialog tag.
            RenewalDashboardViewModel.CONSULT_PROMOTIONS -> {
                val title = resources.getString(R.string.dialog_consult_promotions_web_title)
                val description =
                    resources.getString(R.string.dialog_consult_promotions_web_description)
                val link = ""
                val acceptButton =
                    resources.getString(R.string.dialog_consult_promotions_web_button)
                val cancelButton = resources.getString(R.string.dialog_renewal_continue_app)
                val drawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_megaphone,
                    context?.theme
                )
                // ReportDialogData is positional too. The drawable comes first, then the texts,
                // then a mix of booleans and one null. Neighbouring booleans can be swapped
                // without a compile error.
                val consultPromotionsDialogData = ReportDialogData(
                    drawable,
                    title,
                    description,
                    link,
                    acceptButton,
                    cancelButton,
                    true,
                    false,
                    null,
                    false,
                    true,
                    true
                )
                consultPromotionsDialog.show(consultPromotionsDialogData)
            }

            RenewalDashboardViewModel.DIALOG_PAYMENT_SUCCESSFULLY -> {
                val drawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_ok,
                    context?.theme
                )
                val message = resources.getString(R.string.receipts_dialog_message_payment_successfully)
                val acceptButton = resources.getString(R.string.accept)
                // AcceptDialogData takes the message first and the drawable last, with a boolean
                // and two empty texts in between.
                val data = AcceptDialogData(
                    message,
                    "",
                    false,
                    acceptButton,
                    "",
                    drawable
                )
                paymentSuccessfullyDialog.show(data)
            }

            RenewalDashboardViewModel.DIALOG_UPSS -> {
                val title = getString(R.string.expired_session_ups)
                // Same cast rule as in RENOVATION. The phone is chosen the same way, but it is not
                // written to phoneSelected because this dialog has no call button.
                val policeType = data.extraData as PoliceModel.Type
                val phone = if (isPenelope()) {
                    phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                } else {
                    when (policeType) {
                        PoliceModel.Type.CAR, PoliceModel.Type.MOTORBIKE -> {
                            phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                        }

                        PoliceModel.Type.HOME -> {
                            phonesManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
                        }
                    }
                }
                // The chosen phone fills two placeholders of the message format, so the string
                // must have exactly two arguments for it.
                val block = getString(R.string.receipts_dialog_message_upsss, phone, phone)
                // Uses requireActivity().theme, so this branch throws when the fragment is
                // detached. The other branches pass a null theme through context?.theme in that
                // case.
                val drawable =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_pay_error, requireActivity().theme)
                val action = resources.getString(R.string.receipts_dialog_option_come_back)
                val data = InfoDialogData(
                    title,
                    block,
                    drawable,
                    80,
                    false,
                    0.0f,
                    null,
                    action
                )
                upsssDialog.show(data)
            }

            // Matched by the literal value 6, not by a named constant. The view model must emit
            // exactly that type for the confirm-exit dialog to appear.
            6 -> {
                val title = resources.getString(R.string.receipts_dialog_title_confirm_exit)
                val item = resources.getString(R.string.continue_)
                val drawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_alert_circle,
                    context?.theme
                )
                val mainButton = resources.getString(R.string.dialog_close_session_get_out)
                // SimpleDialogData is positional. Its second text is passed empty and the title
                // and body are both centred.
                val data = SimpleDialogData(
                    title,
                    "",
                    item,
                    mainButton,
                    null,
                    SimpleDialogData.Gravity.CENTER,
                    SimpleDialogData.Gravity.CENTER,
                    false,
                    false,
                    drawable,
                    0,
                    false,
                    0.9f
                )
                confirmExitDialog.show(data)
            }
        }
    }

    /**
     * Redraws the whole dashboard from one state. Dialogs are closed first. Next come the
     * model-dependent texts and the moment containers. Only after that are view visibilities read
     * for analytics. A null responseRenewalModel sends the fragment to onStateError, but this
     * method keeps going and still applies the state's payment text, arrow, pager and bottom view.
     */
    override fun onNormal(data: RenewalDashboardViewState) {
        hideDialogs()
        // Example: night mode turns on while the screen is open. The stored 16 differs from the
        // new 32, so themeMode is updated and vm.onThemeChanged is called once for that switch.
        if (this.themeMode != this.actualThemeMode) {
            themeMode = this.actualThemeMode
            vm.onThemeChanged()
        }
        data.responseRenewalModel?.let {
            // The description is lowercased with the default locale and then passed through
            // capitalizeWords, so the title's look does not depend on the model's casing. A null
            // description writes a null text, which a TextView shows as empty.
            requireView().findViewById<TextView>(R.id.renewalInformationPoliceTitle).text =
                it.descProductoContratado?.lowercase(Locale.getDefault())?.capitalizeWords()
        } ?: run {
            onStateError(Throwable())
        }
        data.responseRenewalModel?.let {
            requireView().findViewById<TextView>(R.id.renewalInformationDatesStartValue).text =
                it.fecVigorRenov?.toTimeStampFromDashYYYYMMDD()?.toFormatDDMMYYYY()
            requireView().findViewById<TextView>(R.id.renewalInformationDatesFinalAmountValue).text =
                it.primaRenovAct.toString().toDecimalCurrency()
            // setOnClickListener replaces the listener from the previous render, so the click
            // always uses the latest state. With a blank or null numCard the click goes to
            // renewalButtonClick. Otherwise it goes to bottomPayButtonClicked.
            requireView().findViewById<Button>(R.id.renewalPriceContainerPayNowButton)
                .setOnClickListener {
                    if (data.responseRenewalModel?.numCard.isNullOrBlank()) {
                        vm.renewalButtonClick()
                    } else {
                        vm.bottomPayButtonClicked()
                    }
                }
            // Runs before the refund toggles below. Those toggles only change the amount label,
            // the amount value and the see-amount link, so they cannot undo the container choices
            // made in setCurrentMomentData.
            setCurrentMomentData(it, data)

            // With a conditional refund, the final amount label and value are hidden and the
            // see-amount link is shown. Without one, it is the reverse. The amount container's
            // click handler later reads this link's visibility.
            val hasConditionalRefund = it.hasConditionalRefund()
            requireView().findViewById<TextView>(R.id.renewalInformationDatesFinalAmount)
                .isVisible(!hasConditionalRefund)
            requireView().findViewById<TextView>(R.id.renewalInformationDatesFinalAmountValue)
                .isVisible(!hasConditionalRefund)
            requireView().findViewById<TextView>(R.id.tvRenewalInfoSeeAmount)
                .isVisible(hasConditionalRefund)
        } ?: run {
            onStateError(Throwable())
        }
        // Only the button's own visibility flag is read, so the analytics call follows what the
        // layout or earlier code set on the button itself.
        requireView().findViewById<Button>(R.id.renewalPriceContainerPayNowButton).run {
            if (this.visibility == View.VISIBLE) {
                vm.onRenewalPayNowButtonAnalytics()
            }
        }

        // getPaymentInfo gets a Context because it builds the text from resources.
        requireView().findViewById<TextView>(R.id.renewalPaymentMethode)
            .text = data.getPaymentInfo(requireContext())

        // showAmountArrow is evaluated twice, once for the arrow and once for the listener, so
        // both decisions come from the same state.
        requireView().findViewById<ImageView>(R.id.renewalInformationDatesArrow)
            .visibility = if (data.showAmountArrow()) View.VISIBLE else View.GONE
        // The container listener is installed only while the arrow shows. The visibility check
        // inside it runs at click time, so it sees what the refund toggle above last set. Example:
        // with a conditional refund, one click calls both onActionDetailAmountAndReceipts and
        // onSeeAmountClicked.
        if (data.showAmountArrow()) {
            requireView().findViewById<ConstraintLayout>(R.id.renewalInformationDatesContainer)
                .setOnClickListener {
                    vm.onActionDetailAmountAndReceipts()
                    if (requireView().findViewById<TextView>(R.id.tvRenewalInfoSeeAmount)
                            .visibility == View.VISIBLE
                    ) {
                        vm.onSeeAmountClicked()
                    }
                }
        }

        // The pager and bottom texts are set after the moment containers. The bottom view reads
        // only numCard and cod3TipoPago.
        setupRenewalViewPager(data)
        setupRenewalBottomView(data)

        // Reported on every render while the payment method row is visible, so this analytics call
        // repeats each time a normal state arrives.
        if (requireView().findViewById<ConstraintLayout>(R.id.lyPaymentMethod).visibility == View.VISIBLE) {
            vm.onPayTypeShowed()
        }
    }

    /**
     * Chooses both bottom texts by whether numCard is blank. With a card, cod3TipoPago equal to
     * CONST_ANNUAL gives the annual caption, and any other value, null included, gives the
     * quarterly one. Without a card, both texts use the renew-with-card wording. fromHtml renders
     * the markup held in these strings.
     */
    private fun setupRenewalBottomView(data: RenewalDashboardViewState) {
        requireView().findViewById<TextView>(R.id.renewalPriceContainerPayNowText).text =
            getString(
                if (data.responseRenewalModel?.numCard.isNullOrBlank().not()) {
                    if (data.responseRenewalModel?.cod3TipoPago == RenewalDashboardViewState.CONST_ANNUAL) {
                        R.string.my_renewal_payment_periodicity_annual_title
                    } else {
                        R.string.my_renewal_payment_periodicity_quarterly_title
                    }
                } else {
                    R.string.my_renewal_renew_with_card_title
                }
            ).fromHtml()

        requireView().findViewById<Button>(R.id.renewalPriceContainerPayNowButton).text =
            getString(
                if (data.responseRenewalModel?.numCard.isNullOrBlank().not()) {
                    R.string.my_renewal_payment_with_card
                } else {
                    R.string.my_renewal_renew_with_card
                }
            ).fromHtml()
    }

    /**
     * Chooses the notification message and which price containers show, based on the model's
     * currentMoment. The notification container is turned on for MOMENT_0, MOMENT_1 and MOMENT_2,
     * and any other moment changes nothing inside the when. The conditional-refund check after the
     * when has the last word on the pay container.
     */
    private fun setCurrentMomentData(
        it: ResponseRenewalModel,
        data: RenewalDashboardViewState
    ) {
        when (it.currentMoment) {
            MomentRenewal.MOMENT_0 -> {
                requireView().findViewById<ConstraintLayout>(R.id.renewalNotificationContainer).apply {
                    visibility = View.VISIBLE
                }
                // Both versions must be non-null and non-zero, with versionCot greater than
                // versionOper, for the moment-one wording to be used. Example: versionCot 3 and
                // versionOper 2 go to getMomentOne. 2 and 0, or 2 and 2, keep the moment-zero
                // text. The null checks mean the ?: 0 fallbacks are never reached.
                if ((it.versionCot != null && it.versionOper != null) &&
                    ((it.versionCot != 0 && it.versionOper != 0) &&
                        (it.versionCot ?: 0) > (it.versionOper ?: 0))
                ) {
                    getMomentOne(it, data)
                } else {
                    // With supplements, a second line names the model's brand and model. This
                    // method only turns that line on and never turns it off.
                    if (data.hasSupplements()) {
                        requireView().findViewById<TextView>(R.id.renewalBrandNotificationMessage).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.renewalNotificationMessage).text =
                            getString(
                                R.string.my_renewal_moment_0,
                                it.fecVigorRenov?.toTimeStampFromDashYYYYMMDD()?.toFormatDDMMYYYY()
                            ).fromHtml()
                        requireView().findViewById<TextView>(R.id.renewalBrandNotificationMessage).text =
                            getString(
                                R.string.my_renewal_moment_0_supplement,
                                it.brand, it.model
                            ).fromHtml()
                    } else {
                        requireView().findViewById<TextView>(R.id.renewalNotificationMessage).text =
                            getString(
                                R.string.my_renewal_moment_0,
                                it.fecVigorRenov?.toTimeStampFromDashYYYYMMDD()?.toFormatDDMMYYYY()
                            ).fromHtml()
                    }
                }
                // Both analytics calls run for MOMENT_0 whichever message branch was taken. When
                // getMomentOne was used and the state is client-modified,
                // onMomentOneCustomerShowed is reported as well.
                vm.onMomentZeroShowed()
                vm.onRenewalCallDoneAnalytics()
            }

            MomentRenewal.MOMENT_1 -> {
                requireView().findViewById<ConstraintLayout>(R.id.renewalNotificationContainer).apply {
                    visibility = View.VISIBLE
                }
                // MOMENT_1 always takes its wording from getMomentOne, before the price containers
                // are decided.
                getMomentOne(it, data)
                vm.onRenewalCallDoneAnalytics()

                // The call block needs a positive descNegParcial and indPrimerReciboPagado equal
                // to "N". A null discount counts as 0.0 and fails the test. Example: a discount of
                // 25.0 with "N" enters this block. The same discount with any other flag value
                // shows the pay container instead.
                if ((it.descNegParcial ?: 0.0) > 0.0 &&
                    it.indPrimerReciboPagado == "N"
                ) {
                    requireView().findViewById<ConstraintLayout>(R.id.renewalPriceContainerCallMoment).apply {
                        visibility = View.VISIBLE
                    }
                    vm.onRenewalShowCallAnalytics()

                    // When indNegociacionParcialAsumida is "S", the pay container is hidden and
                    // the call block is filled. With any other value, the call block is hidden
                    // again and the pay container shows the first receipt total.
                    if (it.indNegociacionParcialAsumida == "S") {
                        requireView().findViewById<ConstraintLayout>(R.id.renewalPriceContainerPayMoment)
                            .isVisible(false)

                        // Home policies get the home phone. Every other type, and a null police,
                        // get the motor phone. The string formatted by
                        // addCharactersDivideWithSpaces(3) goes both into the text and to
                        // vm.goToCall.
                        val phone = if (data.police?.type == PoliceModel.Type.HOME) {
                            phoneManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
                                .addCharactersDivideWithSpaces(3)
                        } else {
                            phoneManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                                .addCharactersDivideWithSpaces(3)
                        }
                        requireView().findViewById<TextView>(R.id.renewalPriceCallMomentPhone).text =
                            getString(R.string.renewal_dashboard_discount_description_phone, phone)
                                .fromHtml()
                        requireView().findViewById<TextView>(R.id.renewalPriceCallMomentTitle).text =
                            getString(
                                R.string.renewal_dashboard_discount,
                                it.descNegParcial.toString().toDecimalCurrency()
                            ).fromHtml()
                        requireView().findViewById<TextView>(R.id.renewalPriceCallMomentSubtitle).text =
                            getString(
                                if (it.tablaRecibos?.size == 1) {
                                    R.string.my_renewal_amounts_and_receipts_card_discount_description
                                } else {
                                    R.string.my_renewal_amounts_and_receipts_card_discount_description_first_receipt
                                }
                            ).fromHtml()

                        // Only the phone text colour changes under isPenelope(). The colour is
                        // read with the context theme, which throws if the fragment has no
                        // context.
                        if (isPenelope()) {
                            requireView().findViewById<TextView>(R.id.renewalPriceCallMomentPhone).setTextColor(
                                resources.getColor(R.color.color_ruby, requireContext().theme)
                            )
                        }

                        requireView().findViewById<LinearLayout>(R.id.renewalPriceCallMomentPhoneContainer)
                            .setOnClickListener {
                                vm.goToCall(phone)
                            }
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.renewalPriceContainerCallMoment).visibility =
                            View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.renewalPriceContainerPayMoment).visibility =
                            View.VISIBLE

                        // The total is read only when the receipt list is non-empty, so first()
                        // cannot throw. When the list is empty, the price value keeps whatever
                        // text it had before.
                        if (it.beanListadoRecibos?.listaRecibos.isNullOrEmpty().not()) {
                            requireView().findViewById<TextView>(R.id.renewalPriceContainerPaidPriceValue).text =
                                it.beanListadoRecibos?.listaRecibos?.first()?.importeTotal.toString()
                                    .toDecimalCurrency()
                        }
                    }
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.renewalPriceContainerCallMoment)
                        .visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.renewalPriceContainerPayMoment).visibility =
                        View.VISIBLE
                }

                // Reported for every MOMENT_1 path, after the containers are settled.
                vm.onMomentOneShowed()
            }

            MomentRenewal.MOMENT_2 -> {
                requireView().findViewById<ConstraintLayout>(R.id.renewalNotificationContainer).apply {
                    visibility = View.VISIBLE
                }

                // A paid renewal uses the moment-two wording. The same supplement rule as MOMENT_0
                // adds the brand and model line.
                if (data.isPaid()) {
                    if (data.hasSupplements()) {
                        requireView().findViewById<TextView>(R.id.renewalBrandNotificationMessage).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.renewalNotificationMessage).text =
                            getString(
                                R.string.my_renewal_moment_2,
                                it.fecVigorRenov?.toTimeStampFromDashYYYYMMDD()?.toFormatDDMMYYYY()
                            ).fromHtml()

                        requireView().findViewById<TextView>(R.id.renewalBrandNotificationMessage).text =
                            getString(
                                R.string.my_renewal_moment_2_supplement,
                                it.brand, it.model
                            ).fromHtml()
                    } else {
                        requireView().findViewById<TextView>(R.id.renewalNotificationMessage).text =
                            getString(
                                R.string.my_renewal_moment_2,
                                it.fecVigorRenov?.toTimeStampFromDashYYYYMMDD()?.toFormatDDMMYYYY()
                            ).fromHtml()
                    }
                    // A paid renewal hides the pay, paid and call containers, so by this point the
                    // price area is empty.
                    requireView().findViewById<ConstraintLayout>(R.id.renewalPriceContainerPayMoment)
                        .isVisible(false)

                    requireView().findViewById<ConstraintLayout>(R.id.renewalPriceContainerPaid)
                        .isVisible(false)

                    requireView().findViewById<ConstraintLayout>(R.id.renewalPriceContainerCallMoment)
                        .isVisible(false)

                    vm.onMomentTwoShowed()
                } else {
                    // Unpaid: the pay container shows unless isInNegotiations is true, and the
                    // message comes from getMomentOne. onMomentTwoShowed is not reported on this
                    // path.
                    requireView().findViewById<ConstraintLayout>(R.id.renewalPriceContainerPayMoment)
                        .isVisible(it.isInNegotiations().not())
                    getMomentOne(it, data)
                }

                // Checked after the paid/unpaid split, so with "S" a paid renewal shows the call
                // container again after it was hidden above. Unlike MOMENT_1, this needs no
                // positive discount and no unpaid first receipt, and it leaves the subtitle
                // untouched.
                if (it.indNegociacionParcialAsumida == "S") {
                    requireView().findViewById<ConstraintLayout>(R.id.renewalPriceContainerCallMoment).apply {
                        visibility = View.VISIBLE
                    }
                    vm.onRenewalShowCallAnalytics()
                    val phone = if (data.police?.type == PoliceModel.Type.HOME) {
                        phoneManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
                            .addCharactersDivideWithSpaces(3)
                    } else {
                        phoneManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                            .addCharactersDivideWithSpaces(3)
                    }
                    requireView().findViewById<TextView>(R.id.renewalPriceCallMomentPhone).text =
                        getString(R.string.renewal_dashboard_discount_description_phone, phone)
                            .fromHtml()
                    requireView().findViewById<TextView>(R.id.renewalPriceCallMomentTitle).text =
                        getString(
                            R.string.renewal_dashboard_discount,
                            it.descNegParcial.toString().toDecimalCurrency()
                        ).fromHtml()

                    if (isPenelope()) {
                        requireView().findViewById<TextView>(R.id.renewalPriceCallMomentPhone).setTextColor(
                            resources.getColor(R.color.color_ruby, requireContext().theme)
                        )
                    }

                    requireView().findViewById<LinearLayout>(R.id.renewalPriceCallMomentPhoneContainer)
                        .setOnClickListener {
                            vm.goToCall(phone)
                        }
                }
            }

            else -> {}
        }

        // Applied after every moment branch, so with a conditional refund the pay container shows
        // exactly when needFirstReceiptToBePaid is true, whatever the moment chose.
        if (it.hasConditionalRefund()) {
            requireView().findViewById<ConstraintLayout>(R.id.renewalPriceContainerPayMoment)
                .isVisible(it.needFirstReceiptToBePaid())
        }
    }

    /**
     * Writes the notification wording for a changed renewal. Client changes use dateStart.
     * Otherwise, isModifiedByLdaSys reuses the moment-zero text with the effective renewal date,
     * and the remaining case uses dateStart. Each wording has a supplement variant that adds the
     * brand and model line. Only the client branch reports onMomentOneCustomerShowed.
     */
    private fun getMomentOne(it: ResponseRenewalModel, data: RenewalDashboardViewState) {
        // When fechaUltNegoc equals the fixed literal, the start falls back to fecAlta. When
        // fecAlta equals it, the end falls back to fechaUltNegoc. If both hold the literal, both
        // keep it.
        var dateStart = if (it.fechaUltNegoc == "0001-01-01") {
            it.fecAlta
        } else {
            it.fechaUltNegoc
        }
        var dateEnd = if (it.fecAlta == "0001-01-01") {
            it.fechaUltNegoc
        } else {
            it.fecAlta
        }

        // Both dates are parsed as dd/MM/yyyy and the later of the two wins. If fecAlta parses
        // after fechaUltNegoc, or fechaUltNegoc is missing, the start date shown becomes
        // fecAlta; otherwise fechaUltNegoc stays.
        dateEnd?.toDate("dd/MM/yyyy")?.let { endDate ->
            if (dateStart?.toDate("dd/MM/yyyy")?.let { endDate.after(it) } != false) {
                dateStart = dateEnd
            }
        }

        // Used only by the isModifiedByLdaSys branch. A null fecVigorRenov puts null into the
        // format argument.
        val dateRenovation = it.fecVigorRenov?.toTimeStampFromDashYYYYMMDD()?.toFormatDDMMYYYY()
        // Checked before isModifiedByLdaSys, so a state for which both are true gets the client
        // wording.
        if (data.isModifiedByClient()) {
            if (data.hasSupplements()) {
                requireView().findViewById<TextView>(R.id.renewalBrandNotificationMessage).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.renewalNotificationMessage).text =
                    getString(R.string.my_renewal_moment_1_customer, dateStart).fromHtml()

                requireView().findViewById<TextView>(R.id.renewalBrandNotificationMessage).text =
                    getString(R.string.my_renewal_moment_1_customer_supplement, it.brand, it.model)
                        .fromHtml()
            } else {
                requireView().findViewById<TextView>(R.id.renewalNotificationMessage).text =
                    getString(R.string.my_renewal_moment_1_customer, dateStart).fromHtml()
            }
            vm.onMomentOneCustomerShowed()
        } else {
            if (data.isModifiedByLdaSys()) {
                if (data.hasSupplements()) {
                    requireView().findViewById<TextView>(R.id.renewalBrandNotificationMessage).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.renewalNotificationMessage).text =
                        getString(R.string.my_renewal_moment_0, dateRenovation).fromHtml()

                    requireView().findViewById<TextView>(R.id.renewalBrandNotificationMessage).text =
                        getString(R.string.my_renewal_moment_0_supplement, it.brand, it.model).fromHtml()
                } else {
                    requireView().findViewById<TextView>(R.id.renewalNotificationMessage).text =
                        getString(R.string.my_renewal_moment_0, dateRenovation).fromHtml()
                }
            } else {
                if (data.hasSupplements()) {
                    requireView().findViewById<TextView>(R.id.renewalBrandNotificationMessage).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.renewalNotificationMessage).text =
                        getString(R.string.my_renewal_moment_1_galgo, dateStart).fromHtml()

                    requireView().findViewById<TextView>(R.id.renewalBrandNotificationMessage).text =
                        getString(
                            R.string.my_renewal_moment_1_galgo_supplement,
                            it.brand,
                            it.model
                        ).fromHtml()
                } else {
                    requireView().findViewById<TextView>(R.id.renewalNotificationMessage).text =
                        getString(R.string.my_renewal_moment_1_galgo, dateStart).fromHtml()
                }
            }
        }
    }

    /**
     * Single events are not handled on this screen. Every signal this fragment reacts to arrives
     * through onNormal or onAlternative.
     */
    override fun onSingleEvent(data: EmaExtraData) {}

    /**
     * Hides all eight providers. onNormal calls this first, so any normal state closes the loading
     * dialog and any other dialog opened by an earlier alternative.
     */
    private fun hideDialogs() {
        renewalDialog.hide()
        consultPromotionsDialog.hide()
        loadingDialog.hide()
        renovationDialog.hide()
        requestDialog.hide()
        confirmExitDialog.hide()
        paymentSuccessfullyDialog.hide()
        upsssDialog.hide()
    }

    /**
     * Fills the card pager from the state and sizes it from the screen width. The tab layout acts
     * as the page indicator.
     */
    private fun setupRenewalViewPager(data: RenewalDashboardViewState) {
        val listCardsRenewal = addCardInRecycler(data)
        // An empty list hides the whole card section and skips the adapter, layout tuning and card
        // analytics.
        if (listCardsRenewal.isEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.renewalCardsContainer).run {
                visibility = View.GONE
            }
        } else {
            val displayMetrics = requireContext().resources.displayMetrics
            // Padding and height both scale with the screen width. At 1080 px, viewParentMargin is
            // 324 px, giving 162 px of padding per side, and the pager height is 918 px. The page
            // itself is then 756 px wide, so the neighbouring cards show at the edges.
            @Dimension val viewParentMargin = displayMetrics.widthPixels.times(0.3f)
            @Dimension val viewChildHeight = displayMetrics.widthPixels.times(0.85f)

            requireView().findViewById<ViewPager>(R.id.renewalCardsContainerViewPager).layoutParams =
                requireView().findViewById<ViewPager>(R.id.renewalCardsContainerViewPager).layoutParams.apply { height = viewChildHeight.roundToInt() }

            // A new adapter is built on every render, but it is attached only if the pager has
            // none.
            val fragmentAdapter = RenewalDashboardAdapter(
                listCardsRenewal,
                childFragmentManager,
                vm
            )
            // Because of this check, vm.onAdapterUpdated fires only once per pager instance. Later
            // renders keep the adapter and the card list attached first.
            if (requireView().findViewById<ViewPager>(R.id.renewalCardsContainerViewPager).adapter == null) {
                requireView().findViewById<ViewPager>(R.id.renewalCardsContainerViewPager).adapter =
                    fragmentAdapter
                vm.onAdapterUpdated()
            }
            @Dimension val viewChildMinimumWidth =
                resources.getDimension(R.dimen.space_viewpager_transformation)

            requireView().findViewById<ViewPager>(R.id.renewalCardsContainerViewPager).setPadding(
                viewParentMargin.toInt().div(2),
                0,
                viewParentMargin.toInt().div(2),
                0
            )
            // The page gap is a quarter of the dimension resource. Example: a 40 px dimension
            // gives a 10 px gap.
            requireView().findViewById<ViewPager>(R.id.renewalCardsContainerViewPager).pageMargin =
                viewChildMinimumWidth.toInt().div(4)
            // With clipToPadding false, the pager draws pages inside its side padding, which is
            // what lets the neighbouring cards appear in those 162 px strips.
            requireView().findViewById<ViewPager>(R.id.renewalCardsContainerViewPager).clipToPadding =
                false
            // Passing true asks TabLayout to rebuild its tabs when the pager's adapter data
            // changes.
            requireView().findViewById<TabLayout>(R.id.renewalCardsContainerTabLayout)
                .setupWithViewPager(
                    requireView().findViewById<ViewPager>(R.id.renewalCardsContainerViewPager),
                    true
                )
            // Both card analytics calls run on every render that produces cards, with the full
            // list.
            vm.onMyRenewalsCardShow()
            vm.showCardAnalytic(listCardsRenewal)
        }
    }

    /**
     * Returns the cards in display order. Car and motorbike policies go to cardsRenewalMotor and
     * home policies to cardsRenewalHome. A null model, or any other or null policy type, returns
     * an empty list, which hides the card section.
     */
    private fun addCardInRecycler(data: RenewalDashboardViewState): MutableList<CardRenewalModel> {
        val listCardsRenewal = mutableListOf<CardRenewalModel>()
        // The priced amounts are read once here and passed to the builders, which check them again
        // against the model before adding a card.
        val negAmazon = data.responseRenewalModel?.negAmazon
        val negSuma = data.responseRenewalModel?.negSuma
        val negCepsa = data.responseRenewalModel?.negCepsa

        data.responseRenewalModel?.let {
            when (data.police?.type) {
                PoliceModel.Type.CAR, PoliceModel.Type.MOTORBIKE -> {
                    cardsRenewalMotor(
                        renewalData = it,
                        data = data,
                        responseRenewalModel = it,
                        listCardsRenewal = listCardsRenewal,
                        negSuma = negSuma,
                        negAmazon = negAmazon,
                        negCepsa = negCepsa
                    )
                }

                PoliceModel.Type.HOME -> {
                    cardsRenewalHome(
                        renewalData = it,
                        data = data,
                        responseRenewalModel = it,
                        listCardsRenewal = listCardsRenewal,
                        negCepsa = negCepsa,
                        negAmazon = negAmazon
                    )
                }

                else -> { }
            }
        }
        return listCardsRenewal
    }

    /**
     * Adds motor-policy cards in a fixed order. Conduct-top comes first, then the gift card, then
     * cards that depend on currentMoment. renewalData and responseRenewalModel receive the same
     * object from addCardInRecycler.
     */
    private fun cardsRenewalMotor(
        renewalData: ResponseRenewalModel,
        data: RenewalDashboardViewState,
        responseRenewalModel: ResponseRenewalModel,
        listCardsRenewal: MutableList<CardRenewalModel>,
        negSuma: Double?,
        negAmazon: Double?,
        negCepsa: Double?
    ) {
        // Needs indConductTop to be exactly true, so a null flag adds no card, and isPenelope()
        // must be false.
        if ((data.responseRenewalModel?.indConductTop == true) && !isPenelope()) {
            val cardConductTop = CardRenewalModel(
                null,
                getString(R.string.conducttop_card_description),
                null,
                null,
                TypeCard.CONDUCTOP
            )
            listCardsRenewal.add(cardConductTop)
        }
        // Gift card shown for an unpaid first receipt with a creative, or for an ECI campaign renewal
        if ((
            data.responseRenewalModel?.indPrimerReciboPagado == "N" &&
                responseRenewalModel.urlCreatividadEci.isNullOrEmpty().not()
            ) || (
            responseRenewalModel.estadoRenov == "R2" &&
                responseRenewalModel.indCampanyaECI == "S"
            )
        ) {
            // The card is added whenever negECI differs from 0.0. It stores that amount as its
            // price, and onAlternative passes it to onActionGoToAdvantages.
            if (responseRenewalModel.negECI != 0.0) {
                val cardEci = CardRenewalModel(
                    null,
                    getString(R.string.my_advantages_gift_card_corte_ingles),
                    null,
                    responseRenewalModel.negECI,
                    TypeCard.ECI
                )
                listCardsRenewal.add(cardEci)
            }
        }
        // MOMENT_0 order: coverage cards, replacement car, savings, the fuel card, the other
        // priced card, under-26. MOMENT_1 and MOMENT_2 put the two priced cards first, in reverse
        // order, and add the tablaCobReg rows. Other moments add nothing here.
        when (renewalData.currentMoment) {
            MomentRenewal.MOMENT_0 -> {
                data.responseRenewalModel?.tablaCobVci?.forEach {
                    // At MOMENT_0, a row needs a non-empty clvGarVci. At MOMENT_1 and MOMENT_2, it
                    // needs a non-empty descriGarVci instead.
                    if (it.clvGarVci.isNullOrEmpty().not()) {
                        listCardsRenewal.add(
                            CardRenewalModel(
                                it.urlHtml,
                                getString(R.string.renewal_dashboard_paid_adavantages_improve_your_insurance_car),
                                it.descriGarVci,
                                null,
                                TypeCard.GENERIC,
                                advantageCode = it.clvGarVci
                            )
                        )
                    }
                }
                data.responseRenewalModel?.let {
                    // segmentDigit "SINIESTR" adds the replacement-vehicle page. Its URL host
                    // depends on isPenelope(), and the ref always contains app/.
                    if (it.segmentDigit == "SINIESTR") {
                        listCardsRenewal.add(
                            CardRenewalModel(
                                "${if (isPenelope()) {
                                    "https://www.insurer-b.example/app/"
                                } else {
                                    "https://www.insurer-a.example/app/"
                                }}vehiculo-de-sustitucion-gratuito.html",
                                getString(R.string.renewal_dashboard_paid_adavantages_replacement_car_title),
                                null,
                                null,
                                TypeCard.GENERIC
                            )
                        )
                    }
                }
                // primaRenovAnt.compareTo(primaRenovAct) must be 1, meaning last year's premium
                // was higher, and there must be no conditional refund. Example: previous 420.0 and
                // current 380.0 add the savings card. A null in either premium makes the
                // comparison null, so no card is added.
                if (data.responseRenewalModel?.primaRenovAct?.let { responseRenewalModel.primaRenovAnt?.compareTo(it) } == 1 &&
                    responseRenewalModel.hasConditionalRefund().not()
                ) {
                    listCardsRenewal.add(
                        CardRenewalModel(
                            "${if (isPenelope()) {
                                "https://www.insurer-b.example/app/"
                            } else {
                                "https://www.insurer-a.example/app/"
                            }}este-anyo-ahorras-en-tu-poliza.html",
                            getString(R.string.renewal_dashboard_paid_adavantages_congrats),
                            getString(R.string.renewal_dashboard_paid_adavantages_save_description),
                            null,
                            TypeCard.GENERIC
                        )
                    )
                }

                // The amount must be strictly greater than 0.0. Example: 15.0 adds the card and
                // 0.0 does not. The card also stores currentMoment for the click handling in
                // onAlternative.
                if (data.responseRenewalModel?.negCepsa != null &&
                    negCepsa != null &&
                    negCepsa.compareTo(0.0) == 1
                ) {
                    listCardsRenewal.add(
                        CardRenewalModel(
                            null,
                            getString(R.string.renewal_dashboard_paid_adavantages_cepsa_fuel_title),
                            null,
                            negCepsa,
                            TypeCard.CEPSA,
                            renewalData.currentMoment
                        )
                    )
                }

                if (data.responseRenewalModel?.negAmazon != null &&
                    negAmazon != null &&
                    negAmazon.compareTo(0.0) == 1
                ) {
                    listCardsRenewal.add(
                        CardRenewalModel(
                            null,
                            getString(R.string.renewal_dashboard_paid_adavantages_amazon_title),
                            null,
                            negAmazon,
                            TypeCard.AMAZON,
                            renewalData.currentMoment
                        )
                    )
                }
                // segmentDigit "INCMEN26" adds the under-26 driver page. It has both a title and a
                // description, unlike the replacement-car card.
                if (data.responseRenewalModel?.segmentDigit == "INCMEN26") {
                    listCardsRenewal.add(
                        CardRenewalModel(
                            "${if (isPenelope()) {
                                "https://www.insurer-b.example/app/"
                            } else {
                                "https://www.insurer-a.example/app/"
                            }}conductor-menor-de-26-anyos.html",
                            getString(R.string.renewal_dashboard_paid_adavantages_underage_driver_title),
                            getString(R.string.renewal_dashboard_paid_adavantages_underage_driver_description),
                            null,
                            TypeCard.GENERIC
                        )
                    )
                }
            }

            // Both moments share one card set. Only onAlternative tells them apart, through the
            // moment stored in the priced cards.
            MomentRenewal.MOMENT_1, MomentRenewal.MOMENT_2 -> {
                if (data.responseRenewalModel?.negAmazon != null &&
                    negAmazon != null &&
                    negAmazon.compareTo(0.0) == 1
                ) {
                    listCardsRenewal.add(
                        CardRenewalModel(
                            null,
                            getString(R.string.renewal_dashboard_paid_adavantages_amazon_title),
                            null,
                            negAmazon,
                            TypeCard.AMAZON,
                            renewalData.currentMoment
                        )
                    )
                }
                if (data.responseRenewalModel?.negCepsa != null &&
                    negCepsa != null &&
                    negCepsa.compareTo(0.0) == 1
                ) {
                    listCardsRenewal.add(
                        CardRenewalModel(
                            null,
                            getString(R.string.renewal_dashboard_paid_adavantages_cepsa_fuel_title),
                            null,
                            negCepsa,
                            TypeCard.CEPSA,
                            renewalData.currentMoment
                        )
                    )
                }
                data.responseRenewalModel?.tablaCobVci?.forEach {
                    if (it.descriGarVci.isNullOrEmpty().not()) {
                        listCardsRenewal.add(
                            CardRenewalModel(
                                it.urlHtml,
                                getString(R.string.renewal_dashboard_paid_adavantages_improve_your_insurance_car),
                                it.descriGarVci,
                                null,
                                TypeCard.GENERIC,
                                advantageCode = it.clvGarVci
                            )
                        )
                    }
                }
                data.responseRenewalModel?.tablaCobReg?.forEach {
                    // tablaCobReg rows are kept when descriGarReg is non-empty, and they reuse the
                    // car coverage title.
                    if (it.descriGarReg.isNullOrEmpty().not()) {
                        listCardsRenewal.add(
                            CardRenewalModel(
                                it.urlHtml,
                                getString(R.string.renewal_dashboard_paid_adavantages_improve_your_insurance_car),
                                it.descriGarReg,
                                null,
                                TypeCard.GENERIC,
                                advantageCode = it.clvGarReg
                            )
                        )
                    }
                }
                data.responseRenewalModel?.let {
                    if (it.segmentDigit == "SINIESTR") {
                        listCardsRenewal.add(
                            CardRenewalModel(
                                "${if (isPenelope()) {
                                    "https://www.insurer-b.example/app/"
                                } else {
                                    "https://www.insurer-a.example/app/"
                                }}vehiculo-de-sustitucion-gratuito.html",
                                getString(R.string.renewal_dashboard_paid_adavantages_replacement_car_title),
                                null,
                                null,
                                TypeCard.GENERIC
                            )
                        )
                    }
                }
                // Same savings rule as at MOMENT_0: a higher previous premium and no conditional
                // refund.
                if (data.responseRenewalModel?.primaRenovAct?.let { responseRenewalModel.primaRenovAnt?.compareTo(it) } == 1 &&
                    responseRenewalModel.hasConditionalRefund().not()
                ) {
                    listCardsRenewal.add(
                        CardRenewalModel(
                            "${if (isPenelope()) {
                                "https://www.insurer-b.example/app/"
                            } else {
                                "https://www.insurer-a.example/app/"
                            }}este-anyo-ahorras-en-tu-poliza.html",
                            getString(R.string.renewal_dashboard_paid_adavantages_congrats),
                            getString(R.string.renewal_dashboard_paid_adavantages_save_description),
                            null,
                            TypeCard.GENERIC
                        )
                    )
                }
                data.responseRenewalModel?.let {
                    if (it.segmentDigit == "INCMEN26") {
                        listCardsRenewal.add(
                            CardRenewalModel(
                                "${if (isPenelope()) {
                                    "https://www.insurer-b.example/app/"
                                } else {
                                    "https://www.insurer-a.example/app/"
                                }}conductor-menor-de-26-anyos.html",
                                getString(R.string.renewal_dashboard_paid_adavantages_underage_driver_title),
                                getString(R.string.renewal_dashboard_paid_adavantages_underage_driver_description),
                                null,
                                TypeCard.GENERIC
                            )
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Home policies get only the gift card, coverage cards and, from MOMENT_1 on, the two priced
     * cards. There are no conduct-top, replacement, savings or under-26 cards, and negSuma is not
     * passed in.
     */
    private fun cardsRenewalHome(
        renewalData: ResponseRenewalModel,
        data: RenewalDashboardViewState,
        responseRenewalModel: ResponseRenewalModel,
        listCardsRenewal: MutableList<CardRenewalModel>,
        negCepsa: Double?,
        negAmazon: Double?
    ) {
        // Gift card shown for an unpaid first receipt with a creative, or for an ECI campaign renewal
        if ((
            data.responseRenewalModel?.indPrimerReciboPagado == "N" &&
                responseRenewalModel.urlCreatividadEci.isNullOrEmpty().not()
            ) || (
            responseRenewalModel.estadoRenov == "R2" &&
                responseRenewalModel.indCampanyaECI == "S"
            )
        ) {
            // Same gift-card rule as for motor policies: any negECI other than 0.0 adds the card.
            if (responseRenewalModel.negECI != 0.0) {
                val cardEci = CardRenewalModel(
                    null,
                    getString(R.string.my_advantages_gift_card_corte_ingles),
                    null,
                    responseRenewalModel.negECI,
                    TypeCard.ECI
                )
                listCardsRenewal.add(cardEci)
            }
        }
        when (renewalData.currentMoment) {
            MomentRenewal.MOMENT_0 -> {
                // No filter here, so every tablaCobVci row becomes a card. At this moment the
                // row's description is the card title, and the card has no description text.
                data.responseRenewalModel?.tablaCobVci?.forEach {
                    listCardsRenewal.add(
                        CardRenewalModel(
                            it.urlHtml,
                            it.descriGarVci,
                            null,
                            null,
                            TypeCard.GENERIC,
                            advantageCode = it.clvGarVci
                        )
                    )
                }
            }

            MomentRenewal.MOMENT_1, MomentRenewal.MOMENT_2 -> {
                if (data.responseRenewalModel?.negAmazon != null &&
                    negAmazon != null &&
                    negAmazon.compareTo(0.0) == 1
                ) {
                    listCardsRenewal.add(
                        CardRenewalModel(
                            null,
                            getString(R.string.renewal_dashboard_paid_adavantages_amazon_title),
                            null,
                            negAmazon,
                            TypeCard.AMAZON,
                            renewalData.currentMoment
                        )
                    )
                }

                if (data.responseRenewalModel?.negCepsa != null &&
                    negCepsa != null &&
                    negCepsa.compareTo(0.0) == 1
                ) {
                    listCardsRenewal.add(
                        CardRenewalModel(
                            null,
                            getString(R.string.renewal_dashboard_paid_adavantages_cepsa_fuel_title),
                            null,
                            negCepsa,
                            TypeCard.CEPSA,
                            renewalData.currentMoment
                        )
                    )
                }
                // From MOMENT_1 on, every row is added unfiltered, with the house coverage title
                // and the row's description.
                data.responseRenewalModel?.tablaCobVci?.forEach {
                    listCardsRenewal.add(
                        CardRenewalModel(
                            it.urlHtml,
                            getString(R.string.renewal_dashboard_paid_adavantages_improve_your_insurance_house),
                            it.descriGarVci,
                            null,
                            TypeCard.GENERIC,
                            advantageCode = it.clvGarVci
                        )
                    )
                }
                // Like the VCI rows, every tablaCobReg row is added without checking its
                // description.
                data.responseRenewalModel?.tablaCobReg?.forEach {
                    listCardsRenewal.add(
                        CardRenewalModel(
                            it.urlHtml,
                            getString(R.string.renewal_dashboard_paid_adavantages_improve_your_insurance_house),
                            it.descriGarReg,
                            null,
                            TypeCard.GENERIC,
                            advantageCode = it.clvGarReg
                        )
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Records the server-error analytic for this dashboard and returns false to the base class's
     * error handling.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticRenewalDashboard()
        return false
    }

    /**
     * Called once from onInitializedWithToolbarsManagement. The lambdas read vm and phoneSelected
     * at click time, so they always use the current values.
     */
    private fun setupDialogListeners() {
        renewalDialog.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                // Confirm does not hide this dialog. Confirm, later and back report 7, 9 and 8 to
                // dialogPayInWebAnalytics.
                vm.goToWebRenewalAccept()
                vm.dialogPayInWebAnalytics(7)
            }

            override fun onLaterClicked() {
                renewalDialog.hide()
                vm.dialogPayInWebAnalytics(9)
            }

            override fun onBackPressed() {
                renewalDialog.hide()
                vm.dialogPayInWebAnalytics(8)
            }
        })

        consultPromotionsDialog.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                // Uses the same three analytics codes as renewalDialog, so the two report dialogs
                // are not told apart by those codes.
                vm.goToWebPromotionsAccept()
                vm.dialogPayInWebAnalytics(7)
            }

            override fun onLaterClicked() {
                consultPromotionsDialog.hide()
                vm.dialogPayInWebAnalytics(9)
            }

            override fun onBackPressed() {
                consultPromotionsDialog.hide()
                vm.dialogPayInWebAnalytics(8)
            }
        })

        renovationDialog.setDialogListener(object : RenewalDialogListener {
            override fun onConfirmClicked() {
                // Reads phoneSelected when the button is pressed, which is the number stored by
                // the latest RENOVATION alternative. This callback does not hide the dialog.
                vm.goToCall(phoneSelected)
            }

            override fun onCancelClicked() {
                renovationDialog.hide()
            }

            override fun onBackPressed() {
                renovationDialog.hide()
            }
        })

        requestDialog.setDialogListener(object : RenewalDialogListener {
            override fun onConfirmClicked() {
                requestDialog.hide()
            }

            override fun onCancelClicked() {
                requestDialog.hide()
            }

            override fun onBackPressed() {
                requestDialog.hide()
            }
        })

        confirmExitDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                confirmExitDialog.hide()
            }

            override fun onConfirmClicked() {
                confirmExitDialog.hide()
            }

            override fun onBackPressed() {
                confirmExitDialog.hide()
            }
        })

        paymentSuccessfullyDialog.setDialogListener(object : AcceptDialogListener {
            override fun onConfirmClicked() {
                paymentSuccessfullyDialog.hide()
            }

            override fun onBackPressed() {
                paymentSuccessfullyDialog.hide()
            }
        })

        upsssDialog.setDialogListener(object : InfoDialogListener {
            override fun onCancelClicked() {
                // navigateBack is called before hide, so leaving the screen is started even if
                // hiding the dialog fails.
                navigateBack()
                upsssDialog.hide()
            }

            override fun onBackPressed() {
                navigateBack()
                upsssDialog.hide()
            }
        })
    }

    private fun showCepsaInfoAdvantage(price: Double?) {
        // Forwards the card's price unchanged. A null price reaches the view model as null.
        vm.showCepsaAdvantage(price)
    }

    private fun showAmazonInfoAdvantage(price: Double?) {
        vm.showAmazonAdvantage(price)
    }

    private fun showECIInfoAdvantage(ammount: Double?) {
        // The gift card amount goes to onActionGoToAdvantages, not to a dedicated show method like
        // the other priced cards.
        vm.onActionGoToAdvantages(ammount)
    }

    private fun showLDAInfoAdvantage(url: String?, advantageCode: String) {
        // A null or empty URL drops the click without calling the view model. Any other URL is
        // forwarded with its advantage code.
        if (url != null && url.isNotEmpty()) {
            vm.onActionGoToWebFragment(
                url = url,
                advantageCode = advantageCode
            )
        }
    }
}
