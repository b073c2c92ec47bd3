/*
 * Maps the confirm-changes screen's navigation requests onto a Jetpack NavController or onto the
 * phone dialer. Each Navigation subtype holds its arguments, and its navigateWith casts the given
 * navigator to ConfirmChangesNavigator and calls one private method, so a subtype handed to any
 * other navigator throws ClassCastException. Forward moves pass an action id and the state wrapped
 * by addInputState to navigateWithAction; backward moves pop the back stack to a fixed
 * destination. The Activity is used only to start the dial intent.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactState
import com.galvadex.lineadirecta.ui.clientdata.edit.other.add.ClientDataEditOtherAddState
import com.galvadex.lineadirecta.ui.management.confirmModifications.otherContactData.OtherContactDataState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class ConfirmChangesNavigator(
    override val navController: NavController,
    private val activity: Activity
) : BaseNavigator<ConfirmChangesNavigator.Navigation>() {

    /**
     * Opens the other-contact-data screen with state as its input, using the action that starts at
     * confirmChangesRequestViewFragment.
     */
    private fun toOtherContactsViewFragment(state: OtherContactDataState) {
        navigateWithAction(
            R.id.action_confirmChangesRequestViewFragment_to_otherContactDataViewFragment,
            addInputState(state)
        )
    }

    /**
     * Its action id names otherContactDataViewFragment as the starting screen, not
     * confirmChangesRequestViewFragment like the other forward moves here.
     */
    private fun toAddPhoneEmailViewFragment(state: ClientDataEditOtherAddState) {
        navigateWithAction(
            R.id.action_otherContactDataViewFragment_to_clientDataEditOtherAddViewFragment,
            addInputState(state)
        )
    }

    private fun toOtherAddressViewFragment(state: ClientDataEditContactState){
        navigateWithAction(
            R.id.action_confirmChangesRequestViewFragment_to_addressChangeViewFragment,
            addInputState(state)
        )
    }

    /**
     * Pops everything above policeDetailFragment and keeps it (inclusive false), so it becomes the
     * visible screen; e.g. [A, policeDetail, confirm] becomes [A, policeDetail]. If
     * policeDetailFragment is not on the stack, NavController pops nothing.
     */
    private fun toFragmentPoliceDetail(){
        navController.popBackStack(R.id.policeDetailFragment, false)
    }

    /**
     * Same target as toFragmentPoliceDetail but with inclusive true, so policeDetailFragment is
     * removed too and the entry beneath it shows; e.g. [A, policeDetail, confirm] becomes [A].
     */
    private fun toFragmentHome(){
        navController.popBackStack(R.id.policeDetailFragment, true)
    }
    /**
     * Pops only the top entry, returning to whichever screen is directly below it.
     */
    private fun toFragmentDocumentation(){
        navController.popBackStack()
    }

    /**
     * Keeps managementHomeViewFragment on top (inclusive false); toFragmentDetailMotor does the
     * same for managementMotorViewFragment.
     */
    private fun toFragmentDetailHome(){
        navController.popBackStack(R.id.managementHomeViewFragment, false)
    }
    private fun toFragmentDetailMotor(){
        navController.popBackStack(R.id.managementMotorViewFragment, false)
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call is placed and no
     * call permission is needed.
     */
    private fun toIntentCall(phone: String){
        // phone is placed after tel: as given, with no formatting or checking.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        activity.startActivity(intent)
    }


    sealed class Navigation: EmaNavigationState{
        class OtherContactsDataView(private val state: OtherContactDataState): Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ConfirmChangesNavigator).toOtherContactsViewFragment(state)
            }
        }

        class OtherAddressDataView(private val state: ClientDataEditContactState): Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ConfirmChangesNavigator).toOtherAddressViewFragment(state)
            }
        }

        class AddPhoneEmailDataView(private val state: ClientDataEditOtherAddState): Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ConfirmChangesNavigator).toAddPhoneEmailViewFragment(state)
            }
        }

        object GoToFragmentPoliceDetail: Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ConfirmChangesNavigator).toFragmentPoliceDetail()
            }
        }

        object GoToFragmentHome: Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ConfirmChangesNavigator).toFragmentHome()
            }
        }

        object GoToFragmentDocumentation: Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ConfirmChangesNavigator).toFragmentDocumentation()
            }
        }

        object GoToFragmentMotorDetail: Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ConfirmChangesNavigator).toFragmentDetailMotor()
            }
        }

        object GoToFragmentHomeDetail: Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ConfirmChangesNavigator).toFragmentDetailHome()
            }
        }

        /**
         * Unlike the other subtypes, phone is a public property, so holders of the request can
         * read the number.
         */
        class GoToCall(val phone: String): Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ConfirmChangesNavigator).toIntentCall(phone)
            }
        }
    }

}
