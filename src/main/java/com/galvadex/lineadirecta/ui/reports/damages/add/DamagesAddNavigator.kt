/*
 * Turns the damage-entry screen's Navigation states into NavController actions. Each Navigation
 * subclass casts the navigator it receives to DamagesAddNavigator and calls one of its private
 * routes. The front/rear and other-damages routes attach the next screen's state through
 * addInputState. GoNext navigates with no input state, and the two-vehicle routes forward a
 * DamagesState.
 */
package com.galvadex.lineadirecta.ui.reports.damages.add

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.reports.damages.DamagesState
import com.galvadex.lineadirecta.ui.reports.damages.frontrear.DamagesFrontRearState
import com.galvadex.lineadirecta.ui.reports.damages.other.DamagesOtherState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class DamagesAddNavigator(override val navController: NavController) :
    BaseNavigator<DamagesAddNavigator.Navigation>() {

    private fun toFrontRearDamages(state: DamagesFrontRearState) {
        // Front and rear damages share this one action and destination; the given state is
        // attached as the destination's input.
        navigateWithAction(R.id.action_damagesAddFragment_to_damagesFrontFragment, addInputState(state))
    }

    private fun toOtherDamages(state: DamagesOtherState) {
        navigateWithAction(R.id.action_damagesAddFragment_to_damagesOtherFragment, addInputState(state))
    }

    private fun toNext() {
        // No input state is attached, unlike the other routes.
        navigateWithAction(R.id.action_global_damagesFragment)
    }

    private fun toNextTwoVehicles(state: DamagesState) {
        navigateWithAction(R.id.action_global_damagesFragment2, addInputState(state))
    }

    private fun toBackTwoVehicles(state: DamagesState) {
        navigateWithAction(R.id.action_global_damagesFragmentBack, addInputState(state))
    }

    /**
     * Sealed, so every navigation this screen can request is one of the subclasses below.
     */
    sealed class Navigation : EmaNavigationState {
        class GoFrontRearDamages(private val state: DamagesFrontRearState) : Navigation() {
            /**
             * The cast throws ClassCastException if the state is handed to any navigator other
             * than a DamagesAddNavigator.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as DamagesAddNavigator).toFrontRearDamages(state)
            }
        }

        class GoOtherDamages(private val state: DamagesOtherState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as DamagesAddNavigator).toOtherDamages(state)
            }
        }

        /**
         * An object because it carries no state to pass on.
         */
        object GoNext : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as DamagesAddNavigator).toNext()
            }
        }

        /**
         * Goes forward to the global damages destination in the two-vehicle case, passing the
         * DamagesState as its input.
         */
        class GoNextTwoVehicles(private val state: DamagesState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as DamagesAddNavigator).toNextTwoVehicles(state)
            }
        }

        /**
         * Uses a separate "back" action to the damages destination and also passes the
         * DamagesState along.
         */
        class GoBackTwoVehicles(private val state: DamagesState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as DamagesAddNavigator).toBackTwoVehicles(state)
            }
        }
    }
}
