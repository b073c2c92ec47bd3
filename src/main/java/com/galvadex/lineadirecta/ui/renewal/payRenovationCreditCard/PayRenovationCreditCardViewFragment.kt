/*
 * Renders the card payment screen for a renewal or an additional coverage from a
 * PayRenovationCreditCardState, and reports the user's choices to its view model. On
 * initialization the four card containers are looked up once and the button, container and switch
 * listeners are attached. Each state passed to onNormal then rewrites section visibility, texts,
 * radio checks, card backgrounds and the submit button. Taps never change these views directly;
 * only the next state drawn by onNormal does. An alternative state shows a loading dialog, which
 * the next normal state hides.
 */
package com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.setupClickedCardBackground
import com.galvadex.lineadirecta.setupDefaultCardBackground
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.domain.toTimeStampFromDashYYYYMMDD
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.utils.fromHtml
import com.galvadex.lineadirecta.widget.HTMLTextView

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class PayRenovationCreditCardViewFragment: BaseToolbarsFragment<PayRenovationCreditCardState, PayRenovationCreditCardViewModel, RenewalNavigator.Navigation>() {

    /**
     * Assigned in onInitializedWithToolbarsManagement; the click listeners and setupCardsView call
     * it, so it must be set before any of them runs.
     */
    lateinit var viewModel: PayRenovationCreditCardViewModel

    override val layoutId: Int = R.layout.fragment_pay_renovation_credit_card

    override val navigator: RenewalNavigator by instance()

    override val viewModelSeed: PayRenovationCreditCardViewModel by instance()

    /**
     * Resolved from Kodein by tag; shown by onAlternative and hidden on every onNormal.
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")

    /**
     * The four card containers are filled by initViews; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payNowCardContainer: CardView
    private lateinit var payNowNewCardContainer: CardView
    private lateinit var payLaterCardContainer: CardView
    private lateinit var payLaterNewCardContainer: CardView

    /**
     * initViews must come before setupClickListeners, because the listeners are attached to the
     * containers it assigns.
     */
    override fun onInitializedWithToolbarsManagement(viewModel: PayRenovationCreditCardViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        this.viewModel = viewModel
        initViews()
        setupClickListeners()
    }

     /**
      * The order matters: setupCardsView may show the save-card sections, and setupSelectedOption,
      * which runs after it, can hide them again for SAVED_CARD. The whole screen is redrawn from
      * the state each time, so no view keeps a value from a previous state unless a step below
      * leaves it untouched.
      */
     override fun onNormal(data: PayRenovationCreditCardState) {

         // payment time screens
         setupPaymentTimeScreen(data.paymentTime)
         // titles
         setupTitles(data.isAnnual)
         // cards content
         setupCardsView(data)
         // cards validation message
         setupCardValidationMessage(data.selectedCardOptions)
         // selected option
         setupSelectedOption(data.selectedCardOptions, data.paymentTime)
         // enabled button
         val payButton = requireView().findViewById<Button>(R.id.bBtnSubmitPayment)
         payButton.isEnabled = data.isSubmitPaymentButtonEnabled()
         // hide dialog loading
         loadingDialog.hide()

         // Only the pay-now save switch is synced from the state. Its change listener is already
         // attached, so assigning a value that differs from the current one calls
         // viewModel.onSaveCardChecked with that same value.
         val saveCardPayNowView = requireView().findViewById<View>(R.id.lPaymentNowRenovationSaveCreditCard)
         val saveSwitchChecked = saveCardPayNowView.findViewById<Switch>(R.id.switchSaveCard)
         saveSwitchChecked.isChecked = data.isCheckSaveSelected
         // setup background color for additional coverage payment
         setupSaveCardView(data)
    }

    /**
     * Changes only the coverage-origin case and the renewal pay-later case. For any other origin
     * and payment time, the button keeps the text it already had.
     */
    private fun setupSaveCardView(data: PayRenovationCreditCardState){
        if(data.fromOrigin == PayWithCardState.Origin.COVERAGE) {
            val backgroundDrawable = ContextCompat.getDrawable(requireContext(),
                R.drawable.shape_additional_coverage_save_card_white
            )

            // The background swap uses the save-card block inside the pay-on-renewal-date section,
            // not the pay-now one.
            val saveCardContainer = requireView().findViewById<View>(R.id.lyPayOnRenovationDate)
            val saveCardPayNowView = saveCardContainer.findViewById<View>(R.id.lPaymentLaterRenovationSaveCreditCard)

            val saveCardView = saveCardPayNowView.findViewById<ConstraintLayout>(R.id.lSaveCard)
            saveCardView.background = backgroundDrawable
            // Nothing is paid here: the card chosen pays the coverage's receipts later.
            requireView().findViewById<Button>(R.id.bBtnSubmitPayment).text = getString(R.string.label_b_btn_submit_payment_coverage)
        }
        // Nor on the renewal's pay-later choice: the card chosen is kept to pay the renewal on its date.
        if (data.fromOrigin == PayWithCardState.Origin.RENEWAL && data.paymentTime == PayRenovationCreditCardState.PaymentTime.PAY_ON_RENEWAL_DATE) {
            requireView().findViewById<Button>(R.id.bBtnSubmitPayment).text = getString(R.string.label_b_btn_submit_payment_renewal_later)
        }
    }

    /**
     * Only SHOW_TPV_DIALOG_LOADING is handled, and other extra-data types are ignored. The dialog
     * stays open until the next onNormal calls hide.
     */
    override fun onAlternative(data: EmaExtraData) {
        when(data.type){
            PayRenovationCreditCardViewModel.SHOW_TPV_DIALOG_LOADING->{
                val loadingDialogTitle = getString(R.string.dialog_loading_title)
                val loadingDialogMessage = getString(R.string.dialog_loading_message)
                loadingDialog.show(LoadingDialogData(loadingDialogTitle, loadingDialogMessage))
            }
        }
    }

    private fun initViews(){
        // Each lookup is scoped through the section and its included layout. The same id
        // rbRenewalPaymentCardContainer exists in all four includes, so searching from the root
        // alone would return the same view four times.
        payNowCardContainer = requireView().findViewById<View>(R.id.lyPayRenovationNow)
            .findViewById<View>(R.id.lPaymentNowRenovationCreditCard)
            .findViewById(R.id.rbRenewalPaymentCardContainer)

        payNowNewCardContainer = requireView().findViewById<View>(R.id.lyPayRenovationNow)
            .findViewById<View>(R.id.lPaymentRenovationNewCreditCard)
            .findViewById(R.id.rbRenewalPaymentCardContainer)

        payLaterCardContainer = requireView().findViewById<View>(R.id.lyPayOnRenovationDate)
            .findViewById<View>(R.id.lPaymentLaterRenovationCreditCard)
            .findViewById(R.id.rbRenewalPaymentCardContainer)

        payLaterNewCardContainer = requireView().findViewById<View>(R.id.lyPayOnRenovationDate)
            .findViewById<View>(R.id.lPaymentLaterRenovationNewCreditCard)
            .findViewById(R.id.rbRenewalPaymentCardContainer)
    }

    /**
     * Exactly one section is visible for PAY_NOW or PAY_ON_RENEWAL_DATE, and any other value hides
     * both.
     */
    private fun setupPaymentTimeScreen(paymentTime: PayRenovationCreditCardState.PaymentTime){
        requireView().findViewById<View>(R.id.lyPayRenovationNow)
            .visibility = if(paymentTime == PayRenovationCreditCardState.PaymentTime.PAY_NOW) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.lyPayOnRenovationDate)
            .visibility = if(paymentTime == PayRenovationCreditCardState.PaymentTime.PAY_ON_RENEWAL_DATE) View.VISIBLE else View.GONE
    }

    private fun setupTitles(isAnnual: Boolean){
        if(isAnnual) requireView().findViewById<TextView>(R.id.tvPayRenovationCreditCardNowTitle).text = getString(R.string.renewal_pay_now_annual_title)
        else requireView().findViewById<TextView>(R.id.tvPayRenovationCreditCardNowTitle).text = getString(R.string.renewal_pay_now_fractionated_title)

        // Both new-card options get the same label, whichever section is visible.
        requireView().findViewById<View>(R.id.lPaymentRenovationNewCreditCard)
            .findViewById<RadioButton>(R.id.rbRenewalPaymentCard).text = getString(R.string.renewal_pay_add_new_card)
        requireView().findViewById<View>(R.id.lPaymentLaterRenovationNewCreditCard)
            .findViewById<RadioButton>(R.id.rbRenewalPaymentCard).text = getString(R.string.renewal_pay_add_new_card)
    }

    /**
     * A card counts as present only when cardNumber is non-blank. A null cardDetail, a null number
     * or "  " all give hasCreditCard = false, which shows the no-card groups in both sections.
     */
    private fun setupCardsView(data: PayRenovationCreditCardState){
        val creditCard = data.cardDetail
        val hasCreditCard = !creditCard?.cardNumber.isNullOrBlank()

        requireView().findViewById<Group>(R.id.gPaymentNowNoCard)
            .visibility = if(!hasCreditCard) View.VISIBLE else View.GONE
        requireView().findViewById<Group>(R.id.gPaymentNowCard)
            .visibility = if(hasCreditCard) View.VISIBLE else View.GONE
        requireView().findViewById<Group>(R.id.gPaymentLaterNoCard)
            .visibility = if(!hasCreditCard) View.VISIBLE else View.GONE
        requireView().findViewById<Group>(R.id.gPaymentLaterCard)
            .visibility = if(hasCreditCard) View.VISIBLE else View.GONE

        // Pay cards
        if(data.paymentTime == PayRenovationCreditCardState.PaymentTime.PAY_NOW){
            // The amount is filled only for PAY_NOW. On the other branch the pay-later date is
            // filled instead, and the pay-now texts are left untouched.
            requireView().findViewById<TextView>(R.id.tvPayRenovationCreditCardNowAmount)
                .text = data.payment?.totalAmount.toString().toDecimalCurrency()

            val savePayNowCardIntoRenovationView = requireView().findViewById<View>(R.id.lPaymentNowRenovationSaveCreditCard)
                .findViewById<TextView>(R.id.tvSaveCardTitle)
            savePayNowCardIntoRenovationView.text = getString(R.string.renewal_pay_now_card_save_title).fromHtml()

        } else { // Pay cards on renewal date
            // A blank renewalDate hides the date line, but the text below is still formatted from
            // it.
            requireView().findViewById<HTMLTextView>(R.id.tvPayRenovationLaterPaymentDate)
                .visibility = if(data.renewalDate.isBlank()) View.GONE else View.VISIBLE

            requireView().findViewById<HTMLTextView>(R.id.tvPayRenovationLaterPaymentDate)
                .text = getString(R.string.renewal_card_choice_payment_date, data.renewalDate.toTimeStampFromDashYYYYMMDD().toFormatDDMMYYYY()).fromHtml()
        }

        // if there is card
        if(hasCreditCard && data.selectedCardOptions != PayRenovationCreditCardState.SelectedCardOptions.EDIT_CARD){
            // The same number is written into both sections, since only one of them is visible at
            // a time.
            requireView().findViewById<View>(R.id.lPaymentNowRenovationCreditCard)
                .findViewById<RadioButton>(R.id.rbRenewalPaymentCard).text = data.cardDetail?.cardNumber
            requireView().findViewById<View>(R.id.lPaymentLaterRenovationCreditCard)
                .findViewById<RadioButton>(R.id.rbRenewalPaymentCard).text = data.cardDetail?.cardNumber

            // The analytics call is made on every onNormal render, not once per screen.
            viewModel.analyticsCardAvailable(true)
        } else {
            // This branch only shows the save-card blocks and never hides them.
            // setupSelectedOption, run after it, decides their final visibility for SAVED_CARD and
            // NEW_CARD.
            requireView().findViewById<View>(R.id.lPaymentNowRenovationSaveCreditCard)
                .visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.lPaymentLaterRenovationSaveCreditCard)
                .visibility = View.VISIBLE

            viewModel.analyticsCardAvailable(false)
            requireView().findViewById<TextView>(R.id.tvPayRenovationLaterNoCreditCardTitle)
                .visibility = if(data.showPayRenovationLaterNoCreditCardTitle()) View.VISIBLE else View.GONE

            // card edition coming from additional coverage uses its own title
            if(data.fromOrigin == PayWithCardState.Origin.COVERAGE &&
                data.selectedCardOptions == PayRenovationCreditCardState.SelectedCardOptions.EDIT_CARD
            ) {
                requireView().findViewById<TextView>(R.id.tvPayRenovationLaterNoCreditCardTitle)
                    .text = getString(R.string.renewal_from_card_edit)
            } else if (data.fromOrigin == PayWithCardState.Origin.COVERAGE) {
                requireView().findViewById<TextView>(R.id.tvPayRenovationLaterNoCreditCardTitle)
                    .text = getString(R.string.label_tv_pay_coverage_no_credit_card_title)
            }
        }
    }

    /**
     * Both messages appear only when SAVED_CARD is selected. They are updated together, so the
     * hidden section is kept in step.
     */
    private fun setupCardValidationMessage(selectedCardOptions: PayRenovationCreditCardState.SelectedCardOptions){
        if(selectedCardOptions == PayRenovationCreditCardState.SelectedCardOptions.SAVED_CARD){
            requireView().findViewById<TextView>(R.id.tvPayRenovationNowNoValidCardMessage).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvPayRenovationLaterNoValidCardMessage).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvPayRenovationNowNoValidCardMessage).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvPayRenovationLaterNoValidCardMessage).visibility = View.GONE
        }
    }

    private fun setupClickListeners(){
        // Pressing pay sends no state. The view model decides what to do with its own current
        // selection.
        requireView().findViewById<Button>(R.id.bBtnSubmitPayment).setOnClickListener {
            viewModel.onActionButtonPay()
        }

        // Both sections map their saved-card container to SAVED_CARD and their new-card container
        // to NEW_CARD. The views update only when the resulting state is drawn.
        payNowCardContainer.setOnClickListener {
            viewModel.updateSelectedCardOption(PayRenovationCreditCardState.SelectedCardOptions.SAVED_CARD)
        }
        payNowNewCardContainer.setOnClickListener {
            viewModel.updateSelectedCardOption(PayRenovationCreditCardState.SelectedCardOptions.NEW_CARD)
        }
        // The two save switches share the id switchSaveCard in different includes, but report to
        // different view model calls. The pay-now one goes to onSaveCardChecked.
        requireView().findViewById<View>(R.id.lPaymentNowRenovationSaveCreditCard)
            .findViewById<Switch>(R.id.switchSaveCard)
            .setOnCheckedChangeListener { _, isChecked ->
                viewModel.onSaveCardChecked(isChecked) }

        payLaterCardContainer.setOnClickListener {
            viewModel.updateSelectedCardOption(PayRenovationCreditCardState.SelectedCardOptions.SAVED_CARD)
        }
        payLaterNewCardContainer.setOnClickListener {
            viewModel.updateSelectedCardOption(PayRenovationCreditCardState.SelectedCardOptions.NEW_CARD)
        }

        // The pay-later switch goes to onAuthorizeCardHolderChecked, and onNormal never sets its
        // checked state.
        requireView().findViewById<View>(R.id.lPaymentLaterRenovationSaveCreditCard)
            .findViewById<Switch>(R.id.switchSaveCard)
            .setOnCheckedChangeListener { _, isChecked ->
                viewModel.onAuthorizeCardHolderChecked(isChecked) }
    }

    /**
     * Only the containers of the section that paymentTime makes visible are updated. The other
     * section keeps its earlier radio and background state.
     */
    private fun setupSelectedOption(selectedCardOptions: PayRenovationCreditCardState.SelectedCardOptions,
                                    paymentTime: PayRenovationCreditCardState.PaymentTime){
        if(paymentTime == PayRenovationCreditCardState.PaymentTime.PAY_NOW){
            when(selectedCardOptions){
                // Selecting one option unchecks the other and resets its background, so the two
                // radios in a section act as a pair. The save-card block is hidden because a saved
                // card is being used.
                PayRenovationCreditCardState.SelectedCardOptions.SAVED_CARD -> {
                    payNowCardContainer.findViewById<RadioButton>(R.id.rbRenewalPaymentCard).isChecked = true
                    payNowCardContainer.setupClickedCardBackground()
                    payNowNewCardContainer.findViewById<RadioButton>(R.id.rbRenewalPaymentCard).isChecked = false
                    payNowNewCardContainer.setupDefaultCardBackground()
                    requireView().findViewById<View>(R.id.lPaymentNowRenovationSaveCreditCard)
                        .visibility = View.GONE
                }
                // NEW_CARD shows the save-card block so the new card can be saved.
                PayRenovationCreditCardState.SelectedCardOptions.NEW_CARD -> {
                    payNowNewCardContainer.findViewById<RadioButton>(R.id.rbRenewalPaymentCard).isChecked = true
                    payNowNewCardContainer.setupClickedCardBackground()
                    payNowCardContainer.findViewById<RadioButton>(R.id.rbRenewalPaymentCard).isChecked = false
                    payNowCardContainer.setupDefaultCardBackground()
                    requireView().findViewById<View>(R.id.lPaymentNowRenovationSaveCreditCard)
                        .visibility = View.VISIBLE
                }
                // NONE clears both options but leaves the save-card block as setupCardsView or an
                // earlier render left it.
                PayRenovationCreditCardState.SelectedCardOptions.NONE -> {
                    payNowNewCardContainer.findViewById<RadioButton>(R.id.rbRenewalPaymentCard).isChecked = false
                    payNowNewCardContainer.setupDefaultCardBackground()
                    payNowCardContainer.findViewById<RadioButton>(R.id.rbRenewalPaymentCard).isChecked = false
                    payNowCardContainer.setupDefaultCardBackground()
                }
                else -> {}
            }
        } else {
            // This branch mirrors the pay-now one for the pay-on-renewal-date containers and save
            // block.
            when(selectedCardOptions){
                PayRenovationCreditCardState.SelectedCardOptions.SAVED_CARD -> {
                    payLaterCardContainer.findViewById<RadioButton>(R.id.rbRenewalPaymentCard).isChecked = true
                    payLaterCardContainer.setupClickedCardBackground()
                    payLaterNewCardContainer.findViewById<RadioButton>(R.id.rbRenewalPaymentCard).isChecked = false
                    payLaterNewCardContainer.setupDefaultCardBackground()
                    requireView().findViewById<View>(R.id.lPaymentLaterRenovationSaveCreditCard)
                        .visibility = View.GONE
                }
                PayRenovationCreditCardState.SelectedCardOptions.NEW_CARD -> {
                    payLaterNewCardContainer.findViewById<RadioButton>(R.id.rbRenewalPaymentCard).isChecked = true
                    payLaterNewCardContainer.setupClickedCardBackground()
                    payLaterCardContainer.findViewById<RadioButton>(R.id.rbRenewalPaymentCard).isChecked = false
                    payLaterCardContainer.setupDefaultCardBackground()

                    requireView().findViewById<View>(R.id.lPaymentLaterRenovationSaveCreditCard)
                        .visibility = View.VISIBLE
                }
                PayRenovationCreditCardState.SelectedCardOptions.NONE -> {
                    payLaterNewCardContainer.findViewById<RadioButton>(R.id.rbRenewalPaymentCard).isChecked = false
                    payLaterNewCardContainer.setupDefaultCardBackground()
                    payLaterCardContainer.findViewById<RadioButton>(R.id.rbRenewalPaymentCard).isChecked = false
                    payLaterCardContainer.setupDefaultCardBackground()
                }
                else -> {}
            }
        }
    }

    /**
     * Returns false for every error without changing any view.
     */
    override fun onError(error: Throwable): Boolean = false
}
