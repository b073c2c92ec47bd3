package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

/**
 * This update holds no state, so one shared object suffices; only isContactDataUpdated changes.
 */
internal object LoadingOnUpdate : (CoverageContractResumeState) -> CoverageContractResumeState by ({
    it.copy(isContactDataUpdated = true)
})
