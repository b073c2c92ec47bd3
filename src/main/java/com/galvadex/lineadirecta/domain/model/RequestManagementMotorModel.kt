/*
 * Holds motor request parameters as a plain class with a default for every field, with type
 * defaulting to CAR.
 */
package com.galvadex.lineadirecta.domain.model

class RequestManagementMotorModel(
    val sessionDate: Long = 0,
    val language: String = "",
    val type: PoliceModel.Type = PoliceModel.Type.CAR,
    val numsecRenov: String = "",
    val numsecVar: String = "",
    val refInsurance: String = "",
    val contract: String =""
)
