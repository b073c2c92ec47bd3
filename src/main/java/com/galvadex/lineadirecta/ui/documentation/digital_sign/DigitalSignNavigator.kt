/*
 * Maps each digital-sign navigation event to a move in the navigation graph. A caller emits one of
 * the sealed Navigation cases, some of which carry the destination screen's input state. Its
 * navigateWith casts the generic navigator back to DigitalSignNavigator and calls the matching
 * private method. That method then fires a graph action or pops the back stack. States are
 * attached as extras through addInputState so the target screen receives its input.
 */
package com.galvadex.lineadirecta.ui.documentation.digital_sign

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.clientdata.edit.other.add.ClientDataEditOtherAddState
import com.galvadex.lineadirecta.ui.documentation.digital_sign.error.DigitalSignErrorState
import com.galvadex.lineadirecta.ui.documentation.digital_sign.success.DigitalSignSuccessState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class DigitalSignNavigator(override val navController: NavController) : BaseNavigator<DigitalSignNavigator.Navigation>() {

    sealed class Navigation : EmaNavigationState {
        /**
         *  From the digital sign form to the screen for changing the contact data
         */
        object FromDigitalSignFormToDigitalSignChangeData : Navigation() {
            /**
             * The cast succeeds only when the event is handled by a DigitalSignNavigator; any
             * other navigator type throws ClassCastException.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as DigitalSignNavigator).fromDigitalSignFormToDigitalSignChangeData()
            }
        }
        /**
         *  After digital sign is completed successfully
         */
        class FromDigitalSignFormToDigitalSignSuccess(private val state: DigitalSignSuccessState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as DigitalSignNavigator).fromDigitalSignFormToDigitalSignSuccess(state)
            }
        }
        /**
         *  After digital sign is completed unsuccessfully
         */
        class FromDigitalSignFormToDigitalSignError(private val state: DigitalSignErrorState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as DigitalSignNavigator).fromDigitalSignFormToDigitalSignError(state)
            }
        }
        /**
         *  To Add a new email or phone
         */
        class ClientDataEditOtherAdd(private val clientDataEditOtherAddState: ClientDataEditOtherAddState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as DigitalSignNavigator).fromDigitalSignChangeToAdd(clientDataEditOtherAddState)
            }
        }
        /**
         *  Back from the digital sign result to the documentation detail
         */
        object FromDigitalSignResultToDocumentationDetail : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as DigitalSignNavigator).fromDigitalSignResultToDocumentationDetail()
            }
        }

    }

    private fun fromDigitalSignFormToDigitalSignChangeData() {
        navigateWithAction(R.id.action_digitalSignFormViewFragment3_to_digitalSignChangeDataViewFragment2)
    }

    /**
     * The success state travels with the action as extras built by addInputState; the error route
     * below passes its state the same way.
     */
    private fun fromDigitalSignFormToDigitalSignSuccess(state: DigitalSignSuccessState) {
        navigateWithAction(R.id.action_digitalSignFormViewFragment3_to_digitalSignSuccessViewFragment, extras = addInputState(state))
    }

    private fun fromDigitalSignFormToDigitalSignError(state: DigitalSignErrorState) {
        navigateWithAction(R.id.action_digitalSignFormViewFragment3_to_digitalSignErrorViewFragment, extras = addInputState(state))
    }

    /**
     * Uses an action whose source is the change-data screen, unlike the form-based routes above,
     * and hands the add screen its input state as extras.
     */
    private fun fromDigitalSignChangeToAdd(clientDataEditOtherAddState: ClientDataEditOtherAddState) {
        navigateWithAction(
            R.id.action_digitalSignChangeDataViewFragment2_to_editEmailFragment,
                extras = addInputState(clientDataEditOtherAddState))
    }

    /**
     * Pops every destination above the documentation detail screen but keeps that screen itself,
     * since inclusive is false, so success or error returns there in one step. If that destination
     * is not on the back stack, popBackStack returns false and pops nothing.
     */
    private fun fromDigitalSignResultToDocumentationDetail() {
        navController.popBackStack(R.id.documentationDetailDownloadViewFragment, false)
    }

}
