/*
 * Declares local storage for vehicle verification: policies, which can be listed, found by plate,
 * updated or deleted, and the photos linked to each policy, which are added one at a time and
 * deleted per policy.
 */
package com.galvadex.lineadirecta.domain.repository

import com.galvadex.lineadirecta.domain.model.VerificationPhotoModel
import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel

interface LocalStorageRepository {

    /**
     * Images are looked up through the policy they belong to, not by their own key.
     */
    fun getVerificationVehicleImages(verificationVehiclePoliceModel: VerificationVehiclePoliceModel): List<VerificationPhotoModel>

    fun getVerificationVehiclePolices(): List<VerificationVehiclePoliceModel>

    /**
     * Returns null when no policy is stored for the plate.
     */
    fun getVerificationVehiclePoliceByPlate(plate: String): VerificationVehiclePoliceModel?

    fun addVerificationImage(image: VerificationPhotoModel)

    fun deleteVerificationImages(verificationVehiclePoliceModel: VerificationVehiclePoliceModel)

    fun deleteVerificationPolice(verificationVehiclePoliceModel: VerificationVehiclePoliceModel)

    fun updateVerificationVehiclePolice(verificationVehiclePoliceModel: VerificationVehiclePoliceModel)

}
