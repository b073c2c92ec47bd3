/*
 * Renders the renewal-advantage screen from an AdvantageState and routes its dialogs and button
 * taps back to AdvantageViewModel. The base fragment delivers plain state to onNormal and typed
 * one-off events to onAlternative. onNormal picks a layout variant from the renewal moment, the
 * email and the first-receipt flag, then hides every dialog except the info one. onAlternative
 * fills one of the injected dialog providers and shows it. The listeners wired in
 * setupDialogListeners send the user's answers back to the view model. Those listeners and every
 * click handler use vm, which is only set once the base class calls
 * onInitializedWithToolbarsManagement.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.data.utils.showOrGone
import com.galvadex.lineadirecta.data.utils.ViewUtils
import com.galvadex.lineadirecta.dialog.info.InfoDialogData
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogData
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogListener
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.toTimeStampFromDashYYYYMMDD
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.MomentRenewal
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.navigation.AdvantageNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

/**
 * The type arguments tie this fragment to its state class, its view model and the navigation type
 * of AdvantageNavigator.
 */
class AdvantageViewFragment : BaseToolbarsFragment<AdvantageState, AdvantageViewModel, AdvantageNavigator.Navigation>() {

    /**
     * The key is built from the state class name, so it follows any rename of AdvantageState.
     */
    override val inputStateKey: String = AdvantageState::class.java.name
    override val layoutId: Int = R.layout.fragment_advantage
    override val viewModelSeed: AdvantageViewModel by instance()
    override val navigator: AdvantageNavigator by instance()
    /**
     * Each dialog provider is resolved by Kodein on first access using the tag given; sentDialog,
     * validateDialog and renovationDialog all ask for the same tag.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val sentDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_RENEWAL")
    private val validateDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_RENEWAL")
    private val renewalDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")
    private val renovationDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_RENEWAL")
    private val upsssDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_INFO")
    /**
     * Supplies the call-centre numbers that the info and phone-renewal dialogs show.
     */
    private val phonesManager: PhoneListManager by instance()

    /**
     * Assigned in onInitializedWithToolbarsManagement; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vm: AdvantageViewModel
    /**
     * Written when the phone-renewal dialog opens and read when its confirm button is tapped, so
     * the call goes to the number that was shown; it stays empty until that dialog has been opened
     * once.
     */
    private var phoneSelected = ""

    override fun onSingleEvent(data: EmaExtraData) {
    }

