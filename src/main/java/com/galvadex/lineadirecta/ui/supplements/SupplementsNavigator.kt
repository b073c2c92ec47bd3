/*
 * Turns navigation requests for the supplements flow into screen changes. Each Navigation subclass
 * holds the state or phone number for one route. Its navigateWith casts the navigator it receives
 * to SupplementsNavigator and calls the matching private route method. That method passes a fixed
 * action id and state.addInputState() to navigateWithAction. The dial route instead calls
 * toDialCall on the held activity.
 */
package com.galvadex.lineadirecta.ui.supplements

import android.app.Activity

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.toDialCall
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.calendar.AppointmentCalendarState
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.form.AppointmentUpdateFormState
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.message.AppointmentUpdateErrorMessageState
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.ui.verification.intro.VerificationIntroState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * navController is exposed as the override the base navigator requires, and activity is used only
 * by the dial route. The type argument ties this navigator to the Navigation states declared
 * below.
 */
class SupplementsNavigator(
    override val navController: NavController,
    private val activity: Activity
) : BaseNavigator<SupplementsNavigator.Navigation>() {

    /**
     * The route methods are private, yet the nested Navigation classes can call them because
     * Kotlin lets nested classes use the private members of their outer class. Code outside this
     * class can therefore reach a route only by sending a Navigation object.
     */
    private fun fromVerificationInformationToVerification(state: VerificationIntroState) {
        navigateWithAction(R.id.action_verificationInformationViewFragment_to_graphVerification, state.addInputState())
    }

    private fun fromVerificationInformationToClaim(state: VerificationDistributorState) {
        navigateWithAction(R.id.action_verificationInformationViewFragment_to_graphVerificationReview, state.addInputState())
    }

    /**
     * This route takes the same AppointmentUpdateFormState type as
     * fromUpdateAppointmentFormToTowSearchLocation. Only the action id differs, so the route taken
     * depends on which Navigation subclass is sent, not on the state.
     */
    private fun fromVerificationInformationToUpdateAppointmentForm(state: AppointmentUpdateFormState) {
        navigateWithAction(R.id.action_verificationInformationViewFragment_to_navigation_appointment_update,
            state.addInputState())
    }

    /**
     * This reaches the update error message screen from the verification information screen.
     * formUpdateAppointmentToErrorMessage reaches a similar destination from the update form,
     * using a different action id.
     */
    private fun fromVerificationInformationToAppointmentMessage(state: AppointmentUpdateErrorMessageState) {
        navigateWithAction(R.id.action_verificationInformationViewFragment_to_appointmentUpdateErrorMessageViewFragment2,
            state.addInputState())
    }

    private fun fromUpdateAppointmentFormToTowSearchLocation(state: AppointmentUpdateFormState) {
        navigateWithAction(R.id.action_appointmentUpdateFormViewFragment_to_appointmentSearchLocationViewFragment,
            state.addInputState())
    }

    private fun formUpdateAppointmentToErrorMessage(state: AppointmentUpdateErrorMessageState) {
        navigateWithAction(R.id.action_appointmentUpdateFormViewFragment_to_appointmentUpdateErrorMessageViewFragment,
            state.addInputState())
    }

    /**
     * The calendar route carries an AppointmentCalendarState rather than the form state, so the
     * caller must build the calendar state before sending FormAppointmentFormToCalendar.
     */
    private fun formAppointmentFormToCalendar(state: AppointmentCalendarState) {
        navigateWithAction(R.id.action_appointmentUpdateFormViewFragment_to_appointmentUpdateCalendarViewFragment,
            state.addInputState())
    }

    /**
     * Each subclass keeps its argument private and exposes only navigateWith, so the argument is
     * used only when a navigator runs the state.
     */
    sealed class Navigation : EmaNavigationState {
        class FromVerificationInformationToVerification(private val state: VerificationIntroState) : Navigation() {
            /**
             * The cast throws ClassCastException if any other navigator type runs this state, so
             * these states must be handled by a SupplementsNavigator.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) = (navigator as SupplementsNavigator).fromVerificationInformationToVerification(state)
        }
        class FromVerificationInformationToClaim(private val state: VerificationDistributorState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) = (navigator as SupplementsNavigator).fromVerificationInformationToClaim(state)
        }
        class FromVerificationInformationToUpdateAppointmentForm(
            private val state: AppointmentUpdateFormState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as SupplementsNavigator).fromVerificationInformationToUpdateAppointmentForm(state)
        }
        class FromUpdateAppointmentFormToTowSearchLocation(private val state: AppointmentUpdateFormState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as SupplementsNavigator).fromUpdateAppointmentFormToTowSearchLocation(state)
        }
        class FormUpdateAppointmentToErrorMessage(private val state: AppointmentUpdateErrorMessageState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as SupplementsNavigator).formUpdateAppointmentToErrorMessage(state)
        }
        /**
         * Unlike the other routes, this one skips the NavController and the route methods. It
         * reads the outer class's private activity and hands the phone number to toDialCall.
         */
        class FormAppointmentErrorUpdateMessageToDialCall(private val phoneNumber: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as SupplementsNavigator).activity.toDialCall(phoneNumber)
        }
        class FormAppointmentFormToCalendar(private val state: AppointmentCalendarState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as SupplementsNavigator).formAppointmentFormToCalendar(state)
        }
        class FromVerificationInformationToAppointmentMessage(private val state: AppointmentUpdateErrorMessageState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as SupplementsNavigator).fromVerificationInformationToAppointmentMessage(state)
        }
    }
}
