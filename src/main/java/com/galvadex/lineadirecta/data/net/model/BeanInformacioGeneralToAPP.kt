/*
 * Groups general details as read-only properties of one Serializable data class, with no
 * validation of any value.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * No property has a default, so all eleven must be passed, with null for unknowns. Day and hour
 * stay plain Strings in no enforced format. numVehiculos and numNoVehiculos are independent counts
 * that the code never checks against each other.
 */
data class BeanInformacioGeneralToAPP(val ubicacionSiniestro: String?,
                                      val diaSiniestro: String?,
                                      val horaSiniestro: String?,
                                      val numNoVehiculos: Int?,
                                      val tieneSiniestrosProximos: Boolean?,
                                      val coberturaAdecuada: Boolean?,
                                      val numCiclistas: Int?,
                                      val numPeatones: Int?,
                                      val descripcionSiniestro: String?,
                                      val numVehiculos: Int?,
                                      val masImplicados: String?) : Serializable
