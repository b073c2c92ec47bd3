/*
 * Runs the light login screen by wiring its views to a LightLoginAccessViewModel. Setup happens
 * once the base class reports initialization: the fragment stores the view model, binds click,
 * switch and text listeners, then reads the launch arguments. After that, data flows one way. Each
 * normal state from the view model redraws the greeting, password masking, field text, field
 * borders and two dialogs, and each access error is turned into red borders and error labels.
 * Dialog callbacks and the deep-link switch go through the base class's nullable vm rather than
 * the viewModel field.
 */
package com.galvadex.lineadirecta.ui.login.access.light

import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.exception.CredentialsEmptyException
import com.galvadex.lineadirecta.domain.exception.InternalServerException
import com.galvadex.lineadirecta.domain.exception.PasswordEmptyException
import com.galvadex.lineadirecta.domain.exception.UserEmptyException
import com.galvadex.lineadirecta.state.LightLoginAccessState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.login.access.LoginAccessViewFragment
import com.galvadex.lineadirecta.widget.updateThumbColor

import es.babel.easymvvm.core.dialog.EmaDialogProvider

import java.util.Calendar

import org.kodein.di.generic.instance

class LightLoginAccessViewFragment :
    LoginAccessViewFragment<LightLoginAccessState, LightLoginAccessViewModel>() {

    /**
     * Assigned in onInitializedWithToolbarsManagement. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LightLoginAccessViewModel

    /**
     * Resolved lazily from Kodein by type. The base class uses it to obtain the view model that is
     * later passed to onInitializedWithToolbarsManagement.
     */
    override val viewModelSeed: LightLoginAccessViewModel by instance()

    /**
     * Resolved by tag, so this provider is separate from the simple dialog provider below. A new
     * listener is set on it every time showFingerPrint shows it.
     */
    private val fingerPrintDialog: EmaDialogProvider by instance(
        "KODEIN_TAG_DIALOG_FINGERPRINT"
    )

    private val infoUserDialog: EmaDialogProvider by instance(
        "KODEIN_TAG_DIALOG_SIMPLE"
    )

    override val layoutId: Int = R.layout.fragment_light_login

    /**
     * Listeners must exist before setupArguments runs, because argument actions can make the view
     * model emit states or errors that this fragment renders.
     */
    override fun onInitializedWithToolbarsManagement(
        viewModel: LightLoginAccessViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // Called first so the base class finishes its own toolbar setup before this screen binds
        // its views.
        super.onInitializedWithToolbarsManagement(viewModel, mainToolbarViewModel)
        this.viewModel = viewModel
        setupButtons(viewModel)
        setupEditables(viewModel)
        setupArguments(viewModel)
    }

    /**
     * Bundle.getString with a default returns "" when a key is missing, so every let block below
     * runs whenever arguments exist. For example, a bundle holding only widget_intent_key = "x"
     * leads to onActionKeyFromWidget("x") and also to onActionKeyFromNotification("").
     */
    private fun setupArguments(viewModel: LightLoginAccessViewModel) {
        arguments?.let {
            // Tracking is sent only when both ids are non-empty. A delivery id without a message
            // id sends nothing.
            it.getString("notification_delivery_id", "")?.let { deliveryId ->
                it.getString("notification_message_id", "")?.let { messageId ->
                    if (messageId.isNotEmpty() && deliveryId.isNotEmpty()) {
                        viewModel.adobeTrackNotification(messageId, deliveryId)
                    }
                }
            }
            // Forwarded even when empty, unlike the police key below.
            it.getString("widget_intent_key", "")?.let { widget ->
                viewModel.onActionKeyFromWidget(widget)
            }
            it.getString("notification_intent_key", "")?.let { notification ->
                viewModel.onActionKeyFromNotification(notification)
            }
            // Only a non-empty police key reaches the view model.
            it.getString("notification_intent_police_key", "")?.let { police ->
                if (police.isNotEmpty()) {
                    viewModel.onActionKeyFromNotificationPoliceKey(police)
                }
            }
        }
    }

    /**
     * Every lookup uses requireView(), so this method must run only after the view exists, as it
     * does from the init callback.
     */
    private fun setupButtons(viewModel: LightLoginAccessViewModel) {
        requireView().findViewById<ImageView>(R.id.ivHomeTouchEmptyUser)
            .setOnClickListener { viewModel.onActionDeleteUser() }
        requireView().findViewById<ImageView>(R.id.ivHomePassEmptyPassword)
            .setOnClickListener { viewModel.onActionDeletePassword() }
        requireView().findViewById<ImageView>(R.id.ivHomePassSeePassword)
            .setOnClickListener { viewModel.onActionSeePassword() }
        requireView().findViewById<Button>(R.id.bLightLoginSign)
            .setOnClickListener { viewModel.onActionAccess() }
        requireView().findViewById<ImageView>(R.id.ivHomeTouchInfoUser)
            .setOnClickListener { viewModel.onActionInfoUser() }
        // The listener also fires when the checked state is changed in code, such as by the
        // deep-link branch in onNormal.
        requireView().findViewById<Switch>(R.id.swLightLoginRememberPassword)
            .setOnCheckedChangeListener(onChangeSwitch(viewModel))
        requireView().findViewById<TextView>(R.id.tvLightLoginForgottenPassword)
            .setOnClickListener { viewModel.onActionForgetPassword() }
        requireView().findViewById<TextView>(R.id.tvButtonsLoginConditions)
            .setOnClickListener { viewModel.onActionConditions() }
        requireView().findViewById<TextView>(R.id.tvButtonsLoginPrivacy)
            .setOnClickListener { viewModel.onActionPrivacy() }
    }

    /**
     * Returns the listener as a lambda. It re-tints the switch thumb first, then forwards the new
     * checked state as the remember-user choice.
     */
    private fun onChangeSwitch(viewModel: LightLoginAccessViewModel): (buttonView: CompoundButton, isChecked: Boolean) -> Unit =
        { _, isChecked ->
            val remember = requireView().findViewById<Switch>(R.id.swLightLoginRememberPassword)
            remember.updateThumbColor()
            viewModel.onActionRememberUser(isChecked)
        }

    // Colours the field border and shows or hides its error text.
    private fun onEditTextMark(
        et: EditText,
        etColorError: Int,
        etSubtitle: TextView,
        etSubtitleVisibility: Int
    ) {
        // When the background is not a GradientDrawable, the border is left unchanged, but the
        // subtitle visibility below is still applied.
        val drawable = et.background as? GradientDrawable
        drawable?.let {
            // The activity's theme is needed to resolve the colour. With no activity attached,
            // only the stroke update is skipped.
            activity?.let {
                // The dimension in pixels is truncated to an Int. For example, 2.75 becomes 2.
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
        etSubtitle.visibility = etSubtitleVisibility
    }

    /**
     * Each watcher sends the whole field text after every edit, not just the changed range.
     */
    private fun setupEditables(viewModel: LightLoginAccessViewModel) {

        requireView().findViewById<EditText>(R.id.etUser)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onUserChanged(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        requireView().findViewById<EditText>(R.id.etPassword)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onPasswordChanged(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
    }

    /**
     * Runs for every normal state, so everything below is redrawn from data each time rather than
     * updated by difference.
     */
    override fun onNormal(data: LightLoginAccessState) {
        super.onNormal(data)

        requireView().findViewById<TextView>(R.id.tvLightLoginWelcomeGreeting).apply {
            text = data.greeting
        }
        // A null transformation shows the password as plain text. The shared
        // PasswordTransformationMethod masks it.
        requireView().findViewById<EditText>(R.id.etPassword).apply {
            transformationMethod = if (data.showPassword) {
                null
            } else {
                PasswordTransformationMethod.getInstance()
            }
        }

        // setText fires the TextWatchers added in setupEditables. So each normal state sends its
        // own document and pass back through onUserChanged and onPasswordChanged.
        requireView().findViewById<EditText>(R.id.etUser).setText(data.document)
        requireView().findViewById<EditText>(R.id.etPassword).setText(data.pass)

        // Both fields get a neutral border and hidden error labels on every normal state, so red
        // marks from onAccessError last only until the next normal state.
        if (requireContext().isDarkMode()){
            onEditTextMark(
                requireView().findViewById(R.id.etUser),
                R.color.colorBistre,
                requireView().findViewById(R.id.tvLightLoginErrorUser),
                View.GONE
            )
            onEditTextMark(
                requireView().findViewById(R.id.etPassword),
                R.color.colorBistre,
                requireView().findViewById(R.id.tvLightLoginErrorPassword),
                View.GONE
            )
        }else{
            onEditTextMark(
                requireView().findViewById(R.id.etUser),
                R.color.manatee,
                requireView().findViewById(R.id.tvLightLoginErrorUser),
                View.GONE
            )
            onEditTextMark(
                requireView().findViewById(R.id.etPassword),
                R.color.manatee,
                requireView().findViewById(R.id.tvLightLoginErrorPassword),
                View.GONE
            )
        }

        // Each dialog is shown or hidden to match the state, so a state with the flag false closes
        // a dialog left open.
        showFingerPrint(data.showFingerPrint)
        showInfoUser(data.showInfoUser)
        // Checking the switch triggers onChangeSwitch if the state changes, which sends
        // onActionRememberUser(true) before updateSwitchBehavior. Both calls are skipped on the
        // view model side when vm is null.
        if(data.isFromPassDeepLink) {
            requireView().findViewById<Switch>(R.id.swLightLoginRememberPassword).isChecked = true
            vm?.updateSwitchBehavior()
        }
    }

    /**
     * The listener is replaced on every show. Cancel and back both count as closing, and only
     * confirm counts as accepting.
     */
    private fun showInfoUser(show: Boolean) {
        if (show) {
            infoUserDialog.setDialogListener(object : SimpleDialogListener {
                override fun onCancelClicked() {
                    vm?.onActionInfoUserClosed()
                }

                override fun onConfirmClicked() {
                    vm?.onActionInfoUserAccepted()
                }

                override fun onBackPressed() {
                    vm?.onActionInfoUserClosed()
                }
            })

            // Only the accept button text is set here, along with the title, message and icon.
            infoUserDialog.show(
                SimpleDialogData(
                    title = getString(R.string.dialog_info_user_title),
                    message = getString(R.string.dialog_info_user_message),
                    acceptBtnText = getString(R.string.accept),
                    icon = activity?.let {
                        // icon is null when the fragment has no activity.
                        resources.getDrawable(
                            R.drawable.ic_red_info,
                            it.theme
                        )
                    },
                )
            )
        } else {
            infoUserDialog.hide()
        }
    }

    /**
     * Mirrors showInfoUser. Cancel and back both report cancellation, and the dialog is shown with
     * no data.
     */
    private fun showFingerPrint(show: Boolean) {
        if (show) {
            fingerPrintDialog.setDialogListener(object : SimpleDialogListener {
                override fun onCancelClicked() {
                    vm?.onActionFingerPrintCancelled()
                }

                override fun onConfirmClicked() {
                    vm?.onActionFingerPrintAccepted()
                }

                override fun onBackPressed() {
                    vm?.onActionFingerPrintCancelled()
                }
            })

            fingerPrintDialog.show()
        } else {
            fingerPrintDialog.hide()
        }
    }

    /**
     * Returns true when this screen has shown the error itself and false otherwise, including any
     * error type not listed below.
     */
    override fun onAccessError(error: Throwable): Boolean {
        when (error) {
            is CredentialsEmptyException -> {
                // Both credentials are missing, so both fields turn red and both error labels are
                // shown.
                onEditTextMark(
                    requireView().findViewById(R.id.etUser),
                    R.color.mapPolyLineColor,
                    requireView().findViewById(R.id.tvLightLoginErrorUser),
                    View.VISIBLE
                )
                onEditTextMark(
                    requireView().findViewById(R.id.etPassword),
                    R.color.mapPolyLineColor,
                    requireView().findViewById(R.id.tvLightLoginErrorPassword),
                    View.VISIBLE
                )
                return true
            }
            is UserEmptyException -> {
                onEditTextMark(
                    requireView().findViewById(R.id.etUser),
                    R.color.mapPolyLineColor,
                    requireView().findViewById(R.id.tvLightLoginErrorUser),
                    View.VISIBLE
                )
                // Only the user is missing. The password field is reset to the neutral colour for
                // the current theme so that an earlier password mark does not remain.
                onEditTextMark(
                    requireView().findViewById(R.id.etPassword),
                    if (requireContext().isDarkMode()) R.color.colorBistre else R.color.manatee,
                    requireView().findViewById(R.id.tvLightLoginErrorPassword),
                    View.GONE
                )
                return true
            }
            is PasswordEmptyException -> {
                onEditTextMark(
                    requireView().findViewById(R.id.etPassword),
                    R.color.mapPolyLineColor,
                    requireView().findViewById(R.id.tvLightLoginErrorPassword),
                    View.VISIBLE
                )
                // Only the password is missing. The user field is reset to neutral in the same
                // way.
                onEditTextMark(
                    requireView().findViewById(R.id.etUser),
                    if (requireContext().isDarkMode()) R.color.colorBistre else R.color.manatee,
                    requireView().findViewById(R.id.tvLightLoginErrorUser),
                    View.GONE
                )
                return true
            }
            is InternalServerException -> {
                // HOUR_OF_DAY is 0 to 23 in the device's time zone, so this covers 00:00 to 07:59.
                // At 08:15 the hour is 8, the branch is skipped and the method returns false.
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= 7) {
                    workingInAppDialog.show(
                        ReportDialogData(
                            image = resources.getDrawable(R.drawable.ic_alert_circle,requireContext().theme),
                            title = getString(R.string.app_update_app_maintenance_title),
                            message = getString(R.string.app_update_app_maintenance_message),
                            buttonOk = getString(R.string.app_update_navigate_web),
                        )
                    )
                        return true
                    }
            }

        }
        // Reached for unmatched errors and for server errors outside the hour window.
        return false
    }

    /**
     * Reads the user field as it is shown right now, not the last value the view model received.
     */
    override fun inputDNI(): String =
        requireView().findViewById<EditText>(R.id.etUser).text.toString()
}
