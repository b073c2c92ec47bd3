/*
 * Maps two penalty-screen navigation events onto navigation-graph actions. Each nested Navigation
 * state casts the navigator it is given to PenaltyNavigator and calls the matching method. That
 * method passes an action id, plus the target screen's input state wrapped by addInputState, to
 * navigateWithAction.
 */
package com.galvadex.lineadirecta.navigation

import androidx.navigation.NavController
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.ContractCoveragesDetailState
import com.galvadex.lineadirecta.ui.penalty.detail.PenaltyDetailState
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class PenaltyNavigator(override val navController: NavController) :
    BaseNavigator<PenaltyNavigator.Navigation>() {

    fun toPenaltyDetailFromPenaltyList(state: PenaltyDetailState) =
        navigateWithAction(
            R.id.action_penaltySelectorPolice_to_penaltiesViewFragment,
            addInputState(state)
        )

    fun toContractAdditionalCoverage(state: ContractCoveragesDetailState) =
        navigateWithAction(
            R.id.action_penaltiesViewFragment_to_navigation_coverages,
            addInputState(state)
        )

    /**
     * The private constructor means only the nested classes can extend Navigation, so this
     * navigator handles a closed set of events.
     */
    abstract class Navigation private constructor() : EmaNavigationState {
        class PenaltyDetailFromPenaltySelector(private val state: PenaltyDetailState) : Navigation() {
            /**
             * The cast throws ClassCastException if this state is dispatched to any navigator
             * other than a PenaltyNavigator.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as PenaltyNavigator).toPenaltyDetailFromPenaltyList(state)
        }

        class NavigateToContractAdditionalCoverage(private val state: ContractCoveragesDetailState) : Navigation(){
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as PenaltyNavigator).toContractAdditionalCoverage(state)
        }
    }
}
