/*
 * Nullable injury flags for own vehicle, opposing vehicle, and cyclists or pedestrians.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class BeanResumenLesionadosAPP(
    val hayLesionadosMiVehiculo: Boolean?,
    val hayLesionadosVehiculoContrario: Boolean?,
    val hayLesionadosCiclistasOPeatones: Boolean?
): Serializable
