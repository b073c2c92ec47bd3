package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

import com.galvadex.lineadirecta.domain.model.PoliceModel

/**
 * A null police is stored as given, and isPaymentMethodeBankUpdated is set true either way.
 */
internal class PoliceUpdate(private val police: PoliceModel?): (CoverageContractResumeState) -> CoverageContractResumeState by ({
    it.copy(police = police, isPaymentMethodeBankUpdated = true)
})
