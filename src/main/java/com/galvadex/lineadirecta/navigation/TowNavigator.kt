/*
 * Turns tow-flow navigation requests into screen changes. Each Navigation subtype carries the
 * state its destination needs. Its navigateWith casts the navigator to TowNavigator and calls
 * exactly one private method. Most of those methods follow a navigation-graph action and attach
 * the state through addInputState. Three methods work on the back stack instead: one goes back
 * with a fallback, and two pop to a fixed destination. The dial, browser and finish cases go
 * through the activity. The NavController and the Activity are the only state, and every request
 * reads them from the navigator it is handed.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.toDialCall
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.reports.ReportTypeState
import com.galvadex.lineadirecta.ui.tow.map.MapLocationState
import com.galvadex.lineadirecta.ui.tow.map.TowMapState
import com.galvadex.lineadirecta.ui.tow.searchlocation.TowSearchLocationState
import com.galvadex.lineadirecta.ui.tow.towCalendarReservation.TowCalendarReservationState
import com.galvadex.lineadirecta.ui.tow.towForm.TowFormLocationState
import com.galvadex.lineadirecta.ui.tow.towForm.TowFormRequestState
import com.galvadex.lineadirecta.ui.tow.towForm.towFormRequest.TowRequestingState
import com.galvadex.lineadirecta.ui.tow.towReservationResume.TowReservationResumeViewState
import com.galvadex.lineadirecta.ui.tow.towState.asigning.TowStateAsigningState
import com.galvadex.lineadirecta.ui.tow.towState.finished.TowStateFinishedState
import com.galvadex.lineadirecta.ui.tow.towState.noefi.TowStateNoEfiState
import com.galvadex.lineadirecta.ui.tow.towState.noefi.map.TowStateNoEfiMapState
import com.galvadex.lineadirecta.ui.tow.towState.towEfi.TowEfiState
import com.galvadex.lineadirecta.ui.tow.towSuccess.TowSuccessRequestedState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * The NavController serves both the base class helpers and the direct popBackStack calls below.
 * The Activity is kept for work outside the navigation graph: finishing, dialing and opening a
 * browser. Binding the base class to Navigation limits this navigator to the subtypes declared
 * inside it.
 */
