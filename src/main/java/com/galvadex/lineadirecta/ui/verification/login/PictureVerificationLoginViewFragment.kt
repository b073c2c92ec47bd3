/*
 * Drives the picture-verification login screen, where the user types a user value and a vehicle
 * value and starts verification. Clicks and text edits are forwarded to the view model. The
 * fragment then draws what comes back: the normal state refills the fields and resets the borders,
 * the alternative states open dialogs, and errors either highlight empty fields or open dialogs
 * picked from an error code. The view model is stored in vm during initialization, and every
 * dialog listener reads it, so initialization must run before any dialog can be answered. One
 * accept-dialog provider is shared by five dialogs, so each one installs its own listener whenever
 * it is shown.
 */
package com.galvadex.lineadirecta.ui.verification.login

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.RegexUtils
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.dialog.info.InfoDialogData
import com.galvadex.lineadirecta.dialog.info.InfoDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.exception.CredentialsEmptyException
import com.galvadex.lineadirecta.domain.exception.UserEmptyException
import com.galvadex.lineadirecta.domain.exception.VehicleEmptyException
import com.galvadex.lineadirecta.domain.exception.verification.InvalidPlateVerificationException
import com.galvadex.lineadirecta.domain.exception.verification.InvalidUserVerificationException
import com.galvadex.lineadirecta.domain.exception.verification.ManagementInsuranceVerificationException
import com.galvadex.lineadirecta.domain.exception.verification.MotorbikePendingVerificationException
import com.galvadex.lineadirecta.domain.exception.verification.NoPendingVerificationException
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.addSimpleTextChangeListener
import com.galvadex.lineadirecta.ui.createTextLinks
import com.galvadex.lineadirecta.isDarkMode
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_picture_verification_login.*
import org.kodein.di.generic.instance

/**
 * Screen fragment typed on the login state, its view model and the verification navigation.
 * Toolbar setup is inherited, and rendering goes through the onNormal, onAlternative and onError
 * overrides.
 */
