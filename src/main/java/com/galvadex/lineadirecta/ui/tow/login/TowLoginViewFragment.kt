/*
 * Runs the tow login screen, which has a user identifier field, a vehicle plate field, a
 * conditions link, a privacy link and an access button. Setup stores the view model, then wires
 * each widget so that clicks and text edits are forwarded to it. State comes back through
 * onNormal, which redraws the fields and clears any dialog or error mark. onAlternative shows a
 * loading dialog. Failures arrive through onError and the two network callbacks; each one logs the
 * error to analytics first, then either marks a field in red or opens one of the injected dialogs.
 * Every dialog button leads back to the view model through the stored reference.
 */
package com.galvadex.lineadirecta.ui.tow.login

import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogData
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.exception.CredentialsEmptyException
import com.galvadex.lineadirecta.domain.exception.DontFollowTowException
import com.galvadex.lineadirecta.domain.exception.InvalidCredentialsException
import com.galvadex.lineadirecta.domain.exception.InvalidCredentialsTowException
import com.galvadex.lineadirecta.domain.exception.NoInternetException
import com.galvadex.lineadirecta.domain.exception.PoliceNotAssistanceContratedException
import com.galvadex.lineadirecta.domain.exception.PoliceNotValidException
import com.galvadex.lineadirecta.domain.exception.SomethingWentWrongException
import com.galvadex.lineadirecta.domain.exception.TimeoutException
import com.galvadex.lineadirecta.domain.exception.UserCredentialEmptyException
import com.galvadex.lineadirecta.domain.exception.VehiclePlateEmptyException
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.widget.CustomEditTextWidget
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * Binds the screen to TowLoginState and TowLoginViewModel, and uses HomeNavigator.Navigation as
 * its navigation type.
 */