class TowNavigator(
    override val navController: NavController,
    private val activity: Activity,
) : BaseNavigator<TowNavigator.Navigation>() {

    /**
     * Each subtype repeats the same cast to TowNavigator. If a request is handed to any other
     * navigator, the cast throws ClassCastException rather than being ignored. The state held by a
     * subtype is passed on unchanged, except in TowMapFromSearchLocation, which is converted
     * before it is attached.
     */
    sealed class Navigation : EmaNavigationState {
        /**
         * Goes back one step. If toBack finds nothing to go back to, it finishes the activity.
         */
        object Back : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).toBack()
            }
        }

        /**
         * Hands the filled location data to the request form. The action leaves from
         * TowLocationFormView, so the request fits the location form screen.
         */
        class RequestFormFromLocation(private val formState: TowFormRequestState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).toRequest(formState);
            }
        }

        /**
         * This and TowSearchLocationFromTowMap open the same search screen with the same state
         * type. They differ only in the graph action, chosen by the screen the search is opened
         * from.
         */
        class TowSearchLocationFromForm(private val searchLocationState: TowSearchLocationState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).toTowSearchLocationFromForm(searchLocationState)
            }
        }

        class TowSearchLocationFromTowMap(private val searchLocationState: TowSearchLocationState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).toTowSearchLocationFromMap(searchLocationState)
            }
        }

        /**
         * The state is passed as given. TowMapFromSearchLocation, by contrast, builds a new
         * MapLocationState from its TowMapState.
         */
        class TowMapFromForm(private val state: MapLocationState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).toTowMapFromForm(state)
            }
        }

        class TowMapFromSearchLocation(private val towMapState: TowMapState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).toTowMapFromSearchLocation(towMapState)
            }
        }


        /**
         * Opens the dialer through an intent built in toIntentCall. CallTowDriver dials through
         * the activity's toDialCall extension instead.
         */
        class GoToCall(val phone: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).toIntentCall(phone)
            }
        }

        /**
         * The url reaches the activity's toWebBrowser extension unchanged.
         */
        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).toWebBrowser(url)
            }
        }

        class Reports(val state: ReportTypeState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).toReports(state)
            }
        }

        /**
         * LoginFromRouting and ExitToLogin follow the same action id, so both end on the same
         * destination.
         */
        object LoginFromRouting : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).toLoginFromRouting()
            }
        }

        object ExitToLogin : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).exitToLogin()
            }
        }

        /**
         * Pops back to policeDetailFragment rather than stepping back once.
         */
        object CustomBack : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).customBack()
            }
        }

        /**
         * Pops everything above homeDashboardViewFragment and leaves the dashboard on top.
         */
        object BackToDashboard : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).navigateToDashBoard()
            }
        }

        /**
         * This and ToTowCalendarReserveNow both leave from towSelectorViewFragment3. One opens the
         * calendar reservation with calendar state. The other enters the navigation_tow graph with
         * location state.
         */
        class ToTowCalendarReservation(private val state: TowCalendarReservationState) : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).toTowCalendarReservation(state)
            }
        }

        class ToTowCalendarReserveNow(private val state: TowFormLocationState) : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).toTowCalendarReserveNow(state)
            }
        }

        /**
         * Enters the navigation_tow graph from the calendar reservation screen with the chosen
         * location state.
         */
        class ToTowLocation(private val towFormLocationState: TowFormLocationState) : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).toTowLocation(towFormLocationState)
            }
        }

        /**
         * Calls fromFormToTowCalendarReserveNow, which follows the action from the request form to
         * the second calendar reservation destination.
         */
        class FromFormToTowCalendarReservation(private val towCalendarReservationState: TowCalendarReservationState) : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).fromFormToTowCalendarReserveNow(towCalendarReservationState)
            }
        }
        /**
         * FromFormToTowLocation and BackFromFormToTowLocation take the same state type. They
         * differ only in which of the two form-to-location actions they follow.
         */
        class FromFormToTowLocation(private val towFormLocationState: TowFormLocationState) : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).fromFormToTowLocation(towFormLocationState)
            }
        }
        class BackFromFormToTowLocation(private val towFormLocationState: TowFormLocationState) : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).backFromFormToTowLocation(towFormLocationState)
            }
        }

        /**
         * Starts a chain of requests whose actions leave from the screen the previous one reached.
         * The chain runs request form, then requesting, then requested success, then reservation
         * resume.
         */
        class ToTowRequesting(private val towRequestingState: TowRequestingState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).fromFormToTowRequesting(towRequestingState)
            }
        }

        class ToTowRequestingSuccess(private val towRequestingState: TowSuccessRequestedState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).toTowRequestingSuccess(towRequestingState)
            }
        }
        /**
         * Follows the action from the requested-success screen to the reservation resume.
         */
        class ToTowReservationResume(private val towReservationResumeViewState: TowReservationResumeViewState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).toTowReservationResume(towReservationResumeViewState)
            }
        }

        /**
         * This subtype and the next two leave from the reservation resume screen. They open, in
         * turn, the second calendar reservation destination, the efi screen and the no-efi screen.
         */
        class FromTowReservationResumeToCalendarReservation(private val towCalendarReservationState: TowCalendarReservationState): Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).fromTowReservationResumeToCalendarReservation(towCalendarReservationState)
            }
        }

        class FromTowReservationResumeToTowEfi(private val state: TowEfiState): Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).fromTowReservationResumeToTowEfi(state)
            }
        }

        class FromTowReservationResumeToTowNoEfi(private val state: TowStateNoEfiState): Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).fromTowReservationResumeToTowNoEfi(state)
            }
        }

        /**
         * Follows the action from the second calendar reservation destination to the
         * changed-success screen. That screen receives a TowSuccessRequestedState, the same type
         * the requested-success screen gets.
         */
        class FromCalendarToChangeSuccess(private val towSuccessRequestedState: TowSuccessRequestedState) : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).fromCalendarToChangeSuccess(towSuccessRequestedState)
            }
        }

        /**
         * Closes the change loop by returning from the changed-success screen to the reservation
         * resume with fresh resume state.
         */
        class FromChangeSuccessToResume(private val towReservationResumeViewState: TowReservationResumeViewState): Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).fromChangeSuccessToResume(towReservationResumeViewState)
            }
        }

        /**
         * This subtype and FromNoEfiToEfi and FromNoEfiToFinished all leave from
         * towStateNoEfiViewFragment. They lead to the no-efi map, the efi screen and a finished
         * screen.
         */
        class FromNoEfiToMap(private val towStateNoEfiMapState: TowStateNoEfiMapState) : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).fromNoEfiToMap(towStateNoEfiMapState)
            }
        }

        /**
         * The action leaves from towStateAsigningViewFragment2 and targets the destination named
         * towTrackingViewFragment, carrying efi state.
         */
        class FromTowAssigningToEfi(private val towEfiState: TowEfiState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).fromTowAssigningToEfi(towEfiState)
            }
        }

        class FromNoEfiToEfi(private val towEfiState: TowEfiState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).fromNoEfiToEfi(towEfiState)
            }
        }

        /**
         * Enters the navigation_tow_state graph from the request form with assigning state. The
         * assigning transitions below leave from towStateAsigningViewFragment2.
         */
        class FromTowFormToAssigning(private val state: TowStateAsigningState) : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).fromTowFormToAssigning(state)
            }
        }

        /**
         * FromAssigningToNoEfi and FromAssigningToFinished leave from
         * towStateAsigningViewFragment2 and reach the no-efi screen or the third finished
         * destination.
         */
        class FromAssigningToNoEfi(private val towStateNoEfiState: TowStateNoEfiState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).fromAssigningToNoEfi(towStateNoEfiState)
            }
        }

        class FromAssigningToFinished(private val towStateFinishedState: TowStateFinishedState) : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).fromAssigningToFinished(towStateFinishedState)
            }
        }

        /**
         * Reaches a different finished destination than FromAssigningToFinished, because the
         * action leaves from the no-efi screen.
         */
        class FromNoEfiToFinished(private val towStateFinishedState: TowStateFinishedState) : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).fromNoEfiToFinished(towStateFinishedState)
            }
        }

        /**
         * Reads the private activity property directly. This compiles because a Kotlin nested
         * class can see the private members of its enclosing class. No TowNavigator method sits in
         * between.
         */
        class CallTowDriver(val phoneNumber: String) : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as TowNavigator).activity.toDialCall(phoneNumber)
            }
        }
    }

    /**
     * The action id leaves from TowLocationFormView. The form state is attached as the
     * destination's input state.
     */
    private fun toRequest(state: TowFormRequestState) {
        navigateWithAction(
            R.id.action_TowLocationFormView_to_towFormRequestViewFragment,
            addInputState(state)
        )
    }

    private fun toReports(state:ReportTypeState){
        navigateWithAction(R.id.action_towRoutingViewFragment_to_navigation_reports, addInputState(state))
    }

    /**
     * Uses the same action id as exitToLogin.
     */
    private fun toLoginFromRouting(){
        navigateWithAction(R.id.action_to_loginViewFragment)
    }

    private fun toTowSearchLocationFromMap(searchLocationState: TowSearchLocationState) {
        navigateWithAction(
            R.id.action_towMapViewFragment_to_towSearchLocationViewFragment,
            addInputState(searchLocationState)
        )
    }

    private fun toTowSearchLocationFromForm(searchLocationState: TowSearchLocationState) {
        navigateWithAction(
            R.id.action_towLocationFormFragment_to_towSearchLocationViewFragment,
            addInputState(searchLocationState)
        )
    }

    /**
     * Only poiPosition is copied into the new MapLocationState, so the map screen receives no
     * other field of TowMapState.
     */
    private fun toTowMapFromSearchLocation(towMapState: TowMapState) {
        navigateWithAction(
            R.id.action_towSearchLocationViewFragment_to_towMapViewFragment,
            addInputState(MapLocationState(towMapState.poiPosition))
        )
    }

    private fun toTowMapFromForm(state: MapLocationState) {
        navigateWithAction(
            R.id.action_towLocationFormFragment_to_towMapViewFragment,
            addInputState(state)
        )
    }

    /**
     * navigateBack reports whether a back step happened. When it returns false, for example at the
     * start destination, the activity is finished so the user still leaves the screen.
     */
    private fun toBack() {
        if (!navigateBack()) {
            activity.finish()
        }
    }

    /**
     * A thin private forwarder, so GoWebBrowser can reach the activity through the same cast as
     * the other requests.
     */
    private fun toWebBrowser(url: String) {
        activity.toWebBrowser(url)
    }

    private fun exitToLogin(){
        navigateWithAction(R.id.action_to_loginViewFragment)
    }

    /**
     * With inclusive set to false, popBackStack removes destinations above policeDetailFragment
     * but keeps that destination. If it is not on the back stack, nothing is popped. The Boolean
     * result is not checked, so there is no fallback.
     */
    private fun customBack(){
        navController.popBackStack(R.id.policeDetailFragment , false)
    }

    /**
     * Behaves like customBack, but targets homeDashboardViewFragment. The unchecked result leaves
     * the screen unchanged when the dashboard is absent from the back stack.
     */
    private fun navigateToDashBoard(){
        navController.popBackStack(R.id.homeDashboardViewFragment , false)
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
     */
    private fun toIntentCall(phone: String){
        // The phone string is appended as is. For example, 900123456 becomes the Uri
        // tel:900123456.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        activity.startActivity(intent)
    }

    private fun toTowCalendarReservation(state: TowCalendarReservationState){
        navigateWithAction(R.id.action_towSelectorViewFragment3_to_towCalendarReservationViewFragment, addInputState(state))
    }

    private fun toTowCalendarReserveNow(state: TowFormLocationState){
        navigateWithAction(R.id.action_towSelectorViewFragment3_to_navigation_tow, addInputState(state))
    }

    private fun toTowLocation(towFormLocationState: TowFormLocationState){
        navigateWithAction(R.id.action_towCalendarReservationViewFragment_to_navigation_tow, addInputState(towFormLocationState))
    }

    private fun fromFormToTowCalendarReserveNow(towCalendarReservationState: TowCalendarReservationState){
        navigateWithAction(R.id.action_towFormRequestViewFragment_to_towCalendarReservationViewFragment2, addInputState(towCalendarReservationState))
    }
    private fun fromFormToTowLocation(towFormLocationState: TowFormLocationState){
        navigateWithAction(R.id.action_towFormRequestViewFragment_to_towLocationFormFragment, addInputState(towFormLocationState))
    }
    private fun backFromFormToTowLocation(towFormLocationState: TowFormLocationState){
        navigateWithAction(R.id.action_towFormRequestViewFragment_to_towLocationFormFragment2, addInputState(towFormLocationState))
    }
    private fun fromFormToTowRequesting(towRequestingState: TowRequestingState){
        navigateWithAction(R.id.action_towFormRequestViewFragment_to_towRequestingViewFragment, addInputState(towRequestingState))
    }

    /**
     * Follows the action from the requesting screen to the requested-success screen, carrying the
     * success state.
     */
    private fun toTowRequestingSuccess(towRequestingState: TowSuccessRequestedState){
        navigateWithAction(R.id.action_towRequestingViewFragment_to_towSuccessRequestedViewFragment, addInputState(towRequestingState))
    }

    private fun toTowReservationResume(towReservationResumeViewState: TowReservationResumeViewState){
        navigateWithAction( R.id.action_towSuccessRequestedViewFragment_to_towReservationResumeViewFragment, addInputState(towReservationResumeViewState))
    }

    private fun fromTowReservationResumeToCalendarReservation(towCalendarReservationState: TowCalendarReservationState){
        navigateWithAction(R.id.action_towReservationResumeViewFragment_to_towCalendarReservationViewFragment2, addInputState(towCalendarReservationState))
    }
    private fun fromTowReservationResumeToTowEfi(state: TowEfiState){
        navigateWithAction(R.id.action_towReservationResumeViewFragment_to_towEfiViewFragment, addInputState(state))
    }
    private fun fromTowReservationResumeToTowNoEfi(state: TowStateNoEfiState){
        navigateWithAction(R.id.action_towReservationResumeViewFragment_to_towNoEfiViewFragment, addInputState(state))
    }
    private fun fromCalendarToChangeSuccess(towSuccessRequestedState: TowSuccessRequestedState){
        navigateWithAction(R.id.action_towCalendarReservationViewFragment2_to_towSuccessChangedViewFragment, addInputState(towSuccessRequestedState))
    }
    private fun fromChangeSuccessToResume(towReservationResumeViewState: TowReservationResumeViewState){
        navigateWithAction(R.id.action_towSuccessChangedViewFragment_to_towReservationResumeViewFragment, addInputState(towReservationResumeViewState))
    }
    /**
     * The action name points at towTrackingViewFragment, although the request and parameter types
     * are the efi ones.
     */
    private fun fromTowAssigningToEfi(towEfiState: TowEfiState){
        navigateWithAction(R.id.action_towStateAsigningViewFragment2_to_towTrackingViewFragment,
            addInputState(towEfiState))
    }
    /**
     * Uses the action suffixed 3 toward the efi screen, distinct from the resume-to-efi action.
     */
    private fun fromNoEfiToEfi(towEfiState: TowEfiState){
        navigateWithAction(R.id.action_towStateNoEfiViewFragment_to_towEfiViewFragment3, addInputState(towEfiState))
    }
    private fun fromTowFormToAssigning(state: TowStateAsigningState){
        navigateWithAction(R.id.action_towFormRequestViewFragment_to_navigation_tow_state, addInputState(state))
    }
    private fun fromAssigningToNoEfi(towStateNoEfiState: TowStateNoEfiState){
        navigateWithAction(R.id.action_towStateAsigningViewFragment2_to_towStateNoEfiViewFragment, addInputState(towStateNoEfiState))
    }
    private fun fromAssigningToFinished(towStateFinishedState: TowStateFinishedState){
        navigateWithAction(R.id.action_towStateAsigningViewFragment2_to_towStateFinishedViewFragment3, addInputState(towStateFinishedState))
    }
    private fun fromNoEfiToFinished(towStateFinishedState: TowStateFinishedState){
        navigateWithAction(R.id.action_towStateNoEfiViewFragment_to_towStateFinishedViewFragment4, addInputState(towStateFinishedState))
    }
    /**
     * The no-efi map receives its own TowStateNoEfiMapState, not the MapLocationState used by the
     * location map.
     */
    private fun fromNoEfiToMap(towStateNoEfiMapState: TowStateNoEfiMapState){
        navigateWithAction(R.id.action_towStateNoEfiViewFragment_to_towStateNoEfiMapViewFragment, addInputState(towStateNoEfiMapState))
    }
}
