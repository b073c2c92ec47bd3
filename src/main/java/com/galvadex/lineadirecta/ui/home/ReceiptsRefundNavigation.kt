package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsRefundModel
import com.galvadex.lineadirecta.state.ReceiptsRefundState

import es.babel.easymvvm.core.state.EmaExtraData

import kotlin.jvm.internal.Ref

class ReceiptsRefundNavigation(private val viewModel: HomeDashboardViewModel, private val listOfPolices: List<PoliceModel>) {
    /**
     * Needs at least one policy: listOfPolices[0] throws on an empty list.
     */
    suspend operator fun invoke() {
        viewModel.updateToAlternativeState(EmaExtraData(HomeDashboardViewModel.DIALOG_LOADING))
        // The receipts go in a holder that the refund navigation step receives by reference.
        val listReceipts: Ref.ObjectRef<ResponseListReceiptsRefundModel?> = Ref.ObjectRef()
        listReceipts.element = viewModel.getListReceipts(listOfPolices[0]) //TODO: Only the first policy is collected. Check when is more than one
        val state = ReceiptsRefundState(listOfPolices[0], listReceipts.element)
        // Normal state returns only after the receipts fetch completes.
        viewModel.updateToNormalState()
        viewModel.checkDataState(HomeDashboardViewModelReceipesRefundLogicNavigation1_2(viewModel, listReceipts, state))
    }
}
