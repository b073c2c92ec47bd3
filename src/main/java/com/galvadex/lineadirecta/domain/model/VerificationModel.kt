/*
 * Holds one verification record: company, state code, contract, plate and policy references, a
 * boolean result with a reason code, and claim and pending photo lists. The class and both nested
 * enums are Serializable.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class VerificationModel(
    val company: PoliceModel.Company,
    val statePolice: PoliceModel.StateCode,
    val stContract: String,
    val state: State,
    val numParts: Int,
    val polRef: String,
    val plate: String,
    val result: Boolean,
    val codResult: CodeResult = CodeResult.UNKNOWN,
    val policeType: PoliceModel.Type,
    val claimPhotos: List<PoliceModel.ClaimPhotos> = emptyList(),
    val pendingPhotos: List<String> = emptyList(),
    val accessDate: String,
    val maxPendingPhotosCount: Int = 0
) : Serializable {
    enum class State : Serializable {
        SOLVED, PENDING
    }

    enum class CodeResult : Serializable {
        ERROR_15_DAYS,
        ERROR_NOT_PENDING,
        ERROR_PRESENTIAL_VERIFICATION,
        /**
         * codResult falls back to this when no specific code is supplied.
         */
        UNKNOWN
    }
}
