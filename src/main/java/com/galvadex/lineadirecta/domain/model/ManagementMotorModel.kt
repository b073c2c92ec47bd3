/*
 * Serializable data for managing a motor policy; every field has a default, so an empty instance
 * can be built.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ManagementMotorModel(
    val coverages: List<CoverModel> = emptyList(),
    val vehicleData: MotorInsuranceManagementVehicleModel = MotorInsuranceManagementVehicleModel(),
    val insuredPersons: List<InsuredMotorPersonModel> = emptyList(),
    val bankData: ManagementBankModel = ManagementBankModel(),
    val feedback35dias: Boolean? = null,
    val tomadorPagador: Boolean? = null,
    val dateAcceptance: String = ""
) : Serializable {
    val payerFullName: String
        get() {
            // Takes the first insured person whose role is PAYER and joins name and both surnames
            // with single spaces; with no payer it returns an empty string.
            insuredPersons.firstOrNull { it.role == Role.PAYER }?.let {
                return "${it.name} ${it.surname1} ${it.surname2}"
            }
            return ""
        }
}
