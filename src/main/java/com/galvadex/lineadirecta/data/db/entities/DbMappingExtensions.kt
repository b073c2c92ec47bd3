/*
 * Maps between domain models and Room rows in both directions. The photo model nests a police
 * model and a location, so its conversions call the police and location mappers. Police rows go
 * back into domain models with fixed defaults for the fields the table lacks.
 */
package com.galvadex.lineadirecta.data.db.entities

import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.VerificationPhotoModel
import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel

/**
 * The image column takes the uri argument rather than anything from the model, and police_id comes
 * from converting the whole police model and keeping only its ref.
 */
fun VerificationPhotoModel.toDbModel(uri: String): VerificationVehicleImageDbData {
    val location = this.location.toDbModel()
    return VerificationVehicleImageDbData(
        this.type,
        this.title,
        uri,
        this.lastUpdate.time,
        this.verificationPoliceModel.toDbModel().ref,
        this.intents,
        this.maxIntents,
        this.result,
        this.resultBackend,
        location
    )
}

/**
 * The police model comes from the caller and is not looked up by policeId, so it should be the one
 * matching this row. Two arguments the table has no columns for get "" and 0.
 */
fun VerificationVehicleImageDbData.toDomainModel(
    policeModel: VerificationVehiclePoliceModel
): VerificationPhotoModel {
    return VerificationPhotoModel(
        policeModel,
        "",
        0,
        this.side,
        this.title,
        this.image,
        this.intents,
        this.maxIntents,
        this.result,
        this.resultBackend,
        this.location.toDomainModel()
    )
}

fun VerificationVehicleLocationDbData.toDomainModel(): MapLocation {
    return MapLocation(
        this.latitude,
        this.longitude,
    )
}

fun MapLocation.toDbModel(): VerificationVehicleLocationDbData {
    return VerificationVehicleLocationDbData(
        this.lat,
        this.long
    )
}

/**
 * Type and state codes are dropped here, so a round trip through the database loses them.
 */
fun VerificationVehiclePoliceModel.toDbModel(): VerificationVehiclePoliceDbData {
    return VerificationVehiclePoliceDbData(
        this.ref,
        this.plate,
        this.expedientOpened,
        this.document,
        this.lastUpdate
    )
}

/**
 * Fields with no column in the police table come back with the model's defaults.
 */
fun VerificationVehiclePoliceDbData.toDomainModel(): VerificationVehiclePoliceModel {
    // Arguments are positional and in a different order from the row's fields (document comes
    // before expedientOpened), so reordering the constructor parameters can mix up values of
    // matching types without any compile error.
    return VerificationVehiclePoliceModel(
        this.ref,
        this.plate,
        this.document,
        PoliceModel.Type.CAR,
        this.expedientOpened,
        PoliceModel.StateCode.INACTIVE,
        this.lastUpdate,
    )
}
