/*
 * Turns a request to open a contract's coverage detail into a navigation action. A view model
 * emits a Navigation value, and its navigateWith casts the navigator it is given to
 * AdditionalCoverageNavigator. It then calls the private toContractCoverage, which fires the
 * list-to-coverages action with the detail state attached through addInputState.
 */
package com.galvadex.lineadirecta.navigation

import androidx.navigation.NavController
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.ContractCoveragesDetailState
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class AdditionalCoverageNavigator(override val navController: NavController) :
    BaseNavigator<AdditionalCoverageNavigator.Navigation>() {

    private fun toContractCoverage(contractCoveragesDetailState: ContractCoveragesDetailState) {
        navigateWithAction(
            R.id.action_additionalCoverageList_to_navigation_coverages,
            addInputState(contractCoveragesDetailState)
        )
    }


    sealed class Navigation : EmaNavigationState {
        class NavigateToContractCoverage(private val contractCoveragesDetailState: ContractCoveragesDetailState) :
            Navigation() {
            /**
             * The cast throws ClassCastException if a different navigator type is passed in.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as AdditionalCoverageNavigator).toContractCoverage(
                    contractCoveragesDetailState
                )
        }
    }
}
