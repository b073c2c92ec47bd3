package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Every field has a default, so a no-argument instance is a car policy, INACTIVE, company LDA,
 * result true, code NOT_TAKER, with empty strings.
 */
data class ResponsePoliceAssistanceDataModel(
    /**
     * Indicates the type of assistance
     *
     */
    val policeType: PoliceModel.Type = PoliceModel.Type.CAR,
    /**
     * Indicates if the policy is active
     */
    val state: PoliceModel.StateCode = PoliceModel.StateCode.INACTIVE,
    /**
     * Indicates the section number of the variable policy
     */
    val numsecVar: String = "",
    /**
     * Indicates the section number of the renewable policy
     */
    val numsecRenov: String = "",
    /**
     * Indicates the id reference to manage the assistance request to PIONEER
     */
    val polRef: String = "",
    /**
     * Indicates the car plate. Only if its available in PIONEER
     */
    val vehiclePlate: String = "",
    /**
     * Indicates the insurance company
     */
    val company: PoliceModel.Company = PoliceModel.Company.LDA,
    /**
     * Indicates if the result of the transaction is ok
     */
    val result: Boolean = true,
    /**
     * Contains the denial code[AssistanceCode]
     */
    val codResponse: AssistanceCode = AssistanceCode.NOT_TAKER,
    /**
     * Indicates pre-loaded phone number depending of insurance type
     */
    val tlfNotification: String = "",
    /**
     * Indicates pre-loaded email address depending of insurance type
     */
    val emailNotification: String = ""
) : Serializable {
    /**
     * Java serialization stores enum constants by name, so renaming a constant breaks reading
     * previously serialized instances.
     */
    enum class AssistanceCode {
        NOT_TAKER,
        NOT_VIGOUR,
        NOT_ACTIVE,
        NOT_CONTRACTED,
        MANAGEMENT,
        LIMIT
    }
}