    /**
     * data.type selects the dialog to show; a type that matches no branch is ignored, and
     * extraData is only cast in the branches that need a policy type.
     */
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            // Policy service unavailable
            AdvantageViewModel.DIALOG_UPSS -> {
                // The cast throws ClassCastException if the view model sends anything other than a
                // PoliceModel.Type with this event.
                val type = data.extraData as PoliceModel.Type
                // When isPenelope() is true the motor number is used for every policy type;
                // otherwise CAR and MOTORBIKE map to the motor number and HOME to the home number.
                val phone = if(isPenelope()) {
                    phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                } else {
                    when(type) {
                        PoliceModel.Type.CAR,PoliceModel.Type.MOTORBIKE -> phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                        PoliceModel.Type.HOME -> phonesManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
                    }
                }
                // The same phone string is passed twice because the message format takes it as two
                // arguments.
                upsssDialog.show(
                    InfoDialogData(
                        getString(R.string.expired_session_ups),
                        getString(
                            R.string.receipts_dialog_message_upsss,
                            phone,
                            phone
                        ),
                        resources.getDrawable(R.drawable.ic_pay_error, requireActivity().theme),
                        80,
                        false,
                        accept = resources.getString(R.string.receipts_dialog_option_come_back)
                    )
                )
            }
            // Renewal promotion
            AdvantageViewModel.DIALOG_MY_RENEWAL -> {
                // The question is left empty and questionLikePhone is false, so the dialog shows a
                // title, a message and two buttons; its answers come back through the
                // ReportDialogListener set in setupDialogListeners.
                renewalDialog.show(
                    ReportDialogData(
                        image = resources.getDrawable(
                            R.drawable.ic_megaphone,
                            context?.theme
                        ),
                        title = resources.getString(R.string.renewal_dashboard_dialog_renewal_title),
                        message = resources.getString(R.string.renewal_dashboard_dialog_renewal_subtitle),
                        question = "",
                        buttonOk = resources.getString(R.string.renewal_dashboard_dialog_renewal_accept_button),
                        buttonLater = resources.getString(R.string.dialog_renewal_continue_app),
                        firstRed = true,
                        questionLikePhone = false,
                        cancelable = true,
                        isButtonCloseVisibile = true
                    )
                )
            }
            // Renovation has to be done by phone
            42 -> {
                // Event type 42 is matched as a literal value; the phone is chosen by the same
                // rule as in the unavailable-service branch above.
                val type = data.extraData as PoliceModel.Type
                val phone = if(isPenelope()) {
                    phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                } else {
                    when(type) {
                        PoliceModel.Type.CAR,PoliceModel.Type.MOTORBIKE -> phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                        PoliceModel.Type.HOME -> phonesManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
                    }
                }
                // Must be stored before the dialog is shown, since its confirm listener reads
                // phoneSelected instead of the dialog data.
                phoneSelected = phone
                // The number goes in through phoneNumber; confirming calls vm.goToCall, while
                // cancel and back only hide the dialog.
                renovationDialog.show(
                    RenewalDialogData(
                        title = getString(R.string.dialog_renovation),
                        message = getString(R.string.dialog_renovation_call),
                        accept = getString(R.string.accept),
                        phoneNumber = phone,
                        additionalText = getString(R.string.dialog_renovation_conditions),
                        image = resources.getDrawable(R.drawable.ic_alert_circle, context?.theme),
                        cancelable = true,
                        isButtonCloseVisibile = true,
                        proportionWidth = 0.9f
                    )
                )
            }
            // Validating data
            AdvantageViewModel.VALIDATE -> {
                // Uses the same email message as the sent dialog, but a different title and button
                // text; all three of its actions call vm.onActionErrorAccepted.
                validateDialog.show(
                    RenewalDialogData(
                        title = getString(R.string.dialog_validating_data),
                        message = getString(R.string.dialog_sent_succesfully_email),
                        accept = getString(R.string.accept),
                        image = resources.getDrawable(R.drawable.ic_tow_accept, requireContext().theme),
                        cancelable = true,
                        isButtonCloseVisibile = true,
                        proportionWidth = 0.9f
                    )
                )
            }
            // Coupon sent
            AdvantageViewModel.SENT -> {
                // Closing this dialog by any of its three actions calls vm.onActionErrorAccepted.
                sentDialog.show(
                    RenewalDialogData(
                        title = getString(R.string.dialog_sent_succesfully),
                        message = getString(R.string.dialog_sent_succesfully_email),
                        accept = getString(R.string.understood),
                        image = resources.getDrawable(R.drawable.ic_tow_accept, requireContext().theme),
                        cancelable = true,
                        isButtonCloseVisibile = true,
                        proportionWidth = 0.9f
                    )
                )
            }
            // Loading
            AdvantageViewModel.SHOW_DIALOG_LOADING -> {
                // The loading dialog is dismissed by the next onNormal call or by either error
                // callback.
                loadingDialog.show(
                    LoadingDialogData(
                        getString(R.string.dialog_loading_title),
                        getString(R.string.dialog_loading_message)
                    )
                )
            }
        }
    }

    /**
     * The annotation opts in to the experimental unsigned types API.
     */
    @ExperimentalUnsignedTypes
    override fun onNormal(data: AdvantageState) {


        // A null model leaves the views unchanged, but the dialogs below are still hidden.
        when (data.responseRenewalModel?.currentMoment) {

            MomentRenewal.MOMENT_0, MomentRenewal.MOMENT_1-> {
                // Moments 0 and 1 ignore the receipt flag: a missing email leads to the
                // request-email layout, otherwise the send-email layout.
                if (data.email.isNullOrEmpty()) {
                    setTextEmailNull(data.responseRenewalModel)
                } else {
                    moment0And1Or2NotPaid(data, data.responseRenewalModel)
                }
            }

            MomentRenewal.MOMENT_2 -> {
                data.apply {

                    if (email.isNullOrEmpty()) {
                        setTextEmailNull(data.responseRenewalModel)
                    } else {
                        // In moment 2 the layout depends on the exact strings "S" and "N"; any
                        // other value, null included, leaves the views as they were.
                        if (data.responseRenewalModel?.indPrimerReciboPagado == "S") {
                            view!!.findViewById<TextView>(R.id.howGetText)
                                .text = getString(R.string.my_advantages_enjoy_gift)

                            // The span below needs this string to be at least 51 characters long,
                            // or setSpan throws IndexOutOfBoundsException.
                            val ss = SpannableString(getString(R.string.my_advantages_modify_email))

                            // Tapping the link calls vm.onActionSelectEmail; it only receives taps
                            // because modifyEmail gets LinkMovementMethod further down.
                            val clickableSpan = object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    vm.onActionSelectEmail()
                                }

                                // The link is ruby only for Penelope in light mode; in every other
                                // case it uses the accent colour. The underline is removed and a
                                // bold Gotham Rounded typeface is applied.
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    // Colours are applied only while a context is attached;
                                    // without one the paint keeps the default link colour.
                                    this@AdvantageViewFragment.getContext()?.let {
                                        ds.color = it.getColor(
                                            if (isPenelope()) {
                                                if(!requireContext().isDarkMode()) {
                                                    R.color.colorRuby
                                                } else {
                                                    R.color.colorAccent
                                                }
                                            } else {
                                                R.color.colorAccent
                                            }
                                        )
                                    }
                                    ds.isUnderlineText = false
                                    ds.typeface = Typeface.create(
                                        ResourcesCompat.getFont(
                                            requireContext(),
                                            R.font.gotham_rounded_light_21020
                                        ), Typeface.BOLD
                                    )

                                }
                            }

                            // Characters 47 up to 51 (end excluded) become the clickable part;
                            // with SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays
                            // outside the link.
                            ss.setSpan(clickableSpan, 47, 51, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                            // If the model is null the safe call gives null, and toString() turns
                            // it into the text "null" before toDecimalCurrency runs.
                            view!!.findViewById<TextView>(R.id.priceText)
                                .text = data.responseRenewalModel?.negECI.toString().toDecimalCurrency()
                            view!!.findViewById<TextView>(R.id.howGetText)
                                .text = getString(R.string.my_advantages_enjoy_gift)


                            // The email is put into the format string first, and the result is
                            // then parsed as HTML so the markup in the resource is styled.
                            view!!.findViewById<TextView>(R.id.tvCreditCarOutcome)
                                .text = Html.fromHtml(String.format(getString(R.string.my_advantages_email_sent),data.email))

                            view!!.findViewById<TextView>(R.id.tvCreditCarOutcome)
                                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_inbox,0,0,0)

                            // FROM_HTML_MODE_LEGACY keeps the older paragraph spacing of
                            // Html.fromHtml.
                            view!!.findViewById<TextView>(R.id.tvSaveEmail)
                                .text = HtmlCompat.fromHtml(getString(R.string.my_advantages_exchange),HtmlCompat.FROM_HTML_MODE_LEGACY)
                            view!!.findViewById<TextView>(R.id.tvSaveEmail)
                                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bag,0,0,0)

                            // Passes false for the date, the send-email text and the separator,
                            // which the paid layout does not use.
                            ViewUtils.visibleOrGoneVariousTextView(false, view!!.findViewById(R.id.tvDate)
                                , view!!.findViewById(R.id.sendEmailText)
                                , view!!.findViewById(R.id.separatorEmail))

                            // Inside this branch the flag is "S" and the moment is MOMENT_2, so
                            // the label becomes resend_to_same_email.
                            view!!.findViewById<Button>(R.id.getGiftButton).text = getString(if(data.responseRenewalModel?.indPrimerReciboPagado == "S" && data.responseRenewalModel?.currentMoment == MomentRenewal.MOMENT_2){
                                R.string.resend_to_same_email
                            } else {
                                R.string.get_gift
                            })

                            if(!isPenelope()) {
                                view!!.findViewById<Button>(R.id.getGiftButton).background = resources.getDrawable(R.drawable.shape_round_accent, requireContext().theme)
                            }

                            view!!.findViewById<TextView>(R.id.modifyEmail).text = ss
                            // Without LinkMovementMethod the TextView would not forward taps to
                            // the ClickableSpan.
                            view!!.findViewById<TextView>(R.id.modifyEmail).movementMethod =
                                LinkMovementMethod.getInstance()

                            view!!.findViewById<TextView>(R.id.modifyEmail).showOrGone(true)

                            // The listener captures the current state object, so a tap acts on the
                            // values from the last onNormal call that set it.
                            view!!.findViewById<Button>(R.id.getGiftButton)
                                .setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        // Inside this branch the flag is "S", so a tap sends the
                                        // coupon; after either call the lowercased button label is
                                        // reported.
                                        if(data.responseRenewalModel?.indPrimerReciboPagado == "S") {
                                            vm.onActionSendCoupon()
                                        } else {
                                            vm.bottomPayButtonClicked()
                                        }
                                        // toLowerCase uses the default locale, so the reported
                                        // label follows both the device language and the button
                                        // text.
                                        vm.onBottomButtonClickedAnalytics(view!!.findViewById<Button>(
                                            R.id.getGiftButton).text.toString().toLowerCase())
                                    }
                                })
                        } else if (data.responseRenewalModel?.indPrimerReciboPagado == "N") {
                            // An unpaid first receipt in moment 2 gets the same layout as moments
                            // 0 and 1 when an email is present.
                            moment0And1Or2NotPaid(data, data.responseRenewalModel)
                        }
                    }
                }
            }
            // The when has no else branch, so any moment not listed also leaves the layout
            // unchanged.
            null -> Unit
        }

        // Each state update dismisses every dialog except upsssDialog, which stays open until the
        // user closes it.
        loadingDialog.hide()
        sentDialog.hide()
        validateDialog.hide()
        renewalDialog.hide()
        renovationDialog.hide()

    }

    /**
     * Builds the layout shown when no email is stored: a request to add one, the renewal date and
     * the price, and a button that always goes to payment.
     */
    private fun setTextEmailNull(responseRenewalModel: ResponseRenewalModel?) {
        // The String.format call has no arguments, so the resource text is only parsed as HTML.
        view!!.findViewById<TextView>(R.id.sendEmailText)
            .text = Html.fromHtml(
            String.format(
                getString(R.string.my_advantages_request_email)
            )
        )
        view!!.findViewById<TextView>(R.id.modifyEmail).showOrGone(false)
        // fecVigorRenov goes through toTimeStampFromDashYYYYMMDD and then toFormatDDMMYYYY; a
        // missing date or model passes null into the format.
        view!!.findViewById<TextView>(R.id.tvDate).text = Html.fromHtml(String.format(getString(R.string.my_advantages_before),responseRenewalModel?.fecVigorRenov?.let { it.toTimeStampFromDashYYYYMMDD().toFormatDDMMYYYY() }))
        // As in the moment-2 branch, a null model is shown through the text "null" given to
        // toDecimalCurrency.
        view!!.findViewById<TextView>(R.id.priceText).text =
            responseRenewalModel?.negECI.toString().toDecimalCurrency()

        // The previous listener on the button is replaced, so a tap only runs the payment action
        // and the analytics call.
        view!!.findViewById<Button>(R.id.getGiftButton)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    vm.bottomPayButtonClicked()
                    vm.onBottomButtonClickedAnalytics(view!!.findViewById<Button>(
                        R.id.getGiftButton).text.toString().toLowerCase())
                }
            })
    }

    /**
     * Shared by moments 0 and 1 and by an unpaid moment 2 when an email exists. It shows the
     * target address, the date and the price, hides the modify link and sets the gift label.
     */
    private fun moment0And1Or2NotPaid(data: AdvantageState, responseRenewalModel: ResponseRenewalModel?) {
        // data.email is the format argument, so the address appears inside the HTML-parsed
        // sentence.
        view!!.findViewById<TextView>(R.id.sendEmailText)
            .text = Html.fromHtml(
            String.format(
                getString(R.string.my_advantages_send_email),
                data.email
            )
        )
        view!!.findViewById<TextView>(R.id.modifyEmail).showOrGone(false)
        view!!.findViewById<Button>(R.id.getGiftButton).text = getString(R.string.get_gift)
        // Uses the same date conversion as setTextEmailNull; a null date passes null into the
        // format.
        view!!.findViewById<TextView>(R.id.tvDate).text = Html.fromHtml(String.format(getString(R.string.my_advantages_before),responseRenewalModel?.fecVigorRenov?.let { it.toTimeStampFromDashYYYYMMDD().toFormatDDMMYYYY() }))
        view!!.findViewById<TextView>(R.id.priceText).text =
            data.responseRenewalModel?.negECI.toString().toDecimalCurrency()

        // Always goes to payment, whatever the button label is; the label is only reported for
        // analytics.
        view!!.findViewById<Button>(R.id.getGiftButton)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    vm.bottomPayButtonClicked()
                    vm.onBottomButtonClickedAnalytics(view!!.findViewById<Button>(
                        R.id.getGiftButton).text.toString().toLowerCase())
                }
            })
    }

    /**
     * Must run after vm is assigned; each listener calls vm only when the user acts on a dialog.
     */
    private fun setupDialogListeners() {
        // Sent and validate dialogs treat confirm, cancel and back alike and leave the outcome to
        // the view model.
        sentDialog.setDialogListener(object : RenewalDialogListener {
            override fun onConfirmClicked() {
                vm.onActionErrorAccepted()
            }

            override fun onCancelClicked() {
                vm.onActionErrorAccepted()
            }

            override fun onBackPressed() {
                vm.onActionErrorAccepted()
            }

        })
        validateDialog.setDialogListener(object : RenewalDialogListener {
            override fun onConfirmClicked() {
                vm.onActionErrorAccepted()
            }

            override fun onCancelClicked() {
                vm.onActionErrorAccepted()
            }

            override fun onBackPressed() {
                vm.onActionErrorAccepted()
            }

        })
        // Confirm leaves the dialog open and lets the view model react; later and back hide it
        // first and then notify the view model.
        renewalDialog.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                vm.onActionPromotionsDialogConfirm()
            }

            override fun onLaterClicked() {
                renewalDialog.hide()
                vm.onActionPromotionsDialogLater()
            }

            override fun onBackPressed() {
                renewalDialog.hide()
                vm.onActionPromotionsDialogBack()
            }

        })
        // Confirm starts the call without hiding the dialog; cancel and back only close it.
        renovationDialog.setDialogListener(object : RenewalDialogListener {
            // Uses the number stored when the dialog was opened, which stays empty if this dialog
            // was never filled.
            override fun onConfirmClicked() {
                vm.goToCall(phoneSelected)
            }

            override fun onCancelClicked() {
                renovationDialog.hide()
            }

            override fun onBackPressed() {
                renovationDialog.hide()
            }

        })
    }

    /**
     * Asks for fresh data each time the screen comes back to the foreground, which leads to a new
     * onNormal.
     */
    override fun onResume() {
        super.onResume()
        vm.updateData()
    }

    /**
     * The loading dialog is hidden before the base class handles the error, so it does not stay
     * over the error screen.
     */
    override fun onStateError(error: Throwable) {
        loadingDialog.hide()
        super.onStateError(error)
    }

    /**
     * Records the server error for analytics and hides the loading dialog, then returns false to
     * the base class.
     */
    override fun onError(error: Throwable): Boolean {
        vm?.onServerErrorAnalyticAdvantage()
        loadingDialog.hide()
        return false
    }

    /**
     * Called by the base class with the view model; the view model must be stored before the
     * listeners are set up, because the listeners call it.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: AdvantageViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setupDialogListeners()
    }
}
