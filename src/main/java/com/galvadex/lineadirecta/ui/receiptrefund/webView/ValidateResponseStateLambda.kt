package com.galvadex.lineadirecta.ui.receiptrefund.webView

import com.galvadex.lineadirecta.domain.model.BeanValidarCampaniaRetornoModel

/**
 * Updates validateResponse model when there is a successful validateCampaignUseCase request
 */
internal class ValidateResponseStateLambda(val validateResponse: BeanValidarCampaniaRetornoModel) :
    (WebViewReceiptsState) -> WebViewReceiptsState {
    /**
     * Stores the response whatever its errorCode, replacing any earlier one; other fields are
     * copied unchanged.
     */
    override fun invoke(state: WebViewReceiptsState): WebViewReceiptsState =
        state.copy(beanValidateCampaignModel = validateResponse)
}
