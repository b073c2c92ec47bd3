/*
 * Gathers eleven request fields, ten strings and one PoliceModel.Type, into one value. No field
 * has a default, so callers must supply all of them, and the data class provides equality, hashing
 * and copy.
 */
package com.galvadex.lineadirecta.domain.model

/**
 * Effective date and hour are kept as separate unparsed strings, and indVehiculo is the only field
 * not typed as String.
 */
data class RequestRenewalUpdateMotorDomainModel(val codCotRenovation: String,
                                                val CodCotRenovationVersion: String,
                                                val effectiveDate: String,
                                                val effectiveHour: String,
                                                val cod3TipoPago: String,
                                                val clvProducto: String,
                                                val indVehiculo: PoliceModel.Type,
                                                val numSecVar: String,
                                                val numSecRenov: String,
                                                val polRef: String,
                                                val indRenewal: String)
