/*
 * Maps the state's documentation type, and for some types the coverage id, to the confirmation
 * screen variant. DIGITAL gives an email variant and POSTAL an address variant. Each gains a
 * description form when the coverage id equals COVERAGE_WITH_DESCRIPTION.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationType

internal object CoverageConfirmationTypeFunction : (CoverageContractResumeState) -> PaymentConfirmationType {
    override fun invoke(state: CoverageContractResumeState): PaymentConfirmationType =
        when (state.documentationType) {
            ResponseGenericSuplementModel.GenerateDocumentationType.DIGITAL ->
                if (state.coverage?.id == CoverageContractResumeViewModel.COVERAGE_WITH_DESCRIPTION)
                    PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_EMAIL_WITH_DESCRIPTION
                else PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_EMAIL

            ResponseGenericSuplementModel.GenerateDocumentationType.POSTAL ->
                if (state.coverage?.id == CoverageContractResumeViewModel.COVERAGE_WITH_DESCRIPTION)
                    PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_ADDRESS_WITH_DESCRIPTION
                else PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_ADDRESS

            else -> PaymentConfirmationType.INCLUDE_MOBILE_PHONE_PROTECTION_COVERAGE
        }
}
