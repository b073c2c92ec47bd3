/*
 * Drives the ConductTop registration flow: registration to policy selection, either registration
 * or policy selection to confirmation, then home or out to another app. View models emit
 * Navigation subtypes. Each navigateWith casts the navigator to ConductTopNavigator and calls a
 * private method that fires an action id. Only the policy-selection step carries input state.
 * Leaving for the other app goes through the activity and PackageUtils rather than the
 * NavController.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.data.utils.PackageUtils
import com.galvadex.lineadirecta.ui.conductop.conductoppolicyselection.ConductTopPoliceSelectionState
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class ConductTopNavigator(override val navController: NavController, private val activity: Activity) :
    BaseNavigator<ConductTopNavigator.Navigation>() {


    /**
     * The ConductTopPoliceSelectionState is attached through addInputState so the policy-selection
     * screen receives it as input.
     */
    private fun toPolicySelection(conductTopPoliceSelectionState: ConductTopPoliceSelectionState) {
        navigateWithAction(
            R.id.action_conductTopRegistrationViewFragment_to_navigation_conductop_registration,
            addInputState(conductTopPoliceSelectionState)
        )
    }

    /**
     * Confirmation has two entry actions, one per source fragment. Use the one that matches the
     * fragment currently shown, because an action id only resolves from its own origin.
     */
    private fun policeToConfirmation() {
        navigateWithAction(R.id.action_conductTopPoliceSelectionViewFragment_to_conductTopConfirmationViewFragment)
    }

    private fun registrationToConfirmation() {
        navigateWithAction(R.id.action_conductTopRegistrationViewFragment_to_conductTopConfirmationViewFragment)
    }

    /**
     * This hands the activity, a fixed app id string and the caller's extra parameters to
     * PackageUtils.goToOtherApp. The extra parameters are passed through untouched.
     */
    private fun toConductTOPStore(storeExtraParams: String) {
        PackageUtils.goToOtherApp(
            activity,
            "com.lda.conductop",
            storeExtraParams
        )
    }

    /**
     * This is a global action, so it can be fired from any ConductTop screen.
     */
    private fun toHome() {
        navigateWithAction(R.id.action_global_homeDashboardViewFragment)
    }


    sealed class Navigation : EmaNavigationState {

        class FromRegistrationToPolicySelection(private val conductTopPoliceSelectionState: ConductTopPoliceSelectionState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ConductTopNavigator).toPolicySelection(conductTopPoliceSelectionState)
        }

        /**
         * These subtypes are objects because they carry no state, unlike the two with constructor
         * parameters.
         */
        object FromPoliciesToConfirmation:
                Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ConductTopNavigator).policeToConfirmation()
        }

        object FromRegistrationToConfirmation:
                Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ConductTopNavigator).registrationToConfirmation()
        }

        class ToConductTOPStore(private val storeExtraParams: String) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ConductTopNavigator).toConductTOPStore(storeExtraParams)
        }

        object ToHome : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ConductTopNavigator).toHome()
        }

    }
}
