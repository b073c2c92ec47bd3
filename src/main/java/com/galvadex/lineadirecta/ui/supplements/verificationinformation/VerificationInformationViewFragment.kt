/*
 * Shows the verification status of a policy supplement. It renders a header card (title, icon,
 * message and an optional action button), a swipeable pager with optional tabs, and an overlay
 * confirming an appointment. Every state from the view model goes through onStateNormal. That
 * method first sets the header from the verification state, then picks one of three card
 * renderings, then rebuilds the pager, tabs and styling. The loading dialog is shown by
 * onAlternative and hidden at the end of each normal state. The view model is captured in
 * onInitializedWithToolbarsManagement and must be set before any button click or
 * onAppointmentUpdated call reaches it.
 */
package com.galvadex.lineadirecta.ui.supplements.verificationinformation

import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.fromHHmmsstoTimeInFormatHHmm
import com.galvadex.lineadirecta.domain.fromYYYYMMDDtoTimeInFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.model.AppointmentVerificationStatus
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.parseSupplementCarChangeToText
import com.galvadex.lineadirecta.ui.parseSupplementCoverageChangeToText
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator
import com.galvadex.lineadirecta.utils.fromHtml
import com.google.android.material.tabs.TabLayoutMediator

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_verification_information.*

import org.kodein.di.generic.instance

