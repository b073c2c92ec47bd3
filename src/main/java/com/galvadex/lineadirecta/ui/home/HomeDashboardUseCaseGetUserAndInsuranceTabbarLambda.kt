/*
 * Tab bar transform that delegates to the parent's view model, passing it the captured policy list
 * and the current tab bar.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.model.TabbarModel

internal class HomeDashboardUseCaseGetUserAndInsuranceTabbarLambda(
    private val parent: HomeDashboardUseCaseGetUserAndInsuranceLambda,
    private val insurance: List<PoliceModel>
) : (TabbarModel) -> TabbarModel {
    override fun invoke(tabbar: TabbarModel): TabbarModel {
        // Whatever configureTabbar returns becomes the new tab bar, and an empty policy list is
        // passed on as is.
        return parent.viewModel.configureTabbar(insurance, tabbar)
    }
}
