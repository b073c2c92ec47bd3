/*
 * Carries identity details, optional civil, job and occupation values, and policy and license
 * lists as one Serializable object.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * As a plain class, it gets identity-based equals and no copy, unlike the nearby data classes.
 */
class RequestClientDataEditBonusModel(
    val policeLIst:List<PoliceModel>,
    val idCardNumber: String,
    val name: String,
    val firstSurname: String,
    val secondSurname: String,
    val birthDate:String,
    val gender:ClientModel.Gender,
    val civilStatus:ClientModel.CivilStatus?,
    val jobType: ClientModel.Job?,
    val occupationType: ClientModel.Occupation?,
    val licenseList:List<LicenseModel>
):Serializable{
    data class PoliceAlgo(
        val polRef:String,
        val numsecRenov:String,
        val numsecVar:String
    )
}
