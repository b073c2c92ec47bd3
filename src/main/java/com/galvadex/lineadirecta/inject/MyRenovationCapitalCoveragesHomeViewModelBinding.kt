/*
 * Builds a MyRenovationCapitalCoveragesHomeViewModel from a LogAnalyticsEventUseCase and a
 * ResourceManager. Each is looked up through its own TypeReference subclass and passed in
 * constructor order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.home.MyRenovationCapitalCoveragesHomeViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object MyRenovationCapitalCoveragesHomeViewModelBinding :
    (NoArgBindingKodein<*>) -> MyRenovationCapitalCoveragesHomeViewModel {
    /**
     * The cast to DKodeinAware exposes dkodein, and the null tag requests the untagged binding of
     * each type.
     */
    override fun invoke(p1: NoArgBindingKodein<*>): MyRenovationCapitalCoveragesHomeViewModel =
        with(p1 as DKodeinAware) {
            MyRenovationCapitalCoveragesHomeViewModel(
                dkodein.Instance(TT(MyRenovationCapitalCoveragesHomeLogAnalyticsEventUseCaseTypeReference()), null),
                dkodein.Instance(TT(MyRenovationCapitalCoveragesHomeResourceManagerTypeReference()), null))
        }
}