class PictureVerificationLoginViewFragment :
    BaseToolbarsFragment<PictureVerificationLoginState, PictureVerificationLoginViewModel, VerificationNavigator.Navigation>() {
    /**
     * Set only in onInitializedWithToolbarsManagement. Any dialog listener that fires before then
     * would throw UninitializedPropertyAccessException when it reads this property.
     */
    private lateinit var vm: PictureVerificationLoginViewModel
    override val viewModelSeed: PictureVerificationLoginViewModel by instance()
    override val navigator: VerificationNavigator by instance()
    private val phoneListManager: PhoneListManager by instance()
    /**
     * Each dialog provider is resolved from Kodein by its string tag, so the tag alone decides
     * which dialog implementation is injected.
     */
    private val errorSimpleDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SIMPLE")
    private val errorInfoDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_INFO")
    private val callDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SIMPLE")
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    /**
     * Shared by the document-info, checking, document-review, not-pending and not-available
     * dialogs, so the last dialog shown owns the listener.
     */
    private val documentInfoDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT")
    override val layoutId: Int = R.layout.fragment_picture_verification_login
    /**
     * Used only to fill in the phone number of the motorbike call-center message.
     */
    private val phonesManager: PhoneListManager by instance()

    override fun onInitializedWithToolbarsManagement(
        viewModel: PictureVerificationLoginViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setupButtons(viewModel)
        // With adjust-pan, the window shifts so the focused field stays above the keyboard,
        // instead of the layout being resized.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )

    }

    /**
     * Connects every view event to the view model given at initialization; the fragment itself
     * keeps no form state.
     */
    private fun setupButtons(viewModel: PictureVerificationLoginViewModel) {
        ivPictureVerificationLoginUser.setOnClickListener {
            viewModel.onActionDeleteUser()
        }
        ivPictureVerificationLoginVehicle.setOnClickListener {
            viewModel.onActionDeleteVehicle()
        }
        bPictureVerificationLoginBegin.setOnClickListener {
            viewModel.onActionLogin()
        }
        // Only non-null text reaches the view model, so a null change event is dropped.
        etPictureVerificationLoginUser.addSimpleTextChangeListener { str ->
            str?.let { viewModel.onActionUserChanged(str) }
        }
        etPictureVerificationLoginVehicle.addSimpleTextChangeListener { str ->
            str?.let { viewModel.onActionVehicleChanged(str) }
        }

        ivPictureVerificationDocumentInfo.setOnClickListener {
            viewModel.onShowDialogInfo()
        }

        // These links, like the other actions, use the vm passed at initialization.
        tvPictureVerificationLegalConditions.createTextLinks(
            arrayOf(
                Pair(
                    getString(R.string.picture_verification_legal_conditions),
                    View.OnClickListener { viewModel.onActionConditions() }),
                Pair(
                    getString(R.string.picture_verification_privacy),
                    View.OnClickListener { viewModel.onActionPrivacy() })
            )
        )
    }

    /**
     * Renders the steady state. It closes every dialog provider first, so a dialog opened by an
     * alternative or error state goes away once the state returns to normal.
     */
    override fun onNormal(data: PictureVerificationLoginState) {
        errorSimpleDialog.hide()
        errorInfoDialog.hide()
        callDialog.hide()
        documentInfoDialog.hide()
        loadingDialog.hide()
        etPictureVerificationLoginUser.setText(data.user)
        etPictureVerificationLoginVehicle.setText(data.vehicle)
        // Login can start only with both fields non-empty, e.g. user "a" and vehicle "" leaves the
        // button disabled.
        bPictureVerificationLoginBegin.isEnabled =
            data.user.isNotEmpty() && data.vehicle.isNotEmpty()
        // Restores the neutral border color for the current theme, which clears any accent
        // highlight drawn by onError.
        if (requireContext().isDarkMode()) {
            onEditTextMark(etPictureVerificationLoginUser, R.color.colorBistre)
            onEditTextMark(etPictureVerificationLoginVehicle, R.color.colorBistre)
        } else {
            onEditTextMark(etPictureVerificationLoginUser, R.color.manatee)
            onEditTextMark(etPictureVerificationLoginVehicle, R.color.manatee)
        }
    }

    /**
     * Recolors only the border, and only when the field background is a GradientDrawable and the
     * fragment is attached to an activity; otherwise nothing changes. The stroke width comes from
     * the shared edit-text dimension, and the color is resolved against the activity theme.
     */
    private fun onEditTextMark(et: EditText, etColorError: Int) {
        val background = et.background
        (background as? GradientDrawable)?.let { shape ->
            activity?.let {
                val strokeWidth =
                    this.resources.getDimension(R.dimen.stroke_width_edittext).toInt()
                shape.setStroke(strokeWidth, resources.getColor(etColorError, it.theme))
            }
        }
    }

    /**
     * Maps each alternative-state type to one dialog; a type not listed here is ignored.
     */
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            PictureVerificationLoginViewModel.DIALOG_LOADING -> {
                loadingDialog.show(
                    LoadingDialogData(
                        getString(R.string.dialog_loading_title),
                        getString(R.string.dialog_loading_message)
                    )
                )
            }
            PictureVerificationLoginViewModel.DIALOG_PENDING -> {
                showDialogChecking()
            }
            PictureVerificationLoginViewModel.DIALOG_DOCUMENT_INFO -> {
                showDialogDocumentInfo()
            }
            PictureVerificationLoginViewModel.DIALOG_DOCUMENT_REVIEW -> {
                showDialogDocumentReview()
            }
            PictureVerificationLoginViewModel.DIALOG_NOT_VERIFICATION_PENDING -> {
                showDialogNotPictureVerificationPending()
            }
            PictureVerificationLoginViewModel.DIALOG_NOT_VERIFICATION_AVAILABLE -> {
                // The extra data is cast to String with as, so a non-String payload throws
                // ClassCastException here.
                showDialogNotPictureVerificationAvailable(data.extraData as String)
            }
        }
    }

    /**
     * Opens the document info dialog with the same positional arguments as the checking, review
     * and not-pending dialogs; only the title, message and icon differ.
     */
    private fun showDialogDocumentInfo() {
        documentInfoDialog.show(
            AcceptDialogData(
                resources.getString(R.string.picture_verification_login_user_alert),
                resources.getString(R.string.picture_verification_login_user_alert_message),
                true,
                resources.getString(R.string.accept),
                "",
                resources.getDrawable(R.drawable.ic_info_legal, requireActivity().theme),
                true,
                true,
                true,
                0.7f
            )
        )

        // Back and confirm both go to the same view-model action, so either way of leaving the
        // dialog is treated alike.
        documentInfoDialog.setDialogListener(object : AcceptDialogListener {
            override fun onBackPressed() {
                vm.onAcceptDialogClicked()
            }

            override fun onConfirmClicked() {
                vm.onAcceptDialogClicked()
            }
        })
    }

    /**
     * Uses the same dialog layout and listener as the document info dialog, but with the
     * photos-uploaded texts and the refresh icon.
     */
    private fun showDialogChecking() {
        documentInfoDialog.show(
            AcceptDialogData(
                resources.getString(R.string.picture_verification_login_user_review_photos_uploaded_title),
                resources.getString(R.string.picture_verification_login_user_review_photos_uploaded_description),
                true,
                resources.getString(R.string.accept),
                "",
                resources.getDrawable(R.drawable.ic_refresh, requireActivity().theme),
                true,
                true,
                true,
                0.7f
            )
        )
        documentInfoDialog.setDialogListener(object : AcceptDialogListener {
            override fun onBackPressed() {
                vm.onAcceptDialogClicked()
            }

            override fun onConfirmClicked() {
                vm.onAcceptDialogClicked()
            }
        })
    }

    /**
     * Returns true when the error has been shown on this screen and false when it has not. The
     * analytics call runs first for every error, including the ones handled below.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticPictureVerificationLogin()
        return when (error) {
            is CredentialsEmptyException -> {
                onEditTextMark(
                    etPictureVerificationLoginUser,
                    R.color.colorAccent,
                    tvPictureVerificationLoginErrorUser,
                    View.VISIBLE
                )
                onEditTextMark(
                    etPictureVerificationLoginVehicle,
                    R.color.colorAccent,
                    tvPictureVerificationLoginErrorVehicle,
                    View.VISIBLE
                )
                true
            }
            is UserEmptyException -> {
                onEditTextMark(
                    etPictureVerificationLoginUser,
                    R.color.colorAccent,
                    tvPictureVerificationLoginErrorUser,
                    View.VISIBLE
                )
                onEditTextMark(
                    etPictureVerificationLoginVehicle,
                    if (requireContext().isDarkMode()) R.color.colorBistre else R.color.manatee,
                    tvPictureVerificationLoginErrorVehicle,
                    View.GONE
                )
                true
            }
            is VehicleEmptyException -> {
                onEditTextMark(
                    etPictureVerificationLoginVehicle,
                    R.color.colorAccent,
                    tvPictureVerificationLoginErrorVehicle,
                    View.VISIBLE
                )
                onEditTextMark(
                    etPictureVerificationLoginUser,
                    if (requireContext().isDarkMode()) R.color.colorBistre else R.color.manatee,
                    tvPictureVerificationLoginErrorUser,
                    View.GONE
                )
                true
            }
            is InvalidPlateVerificationException -> createInvalidPlateDialog(error.code)
            is InvalidUserVerificationException -> createInvalidUserDialog(error.code)
            is ManagementInsuranceVerificationException -> false
            is NoPendingVerificationException -> {
                showDialogNotPictureVerificationPending()
                true
            }
            is MotorbikePendingVerificationException -> {
                showCallCenterMotorbikeDialog()
                true
            }
            else -> false
        }
    }

    /**
     * Both known plate codes lead to the document-review dialog. For example, 2004 or 2005 returns
     * true, while any other code returns false and leaves the error unhandled here.
     */
    private fun createInvalidPlateDialog(code: Int): Boolean {
        return when (code) {
            INVALID_PLATE_ERROR_1 -> {
                showDialogDocumentReview()
                true
            }
            INVALID_PLATE_ERROR_2 -> {
                showDialogDocumentReview()
                true
            }
            else -> false
        }
    }

    /**
     * Sorts user error codes into two dialogs. 2001, 2002, 2003 and 2008 open the call-center
     * dialog; 2000 and 2009 through 2012 open the data-error dialog. Any other code, e.g. 2006,
     * returns false.
     */
    private fun createInvalidUserDialog(code: Int): Boolean {
        return when (code) {
            INVALID_USER_ERROR_1 -> {
                showDataErrorDialog()
                true
            }
            INVALID_USER_ERROR_2 -> {
                showCallCenterDialog()
                true
            }
            INVALID_USER_ERROR_3 -> {
                showCallCenterDialog()
                true
            }
            INVALID_USER_ERROR_4 -> {
                showCallCenterDialog()
                true
            }
            INVALID_USER_ERROR_5 -> {
                showDataErrorDialog()
                true
            }
            INVALID_USER_ERROR_6 -> {
                showDataErrorDialog()
                true
            }
            INVALID_USER_ERROR_7 -> {
                showDataErrorDialog()
                true
            }
            INVALID_USER_ERROR_8 -> {
                showDataErrorDialog()
                true
            }
            INVALID_USER_ERROR_9 -> {
                showCallCenterDialog()
                true
            }
            else -> false
        }
    }

    /**
     * Sets the listener before showing the dialog. The cancel button reports an accepted motorbike
     * dialog and back reports a canceled one, so the two exits lead to different view-model
     * actions.
     */
    private fun showCallCenterMotorbikeDialog() {
        errorInfoDialog.setDialogListener(object : InfoDialogListener {
            override fun onCancelClicked() {
                vm.onActionMotorbikeDialogAccepted()
            }

            override fun onBackPressed() {
                vm.onActionMotorbikeDialogCanceled()
            }
        })
        // The phone number returned by the phone manager for this list entry is formatted into the
        // message string resource.
        errorInfoDialog.show(
            InfoDialogData(
                image = resources.getDrawable(R.drawable.ic_alert, requireActivity().theme),
                title = getString(R.string.picture_verification_denied_for_bike_title),
                message = getString(
                    R.string.picture_verification_denied_for_bike_message,
                    phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                ),
                proportionWidth = 0.9f
            )
        )
    }

    /**
     * Cancel and back both report a canceled call, and only confirm reports an accepted one.
     */
    private fun showCallCenterDialog() {
        callDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                vm.onActionDialogCallCanceled()
            }

            override fun onConfirmClicked() {
                vm.onActionDialogCallAccepted()
            }

            override fun onBackPressed() {
                vm.onActionDialogCallCanceled()
            }
        })
        // The message is two strings joined by one space; the second is formatted with the generic
        // phone number.
        callDialog.show(
            SimpleDialogData(
                title = getString(R.string.dialog_simple_title_error_help),
                message = "${getString(R.string.dialog_verification_login_error_call_contact_center)} ${getString(
                    R.string.dialog_verification_login_error_call_contact_center_number,
                    phoneListManager.getPhone(PhoneListEnum.UPSS_GENERICO)
                )}",
                acceptBtnText = getString(R.string.accept),
                icon = resources.getDrawable(R.drawable.ic_alert, requireActivity().theme),
                proportionWidth = 0.9f
            )
        )
    }

    /**
     * A data error currently reuses the document-review dialog, so both paths show the same texts
     * and listener.
     */
    private fun showDataErrorDialog() {
        showDialogDocumentReview()
    }

    /**
     * Unlike the two-argument overload, this one calls mutate() before setting the stroke. By the
     * framework contract, the new stroke then changes only this drawable and not constant state
     * shared with other drawables loaded from the same resource.
     */
    private fun onEditTextMark(
        et: EditText,
        etColorError: Int,
        etSubtitle: TextView,
        etSubtitleVisibility: Int
    ) {
        val background = et.background
        (background as? GradientDrawable)?.let { shape ->
            activity?.let {
                shape.mutate().let { mutabledShape ->
                    (mutabledShape as? GradientDrawable)
                        ?.let { gradientDrawable ->
                            val strokeWidth =
                                this.resources.getDimension(R.dimen.stroke_width_edittext).toInt()
                            gradientDrawable.setStroke(
                                strokeWidth,
                                resources.getColor(etColorError, it.theme)
                            )
                        }
                }
            }
        }
        // Runs even when the background is not a GradientDrawable or the fragment is detached, so
        // the error text visibility always follows the argument.
        etSubtitle.visibility = etSubtitleVisibility
    }

    /**
     * Has only a title; an empty string is passed for the message.
     */
    private fun showDialogDocumentReview() {
        documentInfoDialog.show(
            AcceptDialogData(
                resources.getString(R.string.picture_verification_login_user_review_document),
                "",
                true,
                resources.getString(R.string.accept),
                "",
                resources.getDrawable(R.drawable.ic_alert_circle, requireActivity().theme),
                true,
                true,
                true,
                0.7f
            )
        )

        documentInfoDialog.setDialogListener(object : AcceptDialogListener {
            override fun onBackPressed() {
                vm.onAcceptDialogClicked()
            }

            override fun onConfirmClicked() {
                vm.onAcceptDialogClicked()
            }
        })
    }

    private fun showDialogNotPictureVerificationPending() {
        documentInfoDialog.show(
            AcceptDialogData(
                resources.getString(R.string.picture_verification_login_user_not_verification_pending_title),
                resources.getString(R.string.picture_verification_login_user_not_verification_pending_description),
                true,
                resources.getString(R.string.accept),
                "",
                resources.getDrawable(R.drawable.ic_information, requireActivity().theme),
                true,
                true,
                true,
                0.7f
            )
        )

        documentInfoDialog.setDialogListener(object : AcceptDialogListener {
            override fun onBackPressed() {
                vm.onAcceptDialogClicked()
            }

            override fun onConfirmClicked() {
                vm.onAcceptDialogClicked()
            }
        })
    }

    /**
     * The date from the alternative state is formatted into an HTML string resource and then
     * turned into styled text by RegexUtils.fromHtml.
     */
    private fun showDialogNotPictureVerificationAvailable(date: String) {
        val stringVer = resources.getString(
            R.string.picture_verification_login_user_not_verification_available_title
        )
        val htmlStrinVer = resources.getString(
            R.string.picture_verification_login_user_not_verification_available_description,
            date
        )

        val spnStringVer = RegexUtils.fromHtml(htmlStrinVer)

        // The statement is left at its default; the message is shown as formatted text instead
        documentInfoDialog.show(
            AcceptDialogData(
                title = stringVer,
                accept = resources.getString(R.string.accept),
                image = resources.getDrawable(R.drawable.ic_camera_no, requireActivity().theme),
                proportionWidth = 0.7f,
                messageSpannable = spnStringVer
            )
        )
        // Closing this dialog either way calls the verification-unavailable action instead of the
        // plain accept action used by the other accept dialogs.
        documentInfoDialog.setDialogListener(object : AcceptDialogListener {
            override fun onBackPressed() {
                vm.onAcceptDialogVerificationUnavailableClicked()
            }

            override fun onConfirmClicked() {
                vm.onAcceptDialogVerificationUnavailableClicked()
            }
        })
    }

    /**
     * Error codes compared with the code carried by the plate and user verification exceptions in
     * onError.
     */
    companion object {
        private const val INVALID_PLATE_ERROR_1 = 2004
        private const val INVALID_PLATE_ERROR_2 = 2005

        private const val INVALID_USER_ERROR_1 = 2000
        private const val INVALID_USER_ERROR_2 = 2001
        private const val INVALID_USER_ERROR_3 = 2002
        private const val INVALID_USER_ERROR_4 = 2003
        private const val INVALID_USER_ERROR_5 = 2009
        private const val INVALID_USER_ERROR_6 = 2010
        private const val INVALID_USER_ERROR_7 = 2011
        private const val INVALID_USER_ERROR_8 = 2012
        private const val INVALID_USER_ERROR_9 = 2008
    }
}
