package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

/**
 * This update holds no state, so one shared object suffices; only isPaymentMethodeCardUpdated changes.
 */
internal object ErrorOnUpdate : (CoverageContractResumeState) -> CoverageContractResumeState by ({
    it.copy(isPaymentMethodeCardUpdated = true)
})
