/*
 * Gathers one record's property details, cover, capital, loan, bank data, insured persons and
 * validation flags into a single immutable value, with one helper that derives the payer's display
 * name from the insured persons.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Every property has a default, so ManagementHomeModel() builds an empty record, and copy()
 * changes only the fields it is given.
 */
data class ManagementHomeModel(
    val isNGP: Boolean = true,

    val use: String = "",
    val type: String = "",
    val situation: String = "",
    val surface: Int = 0,
    val modality: String = "",
    val userType: String = "",
    val buildTime: Long = 0,
    val underageChildren: Int = 0,
    val securityMeasures: List<SecurityMeasure> = emptyList(),
    val rooms: String = "",
    val heating: String = "",
    val feedback35dias: Boolean? = null,
    val tomadorPagador: Boolean? = null,
    val loan: LoanModel = LoanModel.LoanInactiveModel,
    val capital: CapitalModel = CapitalModel(),
    val covers: List<CoverModel> = emptyList(),

    val bankData: ManagementBankModel = ManagementBankModel(),
    val insuredPersons: List<InsuredPersonModel> = emptyList(),

    val indValidationBankAccount: Boolean = false,
    val indValidations: Boolean = false,
    val indValDatosHipotecarios: Boolean = false,
    val indPeriodoRenovacion: Boolean = false,
    val descEntidadNacional: String = "",
    val indRenovacion: String = "",

    val descEntidadExtranjera: String = "",

    val airConditioner: String = "",
    val dateAcceptance: String = ""
): Serializable {
    fun getPayerFullName() : String {
        // Takes the first person whose role is PAYER and joins name, surname1 and surname2 with
        // single spaces; an empty surname2 leaves a trailing space ("Ana Ruiz "), and no payer
        // gives "".
        return insuredPersons.firstOrNull { it.role == Role.PAYER } ?.let {
            "${it.name} ${it.surname1} ${it.surname2}"
        } ?:""
    }

    /**
     * Serializable as well, so the securityMeasures list can be serialized along with the
     * enclosing record.
     */
    data class SecurityMeasure(
        val name: String,
        val active: Boolean
    ): Serializable
}
