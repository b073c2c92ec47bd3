/*
 * Login screen for a person whose session is remembered, so only the password or a fingerprint is
 * asked for. On initialisation it wires the buttons and the password field to the view model and
 * forwards any widget, notification and tracking keys found in the arguments. Each normal state
 * then redraws greeting, name, password and field border, and may open the fingerprint prompt; the
 * fingerPrintPromptOpen flag keeps repeated states from stacking prompts. Access errors that mean
 * an empty password mark the field in the error colour until the next normal state resets it.
 */
package com.galvadex.lineadirecta.ui.login.access.remember

import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.domain.exception.CredentialsEmptyException
import com.galvadex.lineadirecta.domain.exception.PasswordEmptyException
import com.galvadex.lineadirecta.domain.manager.BiometricManager
import com.galvadex.lineadirecta.state.RememberedLoginAccessState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.login.access.LoginAccessViewFragment

import org.kodein.di.generic.instance

class RememberedLoginAccessViewFragment :
    LoginAccessViewFragment<RememberedLoginAccessState, RememberedLoginAccessViewModel>() {

    /**
     * Assigned in onInitializedWithToolbarsManagement, so it must not be read before the fragment
     * is initialised.
     */
    lateinit var viewModel: RememberedLoginAccessViewModel

    override val viewModelSeed: RememberedLoginAccessViewModel by instance()

    /**
     * The login screen hands over the widget and notification keys in this state.
     */
    override val inputStateKey: String = RememberedLoginAccessState::class.java.name

    /**
     * Shows the system prompt in showFingerPrint and reports back through the callback object
     * built there.
     */
    private val biometricManager: BiometricManager by instance()

    /**
     * Set while the system fingerprint prompt is open, so later normal states do not open it again.
     */
    private var fingerPrintPromptOpen = false

    override val layoutId: Int = R.layout.fragment_remembered_login

    override fun onInitializedWithToolbarsManagement(
        viewModel: RememberedLoginAccessViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // The base setup runs first, then the view model is stored, and only then are the views
        // wired.
        super.onInitializedWithToolbarsManagement(viewModel, mainToolbarViewModel)
        this.viewModel = viewModel
        setupButtons(viewModel)
        setupEditables(viewModel)
        // Runs last, so argument keys reach a view model whose buttons and password field are
        // already wired.
        setupArguments(viewModel)
    }

    private fun setupArguments(viewModel: RememberedLoginAccessViewModel) {
        // With no arguments none of the keys below are forwarded.
        arguments?.let {
            // Tracking needs both ids to be non-empty.
            it.getString("notification_delivery_id", "")?.let { deliveryId ->
                it.getString("notification_message_id", "")?.let { messageId ->
                    if (messageId.isNotEmpty() && deliveryId.isNotEmpty()) {
                        viewModel.adobeTrackNotification(messageId, deliveryId)
                    }
                }
            }
            // The default of "" means the view model is called even when the key is missing, with
            // an empty string; the police key below is the only key filtered for emptiness here.
            it.getString("widget_intent_key", "")?.let { widget ->
                viewModel.onActionKeyFromWidget(widget)
            }
            it.getString("notification_intent_key", "")?.let { notification ->
                viewModel.onActionKeyFromNotification(notification)
            }
            it.getString("notification_intent_police_key", "")?.let { police ->
                if (police.isNotEmpty()) {
                    viewModel.onActionKeyFromNotificationPoliceKey(police)
                }
            }
        }
    }

    /**
     * Every listener only forwards the click; the screen's reaction comes back as a new state.
     */
    private fun setupButtons(viewModel: RememberedLoginAccessViewModel) {
        requireView().findViewById<ImageView>(R.id.ivHomePassEmptyPassword)
            .setOnClickListener { viewModel.onActionDeletePassword() }
        requireView().findViewById<ImageView>(R.id.ivHomePassSeePassword)
            .setOnClickListener { viewModel.onActionSeePassword() }
        requireView().findViewById<Button>(R.id.bRememberedLoginSign)
            .setOnClickListener { viewModel.onActionAccess() }
        requireView().findViewById<TextView>(R.id.tvRememberedLoginForgottenPassword)
            .setOnClickListener { viewModel.onActionForgetPassword() }
        requireView().findViewById<TextView>(R.id.tvButtonsLoginConditions)
            .setOnClickListener { viewModel.onActionConditions() }
        requireView().findViewById<TextView>(R.id.tvButtonsLoginPrivacy)
            .setOnClickListener { viewModel.onActionPrivacy() }
    }

    /**
     * afterTextChanged fires for typing and for setText alike, so the view model sees every change
     * of the field.
     */
    private fun setupEditables(viewModel: RememberedLoginAccessViewModel) {
        requireView().findViewById<EditText>(R.id.etPassword)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onPasswordChanged(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
    }

    // Colours the field border and shows or hides its error text.
    private fun onEditTextMark(
        et: EditText,
        etColorError: Int,
        etSubtitle: TextView,
        etSubtitleVisibility: Int
    ) {
        // A background that is not a GradientDrawable gets no stroke, but the subtitle visibility
        // below is still applied.
        val drawable = et.background as? GradientDrawable
        drawable?.let {
            // A fragment with no activity skips the stroke, because the colour needs the activity
            // theme.
            activity?.let {
                // The dimension is in pixels and is cut to an Int for setStroke, dropping any
                // fraction.
                val strokeWidth =
                    resources.getDimension(R.dimen.stroke_width_edittext).toInt()
                drawable.setStroke(
                    strokeWidth,
                    resources.getColor(
                        etColorError,
                        it.theme
                    )
                )
            }
        }
        // Visibility is set in every case, even when the border could not be coloured.
        etSubtitle.visibility = etSubtitleVisibility
    }

    /**
     * Each normal state rewrites every view from the state, so the views keep no data of their
     * own.
     */
    override fun onNormal(data: RememberedLoginAccessState) {
        super.onNormal(data)

        requireView().findViewById<TextView>(R.id.tvRememberedLoginGreeting).text = data.greeting
        // trim removes the stray space when a part is empty, e.g. "Ana" and "" give "Ana".
        requireView().findViewById<TextView>(R.id.tvRememberedLoginUser).text =
            "${data.userName} ${data.userSurname}".trim()
        requireView().findViewById<EditText>(R.id.etPassword).apply {
            // A null transformation shows the password as plain text.
            transformationMethod = if (data.showPassword) {
                null
            } else {
                PasswordTransformationMethod.getInstance()
            }
        }
        // setText fires the TextWatcher, which sends the same pass back through onPasswordChanged.
        requireView().findViewById<EditText>(R.id.etPassword).setText(data.pass)

        // Resets the border to the neutral colour for the current theme and hides the error text
        // on each normal state, which clears a mark left by onAccessError.
        onEditTextMark(
            requireView().findViewById(R.id.etPassword),
            if (requireContext().isDarkMode()) R.color.colorBistre else R.color.manatee,
            requireView().findViewById(R.id.tvRememberedLoginErrorPassword),
            View.GONE
        )

        // The prompt needs both the state asking for it and the device being able to use it.
        showFingerPrint(data.showFingerPrint && data.fingerPrintAvailable)
    }

    /**
     * Opens the system fingerprint prompt. Success logs in with the stored session; a cancel, an
     * error or a device that cannot use it leaves the password field to the user.
     */
    private fun showFingerPrint(show: Boolean) {
        // A prompt already open, or not wanted, makes this a no-op.
        if (!show || fingerPrintPromptOpen) return
        // Set before showDialog, so a state that arrives while the prompt is being built cannot
        // open a second one.
        fingerPrintPromptOpen = true
        try {
            biometricManager.showDialog(
                getString(R.string.remembered_login_fingerprint_title),
                getString(R.string.remembered_login_fingerprint_subtitle),
                getString(R.string.remembered_login_fingerprint_description),
                getString(R.string.remembered_login_fingerprint_cancel),
                object : BiometricManager.BiometricCallback {
                    // Every unsupported or unavailable case ends the same way as a cancel, through
                    // onFingerPrintFailed.
                    override fun onSdkVersionNotSupported() = onFingerPrintFailed()
                    override fun onBiometricAuthenticationNotSupported() = onFingerPrintFailed()
                    override fun onBiometricAuthenticationNotAvailable() = onFingerPrintFailed()
                    override fun onBiometricAuthenticationPermissionNotGranted() = onFingerPrintFailed()
                    override fun onBiometricAuthenticationInternalError(error: String?) = onFingerPrintFailed()

                    // A single unrecognised finger keeps the prompt open for another try.
                    override fun onAuthenticationFailed() {}

                    override fun onAuthenticationCancelled() = onFingerPrintFailed()

                    override fun onAuthenticationSuccessful() {
                        // Cleared before telling the view model, so a state produced by the
                        // success can open the prompt again if it asks.
                        fingerPrintPromptOpen = false
                        vm?.onActionFingerPrintSuccess()
                    }

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) =
                        onFingerPrintFailed()

                    // Help messages are ignored and the prompt stays open.
                    override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {}
                }
            )
        } catch (e: Exception) {
            Log.e(RememberedLoginAccessViewFragment::class.java.name, "Error showing fingerprint")
            onFingerPrintFailed()
        }
    }

    /**
     * Clearing the flag lets a later normal state with showFingerPrint set open the prompt again.
     */
    private fun onFingerPrintFailed() {
        fingerPrintPromptOpen = false
        vm?.onActionFingerPrintFailed()
    }

    /**
     * Sends the widget server-error event before the common login handling.
     */
    override fun onStateError(error: Throwable) {
        // The analytics event is sent before the base class handles the error.
        vm?.onServerErrorAnalyticRememberedLoginAccess()
        super.onStateError(error)
    }

    /**
     * The document comes from the remembered session, so only the password can be empty.
     */
    override fun onAccessError(error: Throwable): Boolean {
        // Both empty-input exceptions get the same mark; returning true reports the error as
        // handled here, false leaves it to the caller.
        when (error) {
            is CredentialsEmptyException, is PasswordEmptyException -> {
                // The error colour replaces the neutral border set in onNormal, and the error text
                // is shown.
                onEditTextMark(
                    requireView().findViewById(R.id.etPassword),
                    R.color.mapPolyLineColor,
                    requireView().findViewById(R.id.tvRememberedLoginErrorPassword),
                    View.VISIBLE
                )
                return true
            }
        }
        return false
    }

    /**
     * The remembered document, as held in the state.
     */
    override fun inputDNI(): String = vm?.checkDataState { it.document }.orEmpty()
}
