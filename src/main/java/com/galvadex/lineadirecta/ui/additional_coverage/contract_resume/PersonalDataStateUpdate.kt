/*
 * State transform that replaces only personalData with the given value and keeps every other field
 * of the state as it was.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel

internal class PersonalDataStateUpdate(private val personalData: ResponseClientDataMyPersonalDataModel):
    (CoverageContractResumeState) -> CoverageContractResumeState by({
        it.copy(
            personalData = personalData
        )
    })
