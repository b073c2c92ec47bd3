/*
 * Drives the card payment screen of the receipts and refund flow. onNormal renders each
 * PayWithCardState: it closes every dialog, enables payment only once a card is selected, and
 * switches the saved-card, new-card and info sections by the card's stateCard. onAlternative maps
 * each EmaExtraData type to a prepared dialog. Button and dialog callbacks only forward to vm,
 * which is assigned in onInitializedWithToolbarsManagement; setupListeners and onResume both rely
 * on that assignment having happened. Each onResume asks vm to refresh its data.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.payments

import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.dialog.info.InfoDialogData
import com.galvadex.lineadirecta.dialog.info.InfoDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.obfuscateValues
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ReceiptsDialogProblemRefundModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.receiptrefund.ReceiptsRefundViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class PayWithCardFragment :
	BaseToolbarsFragment<PayWithCardState, PayWithCardViewModel, ReceiptsRefundNavigator.Navigation>() {

	override val navigator: ReceiptsRefundNavigator by instance()

	override val layoutId = R.layout.fragment_pay_with_card

	override val viewModelSeed: PayWithCardViewModel by instance()
	/**
	 * Holds the view model passed to onInitializedWithToolbarsManagement; every listener and
	 * onResume reaches the view model through this field, so it must be set before any of them
	 * runs.
	 */
	lateinit var vm: PayWithCardViewModel

	private val phonesManager: PhoneListManager by instance()

	/**
	 * Dialog providers are fetched by Kodein tag, and the tag decides which data class show
	 * expects: accept-tagged fields take AcceptDialogData, loading takes LoadingDialogData, info
	 * takes InfoDialogData and simple takes SimpleDialogData.
	 */
	private val noReceiptsYetDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
	private val lineaDirectaDiscountDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
	private val sumaDiscountDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
	private val doneRefundDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
	private val problemRefundDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
	private val timeRefundDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
	private val infoRefundDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
	private val paymentSuccessfullyDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
	private val cardNotActiveDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
	private val cardCheckDataDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
	private val goToWebsiteDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
	private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
	private val paymentInCourseDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
	private val exitConfirmationDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
	private val upsssDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_INFO")
	private val contactWithUsDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_INFO")
	private val confirmExitDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SIMPLE")

	/**
	 * Guards the no-saved-cards analytic, so vm.noCardsSaved fires once per fragment instance even
	 * though onNormal runs on every state update.
	 */
	var controlAnalitic = false
	override fun onInitializedWithToolbarsManagement(
		viewModel: PayWithCardViewModel,
		mainToolbarViewModel: MainToolbarsViewModel
	) {
		// Assigned before setupListeners, because the click and dialog listeners registered there
		// call vm.
		vm = viewModel

		setupListeners()
		// The label comes from an HTML string resource, so Html.fromHtml turns its markup into
		// styled text.
		val cbSaveNewInfo = requireView().findViewById<CheckBox>(R.id.cbSaveNewInfo)
		cbSaveNewInfo.text = Html.fromHtml(
			getString(R.string.tpv_integration_question_save_new_card)
		)
	}

	/**
	 * Chooses a dialog by data.type; for several types data.extraData supplies a format argument,
	 * and a type with no branch shows nothing.
	 */
	override fun onAlternative(data: EmaExtraData) {
		when (data.type) {
			// No receipts yet
			ReceiptsRefundViewModel.DIALOG_NO_RECEIPTS_YET -> {
				val icon = resources.getDrawable(
					R.drawable.ic_small_red_receipt, this.context?.theme
				)
				val title = resources.getString(R.string.dialogs_receipts_no_receipts)
				val text = ""
				val buttonText = resources.getString(R.string.receipts_dialog_option_come_back)

				noReceiptsYetDialog.show(
					AcceptDialogData(title, text, false, buttonText, "", icon)
				)
			}

			// Linea Directa card discount
			ReceiptsRefundViewModel.DIALOG_DISCOUNT_LINEA_DIRECTA -> {
				val icon = resources.getDrawable(R.drawable.ic_pig_saver, this.context?.theme)
				val title = resources.getString(R.string.receipts_dialog_title_linea_directa_card)

				val text = resources.getString(
					R.string.receipts_dialog_message_linea_directa_card,
					data.extraData
				)
				val buttonText = resources.getString(R.string.accept)

				lineaDirectaDiscountDialog.show(
					AcceptDialogData(title, text, false, buttonText, "", icon)
				)
			}

			// Suma card discount
			ReceiptsRefundViewModel.DIALOG_DISCOUNT_SUMA -> {
				val icon = resources.getDrawable(R.drawable.ic_pig_saver, this.context?.theme)
				val title = resources.getString(R.string.receipts_dialog_title_suma_card)

				val text = resources.getString(
					R.string.receipts_dialog_message_suma_card,
					data.extraData
				)
				val buttonText = resources.getString(R.string.accept)

				sumaDiscountDialog.show(
					AcceptDialogData(title, text, false, buttonText, "", icon)
				)
			}
			// Card refund done
			ReceiptsRefundViewModel.DIALOG_REFUND_DONE -> {
				val icon = resources.getDrawable(R.drawable.ic_pig_saver, this.context?.theme)
				val title = resources.getString(R.string.receipts_dialog_title_important)

				val text = resources.getString(
					R.string.receipts_dialog_message_card_refund,
					data.extraData
				)
				val buttonText = resources.getString(R.string.accept)

				doneRefundDialog.show(
					AcceptDialogData(title, text, false, buttonText, "", icon)
				)
			}
			// Refund problem
			ReceiptsRefundViewModel.DIALOG_PROBLEM_REFUND -> {
				// extraData must be a ReceiptsDialogProblemRefundModel here, because the as cast
				// throws for any other type.
				val errorData = data.extraData as ReceiptsDialogProblemRefundModel
				val icon = resources.getDrawable(R.drawable.ic_alert, this.context?.theme)
				val title = resources.getString(R.string.receipts_dialog_title_important)

				// The account flag chooses between the account and card message, and both are
				// formatted with quantity then date.
				val text: String = if (errorData.account) {
					resources.getString(
						R.string.receipts_dialog_message_problem_refund_account,
						errorData.quantity, errorData.date
					)
				} else {
					resources.getString(
						R.string.receipts_dialog_message_problem_refund_card,
						errorData.quantity, errorData.date
					)
				}

				val buttonText = resources.getString(R.string.accept)

				problemRefundDialog.show(
					AcceptDialogData(title, text, false, buttonText, "", icon)
				)
			}
			// Refund time
			ReceiptsRefundViewModel.DIALOG_REFUND_TIME -> {
				val icon = resources.getDrawable(R.drawable.ic_pig_saver, this.context?.theme)
				val title = resources.getString(R.string.receipts_dialog_title_campaign_apply)

				val text = Html.fromHtml(
					resources.getString(R.string.receipts_dialog_message_refund_time)
				)
				val buttonText = resources.getString(R.string.accept)

				// The message goes through messageSpannable, so the plain text argument is empty.
				timeRefundDialog.show(
					AcceptDialogData(title, "", false, buttonText, "", icon, messageSpannable = text)
				)
			}
			// Refund info
			ReceiptsRefundViewModel.DIALOG_REFUND_INFO -> {
				val icon = resources.getDrawable(R.drawable.ic_alert, this.context?.theme)
				val title = resources.getString(R.string.receipts_dialog_title_important)
				val text = Html.fromHtml(
					resources.getString(R.string.receipts_dialog_message_refund_info)
				)
				val buttonText = resources.getString(R.string.accept)

				infoRefundDialog.show(
					AcceptDialogData(title, "", false, buttonText, "", icon, messageSpannable = text)
				)
			}
			// Payment successfully
			ReceiptsRefundViewModel.DIALOG_PAYMENT_SUCCESSFULLY -> {
				val icon = resources.getDrawable(R.drawable.ic_ok, this.context?.theme)
				val title = resources.getString(R.string.receipts_dialog_message_payment_successfully)

				val text = ""
				val buttonText = resources.getString(R.string.accept)

				paymentSuccessfullyDialog.show(
					AcceptDialogData(title, text, false, buttonText, "", icon)
				)
			}
			// Card not active
			ReceiptsRefundViewModel.DIALOG_CARD_NOT_ACTIVE -> {
				val icon = resources.getDrawable(R.drawable.ic_alert, this.context?.theme)
				val title = resources.getString(R.string.receipts_dialog_title_card_not_active)

				val text = resources.getString(R.string.receipts_dialog_message_card_not_active)
				val buttonText = resources.getString(R.string.accept)

				cardNotActiveDialog.show(
					AcceptDialogData(title, text, false, buttonText, "", icon)
				)
			}
			// Check card data
			ReceiptsRefundViewModel.DIALOG_CARD_CHECK_DATA -> {
				val icon = resources.getDrawable(R.drawable.ic_alert, this.context?.theme)
				val title = resources.getString(R.string.receipts_dialog_message_review_card_data)
				val buttonText = resources.getString(R.string.accept)

				cardCheckDataDialog.show(
					AcceptDialogData(title, "", false, buttonText, "", icon)
				)
			}
			// Payment in progress
			ReceiptsRefundViewModel.DIALOG_PAYMENT_IN_COURSE -> {
				val title = resources.getString(R.string.receipts_dialog_payment_in_progress_title)

				val text = resources.getString(R.string.receipts_dialog_payment_in_progress_message)

				// Payment-in-progress and initial loading share loadingDialog, so the
				// loadingDialog.hide call in hideDialogs closes either one.
				loadingDialog.show(
					LoadingDialogData(title, text)
				)
			}
			// Confirm exit
			ReceiptsRefundViewModel.DIALOG_EXIT_CONFIRMATION -> {
				val title = resources.getString(R.string.receipts_dialog_title_confirm_exit)

				val positiveButton = resources.getString(R.string.continue_)
				val icon = resources.getDrawable(R.drawable.ic_alert, this.context?.theme)
				val negativeButton = resources.getString(R.string.dialog_close_session_get_out)

				// Exit goes in the cancel button and continue in the accept button. This pairing must
				// stay in step with confirmExitDialog's listener in setupListeners, where
				// onCancelClicked runs the exit flow and onConfirmClicked only hides the dialog.
				confirmExitDialog.show(
					SimpleDialogData(title, cancel = negativeButton,
						acceptBtnText = positiveButton, icon = icon, proportionWidth = 0.9f)
				)
			}
			// Unexpected error, contact by phone
			ReceiptsRefundViewModel.DIALOG_UPSSS -> {
				// extraData must be a PoliceModel.Type; the cast throws otherwise. The when has a
				// branch for each listed type, so a new enum value needs its own branch.
				val type = data.extraData as PoliceModel.Type
				// When isPenelope() is true the motor number is used whatever the type; otherwise
				// HOME maps to POLIZAS_HOGAR_UPSS and CAR or MOTORBIKE map to POLIZAS_MOTOR_UPSS.
				val phone = if(isPenelope()) {
					phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
				} else {
					when(type) {
						PoliceModel.Type.CAR, PoliceModel.Type.MOTORBIKE -> {
							phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
						}
						PoliceModel.Type.HOME -> {
							phonesManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
						}
					}
				}


				val icon = resources.getDrawable(R.drawable.ic_pay_error, requireActivity().theme)
				val title = getString(R.string.expired_session_ups)

				// The phone value fills both format arguments of the message.
				val text = getString(R.string.receipts_dialog_message_upsss, phone, phone)
				val buttonText = resources.getString(R.string.receipts_dialog_option_come_back)

				upsssDialog.show(
					InfoDialogData(
						title, text, icon, Gravity.BOTTOM, false,
						accept = buttonText
					)
				)
			}
			// Not valid phone number
			ReceiptsRefundViewModel.DIALOG_CONTACT_WITH_US -> {
				val icon = resources.getDrawable(R.drawable.ic_alert, this.context?.theme)

				val title = ""

				// extraData is passed straight in as the message's format argument.
				val text = resources.getString(
					R.string.receipts_dialog_message_phone,
					data.extraData
				)
				val buttonText = resources.getString(R.string.receipts_dialog_option_come_back)

				contactWithUsDialog.show(
					InfoDialogData(
						title, text, icon, Gravity.BOTTOM, false, 0.9f,
						accept = buttonText
					)
				)
			}
            // Continue through web
            15 -> {
                val icon = resources.getDrawable(R.drawable.ic_megaphone, this.context?.theme)
                val title = resources.getString(R.string.report_type_continue_through_web)
                val message = resources.getString(R.string.receipts_dialog_continue_through_web)
                val buttonText = resources.getString(R.string.continue_)

                // The listener hides the dialog after starting web payment.
                goToWebsiteDialog.show(
                    AcceptDialogData(
                        title, message, false, buttonText, "", icon
                    )
                )
            }
			// No refunds
			ReceiptsRefundViewModel.DIALOG_NO_REFUNDS_YET -> {
				val icon = resources.getDrawable(
					R.drawable.ic_small_red_receipt, this.context?.theme
				)
				val title = resources.getString(R.string.dialogs_receipts_no_refunds)
				val text = ""
				val buttonText = resources.getString(R.string.receipts_dialog_option_come_back)

				// Reuses noReceiptsYetDialog with the no-refunds title, so the same provider
				// serves both empty-list cases.
				noReceiptsYetDialog.show(
					AcceptDialogData(title, text, false, buttonText, "", icon)
				)
			}
			// Loading initial data
			ReceiptsRefundViewModel.SHOW_DIALOG_LOADING -> {
				val title = getString(R.string.dialog_loading_title)

				val text = getString(R.string.dialog_loading_message)
				loadingDialog.show(
					LoadingDialogData(title, text)
				)
			}
		}
	}

	/**
	 * Runs for every new state; the listeners set here replace those from earlier renders, because
	 * each view keeps a single checked-change listener.
	 */
	override fun onNormal(data: PayWithCardState) {
		// Any dialog opened by onAlternative stays up only until the next normal state arrives.
		hideDialogs()
		val payWithCardPay = requireView().findViewById<Button>(R.id.payWithCardPay)
		// Pay stays disabled until the state holds a selected card.
		payWithCardPay.isEnabled = data.cardSelected != null

		val textPrice = requireView().findViewById<TextView>(R.id.payWithCardAmount)
		textPrice.text = data.payment?.totalAmount.toString().toDecimalCurrency()

		val rbCard = requireView().findViewById<RadioButton>(R.id.pay_with_card_radio_card)
		rbCard.isVisible = !data.cardDetail?.cardNumber.isNullOrEmpty()
		rbCard.text = data.cardDetail?.cardNumber?.obfuscateValues()

		// Reports each toggle of the save-new-card box to vm.
		requireView().findViewById<CheckBox>(R.id.cbSaveNewInfo).apply {
			setOnCheckedChangeListener { _, isChecked ->
				vm.clickSaveNewCard(isChecked)
			}
		}

		// With no cardDetail, or a null stateCard, none of the sections below change.
		data.cardDetail?.stateCard?.let { state ->
			when(state) {
				// No saved card: only the no-cards section and the save checkbox are shown, and
				// the selection is reported as not using a saved card.
				ResponsePaymentCardsModel.StateCard.NOT_PREVIOUS_SAVED -> {
					requireView().findViewById<LinearLayout>(R.id.noCardsContainer).isVisible = true
					requireView().findViewById<ConstraintLayout>(R.id.cardsContainer).isVisible = false
					requireView().findViewById<LinearLayout>(R.id.tpvInfoContainer).isVisible = false
					requireView().findViewById<CheckBox>(R.id.cbSaveNewInfo).isVisible = true
					requireView().findViewById<View>(R.id.separatorContainer).isVisible = false
					if(!controlAnalitic) {
						vm.noCardsSaved()
						controlAnalitic = true
					}

					vm.selectCard(false)
				}
				// The save checkbox is visible only while the other-card option is checked, and
				// choosing the saved-card option reports selectCard(true).
				ResponsePaymentCardsModel.StateCard.CAN_USE -> {
					requireView().findViewById<RadioGroup>(R.id.payWithCardRadioGroup)
						.setOnCheckedChangeListener { _, checkedId ->
							vm.selectCard(checkedId == R.id.pay_with_card_radio_card)
							requireView().findViewById<CheckBox>(R.id.cbSaveNewInfo).isVisible =
								checkedId == R.id.pay_with_card_radio_other
						}
					requireView().findViewById<CheckBox>(R.id.cbSaveNewInfo).apply {
						isVisible = requireView().findViewById<RadioButton>(R.id.pay_with_card_radio_other).isChecked
					}
					// Checking the radio from code fires the group listener just set, so
					// vm.selectCard(true) runs and the checkbox is hidden. This is done only while
					// cardSelected is null, so it does not override a selection made earlier.
					if(data.cardSelected == null) {
						requireView().findViewById<RadioButton>(R.id.pay_with_card_radio_card).isChecked = true
					}
				}
				// Saved card that cannot be used: choosing it shows the info section and hides the
				// save checkbox, and choosing the other option reverses this.
				ResponsePaymentCardsModel.StateCard.SAVED_BUT_CANT_USE -> {
					requireView().findViewById<RadioGroup>(R.id.payWithCardRadioGroup).setOnCheckedChangeListener { _, checkedId ->
						if(checkedId != R.id.pay_with_card_radio_card) {
							savedButCantSeeHide()
						}else {
							savedButCantSeeShow()
						}

						vm.selectCard(checkedId == R.id.pay_with_card_radio_card)
					}
					// Sets the sections from the radio's current check, since the listener reacts
					// only to later changes.
					if(requireView().findViewById<RadioButton>(R.id.pay_with_card_radio_card).isChecked) {
						savedButCantSeeShow()
					}else {
						savedButCantSeeHide()
					}

					if(data.cardSelected == null) {
						requireView().findViewById<RadioButton>(R.id.pay_with_card_radio_card).isChecked = true
					}
					// Called on every render in this state, not only the first.
					vm.noValidCard()
				}
				else -> {}
			}
		}
	}

	/**
	 * The info section and the save checkbox are always shown exclusively; this and
	 * savedButCantSeeHide set the two opposite ways.
	 */
	fun savedButCantSeeShow() {
		requireView().findViewById<LinearLayout>(R.id.tpvInfoContainer).isVisible = true
		requireView().findViewById<CheckBox>(R.id.cbSaveNewInfo).isVisible = false
	}

	fun savedButCantSeeHide() {
		requireView().findViewById<LinearLayout>(R.id.tpvInfoContainer).isVisible = false
		requireView().findViewById<CheckBox>(R.id.cbSaveNewInfo).isVisible = true
	}

	/**
	 * Hides every provider field, including ones no branch of onAlternative shows; onNormal calls
	 * this before drawing a state.
	 */
	private fun hideDialogs() {
		loadingDialog.hide()
		noReceiptsYetDialog.hide()
		lineaDirectaDiscountDialog.hide()
		sumaDiscountDialog.hide()
		doneRefundDialog.hide()
		problemRefundDialog.hide()
		timeRefundDialog.hide()
		infoRefundDialog.hide()
		paymentSuccessfullyDialog.hide()
		cardNotActiveDialog.hide()
		cardCheckDataDialog.hide()
		paymentInCourseDialog.hide()
		exitConfirmationDialog.hide()
		upsssDialog.hide()
		contactWithUsDialog.hide()
        goToWebsiteDialog.hide()
		confirmExitDialog.hide()
	}

	override fun onSingleEvent(data: EmaExtraData) {
	}

	/**
	 * Reports each error to vm for analytics before returning false, whatever the error's type.
	 */
	override fun onError(error: Throwable): Boolean {
		vm.onServerErrorAnalyticPayWithCard()
		return false
	}

	/**
	 * Registers view and dialog callbacks once, from onInitializedWithToolbarsManagement.
	 */
	private fun setupListeners() {

		requireView().findViewById<Button>(R.id.payWithCardCancel).setOnClickListenerForNavigation {
			vm.onActionExit()
		}
		requireView().findViewById<Button>(R.id.payWithCardPay).setOnClickListenerForNavigation {
			vm.onActionButtonPay()
		}

		// Exit sits on the cancel button: cancel starts the exit flow, accept only hides the
		// dialog, and back goes to vm.onActionConfirmExitDialogCancel.
		confirmExitDialog.setDialogListener(object : SimpleDialogListener {
			override fun onCancelClicked() {
				vm.navigateToExitFlow()
			}
			override fun onConfirmClicked() {
				confirmExitDialog.hide()
			}
			override fun onBackPressed() {
				vm.onActionConfirmExitDialogCancel()
			}
		})

        // Both confirm and back hide this dialog; only confirm starts web payment.
        goToWebsiteDialog.setDialogListener(object : AcceptDialogListener {
            override fun onConfirmClicked() {
                vm.goToWebPay()
                goToWebsiteDialog.hide()
            }

            override fun onBackPressed() {
                goToWebsiteDialog.hide()
            }
        })

		// Confirm and back both go to vm.onActionCloseSuccessDialog; nothing here hides the
		// dialog, which closes when hideDialogs runs.
		paymentSuccessfullyDialog.setDialogListener(object : AcceptDialogListener {
			override fun onConfirmClicked() {
				vm.onActionCloseSuccessDialog()
			}

			override fun onBackPressed() {
				vm.onActionCloseSuccessDialog()
			}
		})
		// Both the button and back leave through the exit flow and hide the dialog.
		upsssDialog.setDialogListener(object : InfoDialogListener {
			override fun onCancelClicked() {
				vm.navigateToExitFlow()
				upsssDialog.hide()
			}

			override fun onBackPressed() {
				vm.navigateToExitFlow()
				upsssDialog.hide()
			}
		})
	}

	override fun onResume() {
		super.onResume()
		// Reloads data each time the fragment returns to the foreground; the new state then
		// reaches onNormal.
		vm.refreshData()
	}
}
