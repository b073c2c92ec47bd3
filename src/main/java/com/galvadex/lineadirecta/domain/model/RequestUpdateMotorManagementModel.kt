/*
 * Holds the fields of a motor update request, all nullable and defaulting to null; Serializable,
 * though serializing works only if BeanAnadirCuentaFromApp is serializable too.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestUpdateMotorManagementModel(
    val newPlate: String? = null,
    val currentPlate: String? = null,
    val plateCode: String? = null,
    val color: String? = null,
    val beanAnadirCuenta: BeanAnadirCuentaFromApp? = null,
    val vehicleInd: String? = null,
    val numsecRenov: String? = null,
    val numsecVar: String? = null,
    val polRef: String? = null,
    val coverageToContract: String? = null
): Serializable
