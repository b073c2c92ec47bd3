/*
 * Gathers every input of a tow request into one immutable value: the policy, the vehicle, the
 * location coordinates and address, contact details, the time the problem started, the passenger
 * count and the coded problem, service and urgency values.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestTowModel(
    val cod2TypePolice: String,
    val coordenateX: Double,
    val coordenateY: Double,
    val numsecVar: String,
    val numsecRenov: String,
    val completAddress: String,
    val ipAddress: String,
    val idDocumentation: String,
    val dateProbemInit: Long,
    val subParking: Boolean,
    val vehiclePlate: String,
    val bussiness: PoliceModel.Company,
    val policeNumber: String,
    val passengers: Int,
    val problem: Int,
    val contactNumber: String,
    val problemType: Int,
    val serviceType: Int,
    val urgence: Int,
    val email: String,
    val addressDescription: String,
    val breakdownDescription: String,
    val otherDescription: String
)
