/*
 * Maps the damages screen's navigation states to navigation actions. Each Navigation subclass
 * casts the navigator to DamagesNavigator and calls one private route, passing a DamagesAddState
 * as input where needed. Personal and contrary adds share one action and differ only in the state
 * passed. The alone action serves single-user adds and every GoEdit.
 */
package com.galvadex.lineadirecta.ui.reports.damages

import androidx.navigation.NavController
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesAddState
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class DamagesNavigator(
    override val navController: NavController
) : BaseNavigator<DamagesNavigator.Navigation>() {

    private fun toPersonalDamages(state: DamagesAddState) =
        navigateWithAction(R.id.action_damagesFragment_to_damagesAddFragment, state.addInputState())

    private fun toContraryDamages(state: DamagesAddState) =
        navigateWithAction(R.id.action_damagesFragment_to_damagesAddFragment, state.addInputState())

    /**
     * Moves on to the injury screen and passes no input state.
     */
    private fun toInjury() =
        navigateWithAction(R.id.action_damagesFragment_to_reportInjuryViewFragment)

    private fun toPersonalDamagesAlone(state: DamagesAddState) =
        navigateWithAction(R.id.action_damagesFragment_to_damagesAddFragmentAlone, state.addInputState())

    sealed class Navigation : EmaNavigationState {

        // singleUser selects the alone action; otherwise the shared add action is used.
        class GoPersonalDamages(private val state: DamagesAddState, private val singleUser: Boolean) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as DamagesNavigator).run {
                    if (singleUser) {
                        toPersonalDamagesAlone(state)
                    } else {
                        toPersonalDamages(state)
                    }
                }
        }

        class GoContraryDamages(private val state: DamagesAddState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as DamagesNavigator).toContraryDamages(state)
        }

        object GoInjury : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as DamagesNavigator).toInjury()
        }

        // Always opens the alone action, whichever side the state describes.
        class GoEdit(
            private val state: DamagesAddState,
        ) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as DamagesNavigator).run {
                    toPersonalDamagesAlone(state)
                }
        }
    }
}
