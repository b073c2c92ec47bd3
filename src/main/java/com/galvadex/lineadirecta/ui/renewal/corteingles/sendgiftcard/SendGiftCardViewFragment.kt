/*
 * Renders a screen where the user picks or adds an email and then triggers a send, with the send
 * button enabled only once an email is set. The framework calls
 * onInitializedWithToolbarsManagement first, which stores the view model and wires the buttons and
 * dialog listeners. onResume then asks the view model to refresh, and onNormal redraws the labels,
 * icons and visibility from each state. onAlternative turns typed extra data into one of four
 * dialogs. Closing the sent or validate dialog in any way hands control back to the view model to
 * navigate away.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.sendgiftcard

import android.view.View
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.ViewUtils
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogData
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogListener
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_send_gift_card_by_email.*
import org.kodein.di.generic.instance

class SendGiftCardViewFragment :
    BaseToolbarsFragment<SendGiftCardState, SendGiftCardViewModel, RenewalNavigator.Navigation>() {


    override val inputStateKey: String = SendGiftCardState::class.java.name
    override val layoutId = R.layout.fragment_send_gift_card_by_email
    override val viewModelSeed: SendGiftCardViewModel by instance()
    override val navigator: RenewalNavigator by instance()

    private val loadingDialog: EmaDialogProvider by instance(
        tag = "KODEIN_TAG_DIALOG_LOADING"
    )
    /**
     * The sent, legal and validate providers are resolved with the same tag. If that binding
     * yields a single shared provider, the last setDialogListener call in setupDialogListeners is
     * the one that stays active for all three.
     */
    private val sentDialog: EmaDialogProvider by instance(
        tag = "KODEIN_TAG_DIALOG_RENEWAL"
    )
    private val legalDialog: EmaDialogProvider by instance(
        tag = "KODEIN_TAG_DIALOG_RENEWAL"
    )

    private val validateDialog: EmaDialogProvider by instance(
        tag = "KODEIN_TAG_DIALOG_RENEWAL"
    )

    /**
     * Assigned only in onInitializedWithToolbarsManagement. Any click, dialog or lifecycle
     * callback that reaches it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var vm: SendGiftCardViewModel
    private fun setupButtons(viewModel: SendGiftCardViewModel) {
        // Both listeners call through the vm field rather than the viewModel argument, so they
        // depend on vm already being assigned.
        tvSendGiftModifyEmailSaveEmail.setOnClickListener {
            vm.legalDialog()
        }

        bSendGiftModifyEmailGetCode.setOnClickListener {
            vm.onActionSendCoupon()
        }
    }

    /**
     * Each recognised type builds its dialog data from string and drawable resources. A type
     * matching none of the four branches shows nothing, because the when has no else.
     */
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            // legal note dialog
            SendGiftCardViewModel.LEGAL -> {
                val description = getString(R.string.dialog_lega_description)
                val drawable =
                    resources.getDrawable(R.drawable.ic_alert_circle, context?.theme)
                val buttonLabel = getString(R.string.accept)
                val title = getString(R.string.dialog_legal_note)
                legalDialog.show(
                    RenewalDialogData(
                        title = title,
                        message = description,
                        accept = buttonLabel,
                        image = drawable,
                        isButtonCloseVisibile = true,
                        cancelable = true,
                        proportionWidth = 0.9f
                    )
                )
            }
            // sent successfully dialog
            SendGiftCardViewModel.SENT -> {
                val drawable =
                    resources.getDrawable(R.drawable.ic_tow_accept, context?.theme)
                val buttonLabel = getString(R.string.understood)
                val title = getString(R.string.dialog_sent_succesfully)
                val description = getString(R.string.dialog_sent_succesfully_email)
                sentDialog.show(
                    RenewalDialogData(
                        title = title,
                        message = description,
                        accept = buttonLabel,
                        image = drawable,
                        isButtonCloseVisibile = true,
                        cancelable = true,
                        proportionWidth = 0.9f
                    )
                )
            }
            // validating data dialog
            SendGiftCardViewModel.VALIDATE -> {
                val buttonLabel = getString(R.string.accept)
                val title = getString(R.string.dialog_validating_data)
                val description = getString(R.string.dialog_sent_succesfully_email)
                val drawable =
                    resources.getDrawable(R.drawable.ic_tow_accept, context?.theme)
                validateDialog.show(
                    RenewalDialogData(
                        title = title,
                        message = description,
                        accept = buttonLabel,
                        image = drawable,
                        isButtonCloseVisibile = true,
                        cancelable = true,
                        proportionWidth = 0.9f
                    )
                )
            }
            // loading dialog
            SendGiftCardViewModel.SHOW_DIALOG_LOADING -> {
                // Nothing in this branch closes the loading dialog; onNormal and onError both hide
                // it.
                val loadingTitle = getString(R.string.dialog_loading_title)
                val loadingMessage = getString(R.string.dialog_loading_message)
                loadingDialog.show(

                    LoadingDialogData(
                        title = loadingTitle,
                        message = loadingMessage
                    )
                )
            }
        }
    }
    /**
     * The sent and validate dialogs treat confirm, cancel and back the same way: hide, then
     * navigate via goToRenewal. The legal dialog only hides, leaving the user on this screen.
     */
    private fun setupDialogListeners() {

        sentDialog.apply {
            setDialogListener(object : RenewalDialogListener {
                override fun onConfirmClicked() {
                    sentDialog.hide()
                    vm.goToRenewal()
                }

                override fun onCancelClicked() {
                    sentDialog.hide()
                    vm.goToRenewal()
                }

                override fun onBackPressed() {
                    sentDialog.hide()
                    vm.goToRenewal()
                }
            })
        }
        validateDialog.apply {
            setDialogListener(object : RenewalDialogListener {
                override fun onConfirmClicked() {
                    validateDialog.hide()
                    vm.goToRenewal()
                }

                override fun onCancelClicked() {
                    validateDialog.hide()
                    vm.goToRenewal()
                }

                override fun onBackPressed() {
                    validateDialog.hide()
                    vm.goToRenewal()
                }
            })
        }

        legalDialog.apply {
            setDialogListener(object : RenewalDialogListener {
                override fun onConfirmClicked() {
                    legalDialog.hide()
                }

                override fun onCancelClicked() {
                    legalDialog.hide()
                }

                override fun onBackPressed() {
                    legalDialog.hide()
                }
            })
        }
    }

    override fun onNormal(data: SendGiftCardState) {
        val isEmptyEmail = data.email.isNullOrEmpty()
        bSendGiftModifyEmailGetCode.isEnabled = !isEmptyEmail

        // Each branch of the if chain below sets this label again, so the value chosen here never
        // survives to the screen.
        tvSendGiftModifyEmailToSend.text = when (isEmptyEmail) {
            true -> getString(R.string.my_advantages_select_email)
            else -> getString(R.string.send_gift_modify_email)
        }

        // The title keeps this value unless the user has saved emails but none is selected, in
        // which case the branch below replaces it.
        tvSendGiftModifyEmailTitle.text = when (isEmptyEmail) {
            true -> getString(R.string.send_gift_need_email)
            else -> getString(R.string.send_gift_send_email)
        }

        // With no saved emails and no selection, the label invites adding an email and shows an
        // arrow on the right.
        if (data.userEmailList.isNullOrEmpty()&&isEmptyEmail) {
            tvSendGiftModifyEmailToSend.text = getString(R.string.send_gift_add_email)
            tvSendGiftModifyEmailToSend.setCompoundDrawablesWithIntrinsicBounds(
                null, null, resources.getDrawable(R.drawable.ic_arrow_right), null
            )
        } else if (!data.userEmailList.isNullOrEmpty() && isEmptyEmail) {
            tvSendGiftModifyEmailTitle.text =
                getString(R.string.my_advantages_email_required)
            tvSendGiftModifyEmailToSend.text = getString(R.string.send_gift_select_email)
        } else {
            tvSendGiftModifyEmailToSend.text = getString(R.string.send_gift_modify_email)
            tvSendGiftModifyEmailToSend.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.ic_edit_email), null, null, null
            )
        }

        // Shows the field only when an email is set. The if below sets the same field to VISIBLE
        // again in that case.
        ViewUtils.visibleOrGoneVariousTextView(!isEmptyEmail, tvSendGiftModifyEmail)

        if (!isEmptyEmail) {
            tvSendGiftModifyEmailUser.text=data.email
            tvSendGiftModifyEmailUser.visibility=View.VISIBLE
            tvSendGiftModifyEmail.visibility = View.VISIBLE
        } else {
            // Runs on every render where the email is missing, not only the first one, so the view
            // model is notified repeatedly.
            viewModelSeed.onEmailEmpty()
        }


        // The listener is replaced on each render. It passes the label currently shown, lowercased
        // with the default locale, so the view model sees which action the user picked.
        tvSendGiftModifyEmailToSend.setOnClickListener {
            vm.onTextSelectOrAddEmail(
                tvSendGiftModifyEmailToSend.text.toString().toLowerCase()
            )
        }


        // Any normal state counts as the end of a load, so the loading dialog opened by
        // SHOW_DIALOG_LOADING closes here.
        loadingDialog.hide()
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    /**
     * Records the server error for analytics and closes any open loading dialog before passing the
     * error back to the framework.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticSendGiftCard()
        loadingDialog.hide()
        return false
    }

    override fun onResume() {
        super.onResume()
        // Asks the view model for fresh data every time the fragment resumes, not only on first
        // display.
        vm.updateData()
    }

    /**
     * vm is stored before any wiring happens, because the button and dialog listeners read that
     * field rather than the viewModel argument.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: SendGiftCardViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setupButtons(viewModel)
        setupDialogListeners()
    }
}