class TowLoginViewFragment :
    BaseToolbarsFragment<TowLoginState, TowLoginViewModel, HomeNavigator.Navigation>() {

    /**
     * The four dialog providers are injected by tag and reused across calls. Several error paths
     * share one provider, so each show method sets a new listener before it shows its dialog.
     */
    private val errorDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SIMPLE")
    private val attentionDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ATTENTION")
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val unknownErrorDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_UNKNOWN_ERROR")
    /**
     * Supplies the phone numbers that the attention dialogs pass to the view model when their info
     * action is tapped.
     */
    private val phoneListManager: PhoneListManager by instance()

    override val viewModelSeed: TowLoginViewModel by instance()
    override val navigator: HomeNavigator by instance()
    override val layoutId: Int = R.layout.fragment_tow_login

    /**
     * Null until onInitializedWithToolbarsManagement runs, so every ?. call made through it before
     * then does nothing. It is also what lets the dialog listeners and error handlers reach the
     * view model outside setup.
     */
    private var viewModel: TowLoginViewModel? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: TowLoginViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // Stored before the listeners are wired so that later callbacks, such as onNormal's limit
        // check and the dialog actions, find it set.
        this.viewModel = viewModel

        setupButtons(viewModel)
        setupEditables(viewModel)
    }

    /**
     * Each click is forwarded to the view model with no local logic, so any navigation or
     * validation happens there.
     */
    private fun setupButtons(vm: TowLoginViewModel) {
        requireView().findViewById<TextView>(R.id.tvButtonsLoginConditions).setOnClickListener {
            vm.onActionConditions()
        }
        requireView().findViewById<TextView>(R.id.tvButtonsLoginPrivacy).setOnClickListener {
            vm.onActionPrivacy()
        }
        requireView().findViewById<Button>(R.id.bTowAccess).setOnClickListener {
            vm.onActionTowClicked()
        }
    }

    /**
     * Sets up both custom fields the same way: hint text, hidden separator, clear action and text
     * watcher. Each widget is looked up by id again on every statement rather than held in a
     * variable.
     */
    private fun setupEditables(vm: TowLoginViewModel) {
        requireView().findViewById<CustomEditTextWidget>(R.id.customETTowLoginTitular).setCustomEditTextHint(resources.getString(R.string.tow_login_user_hint))
        requireView().findViewById<CustomEditTextWidget>(R.id.customETTowLoginTitular).findViewById<View>(R.id.vSeparator).visibility = View.GONE
        // The widget's clear action tells the view model to drop the identifier, rather than only
        // emptying the text on screen.
        requireView().findViewById<CustomEditTextWidget>(R.id.customETTowLoginTitular).cancelListener = {
            vm.onActionUserIdentifierDelete()
        }
        requireView().findViewById<CustomEditTextWidget>(R.id.customETTowLoginTitular).setTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only afterTextChanged forwards anything, so the view model gets the full text
                // after each edit. The other two watcher methods stay empty.
                vm.onActionUserIdentifierChange(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        requireView().findViewById<CustomEditTextWidget>(R.id.customETLoginTowVehiclePlate).setCustomEditTextHint(resources.getString(R.string.tow_login_register_hint))
        requireView().findViewById<CustomEditTextWidget>(R.id.customETLoginTowVehiclePlate).findViewById<View>(R.id.vSeparator).visibility = View.GONE
        requireView().findViewById<CustomEditTextWidget>(R.id.customETLoginTowVehiclePlate).cancelListener = {
            vm.onActionVehiclePlateDelete()
        }
        // Mirrors the identifier watcher: each completed edit of the plate field sends its full
        // text to onActionVehiclePlateChange.
        requireView().findViewById<CustomEditTextWidget>(R.id.customETLoginTowVehiclePlate).setTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                vm.onActionVehiclePlateChange(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Redraws the screen from a full TowLoginState. The field text comes from the state, and both
     * field marks return to neutral, so any red highlight from an earlier onError disappears on
     * the next normal state.
     */
    override fun onNormal(data: TowLoginState) {

        // All four dialogs are hidden first, so a new normal state closes the loading dialog
        // opened by onAlternative and any open error or attention dialog.
        loadingDialog.hide()
        errorDialog.hide()
        unknownErrorDialog.hide()
        attentionDialog.hide()

        // In dark mode only, the greeting text is forced to white. In light mode its color is left
        // unchanged.
        if (requireContext().isDarkMode()) {
            requireView().findViewById<TextView>(R.id.tvLightLoginWelcomeGreeting)
                .setTextColor(requireContext().getColor(R.color.white))

        }

        requireView().findViewById<CustomEditTextWidget>(R.id.customETTowLoginTitular).setText(data.userIdentifier)
        requireView().findViewById<CustomEditTextWidget>(R.id.customETLoginTowVehiclePlate).setText(data.vehiclePlate)

        // Neutral mark: colorManatee stroke and the error subtitle set to GONE. onError's field
        // cases use colorAccent and VISIBLE instead.
        onEditTextMark(requireView().findViewById<CustomEditTextWidget>(R.id.customETTowLoginTitular), R.color.colorManatee, requireView().findViewById(R.id.tvTowLoginErrorUser), View.GONE)
        onEditTextMark(requireView().findViewById<CustomEditTextWidget>(R.id.customETLoginTowVehiclePlate), R.color.colorManatee, requireView().findViewById(R.id.tvTowLoginErrorVehiclePlate), View.GONE)

        // When the state flags the limit, the fragment asks the view model to go to the limit
        // screen. This call does nothing if viewModel is still null.
        if (data.showErrorLimit) {
            viewModel?.goToLimitLogin()
        }
    }

    /**
     * Any alternative state shows the loading dialog no matter what the extra data holds. It stays
     * open until onNormal hides it.
     */
    override fun onAlternative(data: EmaExtraData) {
        loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title)))
    }

    override fun onSingleEvent(data: EmaExtraData) {

    }

    /**
     * Logs the error to analytics, then shows the generic error dialog with the no-connection
     * texts.
     */
    override fun onNoInternetException(error: NoInternetException, onAcceptListener: ((EmaDialogProvider) -> Unit)?) {
        viewModel?.onServerErrorAnalyticTowLogin(error)
        showUnknownErrorDialog(
            R.string.no_internet_connection_dialog_title,
            R.string.no_internet_connection_dialog_subtitle,
            R.string.no_internet_connection_dialog_action,
            R.drawable.ic_unknown_error
        )
    }

    /**
     * Handled exactly like a lost connection: the same analytics call and the same dialog text and
     * icon.
     */
    override fun onTimeoutException(error: TimeoutException, onAcceptListener: ((EmaDialogProvider) -> Unit)?) {
        viewModel?.onServerErrorAnalyticTowLogin(error)
        showUnknownErrorDialog(
            R.string.no_internet_connection_dialog_title,
            R.string.no_internet_connection_dialog_subtitle,
            R.string.no_internet_connection_dialog_action,
            R.drawable.ic_unknown_error
        )
    }

    /**
     * Logs every error to analytics before checking its type. Returns true when one of the listed
     * types was shown here, and false for any other throwable, so only the listed types are
     * handled by this method.
     */
    override fun onError(error: Throwable): Boolean {
        viewModel?.onServerErrorAnalyticTowLogin(error)
        return when (error) {
            is CredentialsEmptyException -> {
                onEditTextMark(requireView().findViewById<CustomEditTextWidget>(R.id.customETTowLoginTitular), R.color.colorAccent, requireView().findViewById(R.id.tvTowLoginErrorUser), View.VISIBLE)
                onEditTextMark(requireView().findViewById<CustomEditTextWidget>(R.id.customETLoginTowVehiclePlate), R.color.colorAccent, requireView().findViewById(R.id.tvTowLoginErrorVehiclePlate), View.VISIBLE)
                true
            }
            is UserCredentialEmptyException -> {
                // Only the identifier is missing: it is marked in red while the plate is reset to
                // neutral, which clears any earlier plate error.
                onEditTextMark(requireView().findViewById<CustomEditTextWidget>(R.id.customETTowLoginTitular), R.color.colorAccent, requireView().findViewById(R.id.tvTowLoginErrorUser), View.VISIBLE)
                onEditTextMark(requireView().findViewById<CustomEditTextWidget>(R.id.customETLoginTowVehiclePlate), R.color.colorManatee, requireView().findViewById(R.id.tvTowLoginErrorVehiclePlate), View.GONE)
                true
            }
            is VehiclePlateEmptyException -> {
                // The reverse of the previous case: the plate is marked and the identifier is
                // cleared.
                onEditTextMark(requireView().findViewById<CustomEditTextWidget>(R.id.customETTowLoginTitular), R.color.colorManatee, requireView().findViewById(R.id.tvTowLoginErrorUser), View.GONE)
                onEditTextMark(requireView().findViewById<CustomEditTextWidget>(R.id.customETLoginTowVehiclePlate), R.color.colorAccent, requireView().findViewById(R.id.tvTowLoginErrorVehiclePlate), View.VISIBLE)
                true
            }
            is PoliceNotValidException -> {
                // The exception's description is passed in as the dialog's phone argument, which
                // becomes the last field of the attention dialog data.
                showCallCenterDialog(error.description)
                true
            }
            is PoliceNotAssistanceContratedException -> {
                showCallCenterAssistanceDialog(error.description)
                true
            }
            is InvalidCredentialsException -> {
                // Both invalid-credential types lead to the same dialog with the same title and
                // message.
                showErrorLoginDialog(R.string.dialog_simple_title_error_lda, R.string.dialog_verification_login_error_invalid_data)
                true
            }
            is InvalidCredentialsTowException -> {
                showErrorLoginDialog(R.string.dialog_simple_title_error_lda, R.string.dialog_verification_login_error_invalid_data)
                true
            }
            is SomethingWentWrongException -> {
                // Uses the no-internet texts and the unknown-error icon, the same as the network
                // callbacks.
                showUnknownErrorDialog(
                    R.string.no_internet_connection_dialog_title,
                    R.string.no_internet_connection_dialog_subtitle,
                    R.string.no_internet_connection_dialog_action,
                    R.drawable.ic_unknown_error
                )
                true
            }
            is DontFollowTowException -> {
                showDontFollowCallCenterDialog(error.description)
                true
            }
            else -> false
        }
    }

    /**
     * Draws a 30-pixel stroke in the given color around the field. This only happens when the
     * field's background is a GradientDrawable and the fragment has an activity, whose theme is
     * used to resolve the color. The subtitle visibility is set in every case. Example: onError
     * passes colorAccent and View.VISIBLE, which gives a red-accented border and a visible error
     * message.
     */
    private fun onEditTextMark(et: CustomEditTextWidget, etColorError: Int, etSubtitle: TextView, etSubtitleVisibility: Int) {
        (et.background as? GradientDrawable)?.let { drawable ->
            activity?.let {
                drawable.setStroke(
                    30,
                    resources.getColor(etColorError, it.theme)
                )
            }
        }
        etSubtitle.visibility = etSubtitleVisibility
    }

    /**
     * Opens the shared attention dialog for an invalid policy. Cancel and back both report a
     * cancelled call. The info action formats the contact-center string with the generic phone and
     * strips every space, so a formatted "900 123 456" reaches the view model as "900123456".
     */
    private fun showCallCenterDialog(phone: String) {

        attentionDialog.setDialogListener(object : AttentionDialogListener {
            override fun onCancelClicked() {
                viewModel?.onActionDialogCallCanceled()
            }

            override fun onInfoClicked() {
                viewModel?.onActionDialogCallInfo("${getString(R.string.dialog_verification_login_error_call_contact_center_number, phoneListManager.getPhone(PhoneListEnum.UPSS_GENERICO))}".replace(" ", ""))
            }

            override fun onBackPressed() {
                viewModel?.onActionDialogCallCanceled()
            }
        })
        attentionDialog.show(
            AttentionDialogData(
                getString(R.string.dialog_simple_title_error_help),
                getString(R.string.dialog_verification_login_error_call_contact_center),
                "",
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_info),
                phone
            )
        )
    }

    /**
     * Same listener as the contact-center dialog, using the generic phone. It differs only in the
     * tow title and message, and it shows the exception description in the last field.
     */
    private fun showDontFollowCallCenterDialog(description: String) {

        attentionDialog.setDialogListener(object : AttentionDialogListener {
            override fun onCancelClicked() {
                viewModel?.onActionDialogCallCanceled()
            }

            override fun onInfoClicked() {
                viewModel?.onActionDialogCallInfo("${getString(R.string.dialog_verification_login_error_call_contact_center_number, phoneListManager.getPhone(PhoneListEnum.UPSS_GENERICO))}".replace(" ", ""))
            }

            override fun onBackPressed() {
                viewModel?.onActionDialogCallCanceled()
            }
        })
        attentionDialog.show(
            AttentionDialogData(
                getString(R.string.tow_generic_error_title),
                getString(R.string.tow_generic_error_message),
                "",
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_info),
                description
            )
        )
    }

    /**
     * For a policy without contracted assistance: the info action formats the no-coverage phone
     * string with the assistance number and removes its spaces, and the dialog uses the contract
     * icon.
     */
    private fun showCallCenterAssistanceDialog(phone: String) {

        attentionDialog.setDialogListener(object : AttentionDialogListener {
            override fun onCancelClicked() {
                viewModel?.onActionDialogCallCanceled()
            }

            override fun onInfoClicked() {
                viewModel?.onActionDialogCallInfo("${getString(R.string.tow_no_coverage_phone, phoneListManager.getPhone(PhoneListEnum.ASISTENCIA))}".replace(" ", ""))
            }

            override fun onBackPressed() {
                viewModel?.onActionDialogCallCanceled()
            }
        })
        attentionDialog.show(
            AttentionDialogData(
                getString(R.string.tow_no_coverage_title),
                getString(R.string.tow_no_coverage_message),
                "",
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_contract),
                phone
            )
        )
    }

    /**
     * Simple error dialog. Confirm, cancel and back all lead to the same login-failure action, so
     * every way of closing it ends the same way. By default it uses the accept text and the alert
     * icon.
     */
    private fun showErrorLoginDialog(titleRes: Int, messageRes: Int, actionRes: Int = R.string.accept, headerIcon: Int = R.drawable.ic_alert) {
        errorDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                onActionDialogLoginFailAccepted()
            }
            override fun onBackPressed() {
                onActionDialogLoginFailAccepted()
            }
            override fun onConfirmClicked() {
                onActionDialogLoginFailAccepted()
            }
        })
        errorDialog.show(
            SimpleDialogData(
                getString(titleRes),
                getString(messageRes),
                getString(actionRes),
                icon = ContextCompat.getDrawable(requireContext(), headerIcon)
            )
        )
    }

    /**
     * Same as showErrorLoginDialog, but it uses the unknown-error provider and its icon by
     * default. Because the providers are separate, hiding one does not close the other; onNormal
     * hides both.
     */
    private fun showUnknownErrorDialog(titleRes: Int, messageRes: Int, actionRes: Int = R.string.accept, headerIcon: Int = R.drawable.ic_unknown_error) {
        unknownErrorDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                onActionDialogLoginFailAccepted()
            }
            override fun onBackPressed() {
                onActionDialogLoginFailAccepted()
            }
            override fun onConfirmClicked() {
                onActionDialogLoginFailAccepted()
            }
        })
        unknownErrorDialog.show(
            SimpleDialogData(
                getString(titleRes),
                getString(messageRes),
                getString(actionRes),
                icon = ContextCompat.getDrawable(requireContext(), headerIcon)
            )
        )
    }

    /**
     * Single point where every error dialog closes back into the view model. It does nothing if
     * the view model was never set.
     */
    private fun onActionDialogLoginFailAccepted() {
        viewModel?.onActionLoginFailAccepted()
    }
}
