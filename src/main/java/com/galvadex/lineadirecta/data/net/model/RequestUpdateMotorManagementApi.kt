/*
 * Holds the data for a vehicle update request: new and current plate values, colour, an account
 * bean, several policy strings and a list of coverage codes. Every field is nullable and defaults
 * to null, so callers set only the fields they need.
 */
package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.model.BeanAnadirCuentaFromApp
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RequestUpdateMotorManagementApi(

    val matriculaNueva: String? = null,
    val matriculaActual: String? = null,
    val codMatricula: String? = null,
    val color: String? = null,
    val beanAnadirCuenta: BeanAnadirCuentaFromApp? = null,
    val indVehiculo: String? = null,
    val numsecRenov: String? = null,
    val numsecVar: String? = null,
    val polRef: String? = null,

    @SerializedName("coberturasAContratar")
    val coverageToContract: List<CoverageToContract>? = null

) : Serializable {

    /**
     * Each entry holds one coverage code under the JSON key codigoCobertura. The outer class sends
     * the list under coberturasAContratar.
     */
    data class CoverageToContract(

        @SerializedName("codigoCobertura")
        val code: String? = null
    )
}