class VerificationInformationViewFragment : BaseToolbarsFragment<VerificationInformationViewState,
        VerificationInformationViewModel, SupplementsNavigator.Navigation>() {

    /**
     * Lateinit: reading it before onInitializedWithToolbarsManagement has run throws
     * UninitializedPropertyAccessException, so click listeners and onAppointmentUpdated depend on
     * that call having come first.
     */
    private lateinit var viewModel: VerificationInformationViewModel

    override val layoutId: Int = R.layout.fragment_verification_information

    override val navigator: SupplementsNavigator by instance()

    override val viewModelSeed: VerificationInformationViewModel by instance()

    /**
     * Looked up by tag rather than by type alone. It is shown in onAlternative and hidden as the
     * last step of onStateNormal.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    /**
     * Null until the tabs are first shown. It is kept so the next state can detach the old
     * mediator before the pager gets a new adapter.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: VerificationInformationViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
    }

    override fun onAlternative(data: EmaExtraData) {
        // Alternative type 1 shows the loading dialog
        if (data.type == VerificationInformationViewModel.SHOW_DIALOG_LOADING) {
            loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title)))
        }
    }

    /**
     * The header set here uses only the verification state. The change and verification branches
     * below may overwrite the title and icon through setCardDataView with their own resources, so
     * the order of these steps matters.
     */
    override fun onStateNormal(data: VerificationInformationViewState) {
        super.onStateNormal(data)
        tvVerificationInformationCardTitle.text = getHeaderText(
            verificationState = data.verificationState
        )
        ivVerificationInformationCardIcon.setImageDrawable(
            getHeaderIcon(
                verificationState = data.verificationState
            )
        )
        // An appointment takes precedence over the screen type. For example, a COVERAGE_CHANGE
        // state that has an appointment shows the appointment message with the button hidden, and
        // setChangeCardDataView is never called.
        when {
            data.hasAppointment() -> {
                tvVerificationInformationCardMessage.text = data.appointmentMessage.fromHtml()
                btVerificationInformationCard.visibility = View.GONE
                // This runs on every normal state that has an appointment, so the same analytics
                // event can fire again each time the state is re-emitted.
                manageAnalytics(data.appointmentMessage)
            }
            data.screenType != VerificationInformationViewState.ScreenType.VERIFICATION ->
                setChangeCardDataView(data)
            else -> setVerificationCardDataView(data)
        }
        // A new adapter is built on every normal state. Appointment clicks from its pages come
        // back through onAppointmentUpdated.
        val pagerAdapter = VerificationInformationPagerAdapter(
            fragment = this,
            data = data)
        pagerVerificationInformationSlider.adapter = pagerAdapter
        // Without an appointment the pager cannot be swiped, so only its current page can be seen.
        pagerVerificationInformationSlider.isUserInputEnabled = data.hasAppointment()
        // The previous mediator is still bound to this pager. It is detached before a new one is
        // attached or the tabs are hidden.
        tabMediator?.detach()
        // Tabs appear only when there is an appointment and the screen is not presential-only.
        // This condition is the exact negation of the one that applies the flat style below.
        if (!data.showOnlyPresential(requireContext()) && data.hasAppointment()) {
            tabVerificationInformationMenu.isVisible(true)
            tabMediator = TabLayoutMediator(
                tabVerificationInformationMenu,
                pagerVerificationInformationSlider
            ) { tab, position ->
                tab.text = if (pagerAdapter.isAppointment(position)) {
                    getString(R.string.verification_appointment_information_verification_title)
                } else {
                    getString(
                        if (data.screenType == VerificationInformationViewState.ScreenType.COVERAGE_CHANGE) R.string.verification_appointment_information_product_title
                        else R.string.verification_appointment_information_vehicle_title
                    )
                }
            }.apply { attach() }
        } else {
            tabVerificationInformationMenu.isVisible(false)
        }

        // The overlay follows isFromAppointmentForm on every state. Dismissing it with the button
        // below only hides the view and tells the view model nothing, so a later state with the
        // flag still true shows it again.
        vVerificationAppointment.visibility =
            if (data.isFromAppointmentForm) View.VISIBLE else View.GONE
        bVerificationUnderstood.setOnClickListener {
            vVerificationAppointment.visibility = View.GONE
        }
        // The flat style is applied exactly when the tabs are hidden. Nothing in this fragment
        // restores the card elevation, background or success container afterwards.
        if (data.showOnlyPresential(requireContext()) || !data.hasAppointment()) {
            setupNoCardStyleView(data)
        }
        // Hiding the dialog last pairs it with the show in onAlternative, so it stays up until the
        // whole state has been drawn.
        loadingDialog.hide()
    }

    // The appointment page's edit form answered: the appointment is read again.
    fun onAppointmentUpdated(isFromAppointmentForm: Boolean) {
        viewModel.updateAppointmentData(isFromAppointmentForm)
    }

    /**
     * Turns the menu into a flat container and shows the success area. The success icon and
     * verified title are used only when the state is VERIFIED on a VERIFICATION screen. Otherwise
     * the double-arrow icon is shown, with a title chosen by whether the screen is a change
     * screen.
     */
    private fun setupNoCardStyleView(state: VerificationInformationViewState) {
        containerVerificationInformationMenu.cardElevation = 0F
        containerVerificationInformationMenuChild.setBackgroundResource(R.drawable.shape_verification_container)
        containerChangeSuccess.visibility = View.VISIBLE
        if (state.verificationState == AppointmentVerificationStatus.VERIFIED.value && state.screenType == VerificationInformationViewState.ScreenType.VERIFICATION) {
            ivVerificationInformationProductCardIcon.setImageResource(R.drawable.ic_appointment_success)
            tvVerificationInformationTitle.text = getString(R.string.supplements_verification_information_verified_title)
        } else {
            ivVerificationInformationProductCardIcon.setImageResource(R.drawable.ic_double_arrow)
            tvVerificationInformationTitle.text = getString(
                if(state.screenType != VerificationInformationViewState.ScreenType.VERIFICATION) R.string.supplements_verification_information_title
                else R.string.supplements_verification_nb_information_title
            )
        }
    }

    /**
     * Only ENABLE_SOON and FINISHED update the card. A null police or verification type, or any
     * other type, leaves the header from onStateNormal and the message text from the previous
     * state.
     */
    private fun setVerificationCardDataView(data: VerificationInformationViewState) {
        data.police?.verificationType?.let {
            when (it) {
                PoliceModel.VerificationType.ENABLE_SOON -> {
                    setCardDataView(
                        getString(
                            R.string.supplement_verification_card_enable_soon,
                            data.police.verificationStartDate
                        ),
                        verificationState = data.verificationState
                    )
                }
                PoliceModel.VerificationType.FINISHED -> {
                    setCardDataView(
                        getString(R.string.supplement_verification_card_finish),
                        verificationState = data.verificationState
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * subjectOfQuestion uses the car-change wording for CAR_CHANGE and the coverage-change wording
     * for every other supplement type. It becomes the card message for PENDING, RETRY and CLAIM,
     * the only cases that get an action button.
     */
    private fun setChangeCardDataView(data: VerificationInformationViewState) {
        data.supplementVerification?.let { supplementVerificationModel ->
            val subjectOfQuestion =
                if (supplementVerificationModel.supplementType == PoliceModel.SupplementType.CAR_CHANGE)
                    supplementVerificationModel.parseSupplementCarChangeToText(requireContext())
                else {
                    supplementVerificationModel.parseSupplementCoverageChangeToText(requireContext())
                }

            when (supplementVerificationModel.verificationType) {
                PoliceModel.VerificationType.ENABLE_SOON -> {
                    setCardDataView(
                        requireContext().getString(
                            R.string.supplement_verification_card_enable_soon,
                            data.police?.verificationStartDate
                        ),
                        icon = R.drawable.ic_alert_circle,
                        verificationState = data.verificationState
                    )
                }
                PoliceModel.VerificationType.PENDING -> {
                    setCardDataView(
                        subjectOfQuestion,
                        buttonId = R.string.supplement_verification_button_pending,
                        verificationState = data.verificationState
                    )
                }
                // The policy date and hour are reformatted by the domain helpers before being
                // inserted. The finished title and tick icon passed here appear only when the
                // verification state is not VERIFIED, because getHeaderText and getHeaderIcon give
                // VERIFIED priority.
                PoliceModel.VerificationType.SUCCESS -> {
                    setCardDataView(
                        requireContext().getString(
                            R.string.supplement_verification_information_card_success,
                            supplementVerificationModel.datePol.fromYYYYMMDDtoTimeInFormatDDMMYYYY(),
                            supplementVerificationModel.hourPol.fromHHmmsstoTimeInFormatHHmm()
                        ),
                        titleId = R.string.supplements_verification_information_finished_title,
                        icon = R.drawable.ic_verification_tick,
                        verificationState = data.verificationState
                    )
                }
                PoliceModel.VerificationType.RETRY -> {
                    setCardDataView(
                        subjectOfQuestion,
                        buttonId = R.string.supplement_verification_button_retry,
                        verificationState = data.verificationState
                    )
                }
                PoliceModel.VerificationType.FINISHED -> {
                    setCardDataView(
                        requireContext().getString(R.string.supplement_verification_card_finish),
                        verificationState = data.verificationState
                    )
                }
                PoliceModel.VerificationType.CLAIM -> {
                    setCardDataView(
                        subjectOfQuestion,
                        buttonId = R.string.supplement_verification_button_claim,
                        verificationState = data.verificationState
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * The message is parsed as HTML. The button is shown only when buttonId is non-null, and its
     * click always goes to onActionVerificationClicked whichever label it carries.
     */
    private fun setCardDataView(
        message: String,
        buttonId: Int? = null,
        titleId: Int? = null,
        icon: Int? = null,
        verificationState: String
    ) {
        tvVerificationInformationCardMessage.text = message.fromHtml()
        tvVerificationInformationCardTitle.text = getHeaderText(
            titleId = titleId, verificationState = verificationState
        )
        ivVerificationInformationCardIcon.setImageDrawable(
            getHeaderIcon(
                iconId = icon,
                verificationState = verificationState
            )
        )

        // The visibility is set in both branches, so a button shown by an earlier state is hidden
        // when the new case passes no buttonId.
        if (buttonId != null) {
            btVerificationInformationCard.visibility = View.VISIBLE
            btVerificationInformationCard.text = requireContext().getString(buttonId)
            btVerificationInformationCard.setOnClickListener {
                viewModel.onActionVerificationClicked()
            }
        } else {
            btVerificationInformationCard.visibility = View.GONE
        }
    }

    /**
     * The message is compared with localized resource strings, so an event fires only when the
     * appointment message is exactly one of these texts in the current locale. A null or
     * non-matching message fires nothing.
     */
    private fun manageAnalytics(
        message: String?
    ) {
        when (message) {
            getString(R.string.verification_presential_verification_cc_pending_appointment_out) ->
                viewModel.showWillCallYouAnalytics()
            getString(R.string.verification_presential_verification_cc_pending_appointment_in) ->
                viewModel.showWillCallYou48Analytics()
            getString(R.string.verification_presential_verification_cc_closed_appointment) ->
                viewModel.showReservedAppointmentAnalytics()
        }
    }

    /**
     * VERIFIED overrides titleId. For example, a non-verified state with titleId null yields the
     * next-step title, while a VERIFIED state yields the finished title whatever titleId is.
     */
    private fun getHeaderText(
        @StringRes titleId: Int? = null,
        verificationState: String
    ): String {
        val title =
            if (verificationState == AppointmentVerificationStatus.VERIFIED.value) R.string.supplements_verification_information_finished_title
            else titleId ?: R.string.supplements_verification_information_next_step_title
        return getString(title)
    }

    private fun getHeaderIcon(
        @DrawableRes iconId: Int? = null,
        verificationState: String
    ): Drawable? {
        // Same precedence as the title: a VERIFIED state always gets the success icon. Otherwise
        // the caller's icon is used, falling back to the rounded alert icon when iconId is null.
        val icon =
            if (verificationState == AppointmentVerificationStatus.VERIFIED.value) R.drawable.ic_appointment_success
            else iconId ?: R.drawable.ic_alert_rounded

        return ContextCompat.getDrawable(requireContext(), icon)
    }

    /**
     * Left empty because all rendering is done in onStateNormal.
     */
    override fun onNormal(data: VerificationInformationViewState) = Unit

    override fun onError(error: Throwable): Boolean = false
}
