/*
 * Serializable vehicle details for motor policy management; every field is nullable and defaults
 * to null, so an unset value stays distinct from false or empty.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class MotorInsuranceManagementVehicleModel(
    val descColor: String? = null,
    val ref12Mat: String? = null,
    val indValidaciones: Boolean? = null,
    val indRenovacion: String? = null,
    val indValidacionMatricula: Boolean? = null,
    val indValidacionesDatosBancarios: Boolean? = null,
    val indPeriodoRenovacion: Boolean? = null,
    val esQuadyAtv: Boolean? = null
) : Serializable
