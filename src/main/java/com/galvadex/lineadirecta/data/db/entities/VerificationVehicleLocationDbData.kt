package com.galvadex.lineadirecta.data.db.entities

import androidx.room.ColumnInfo

import java.io.Serializable

/**
 * Embedded in the image row, so its columns belong to the image table.
 */
data class VerificationVehicleLocationDbData(
    @ColumnInfo(name = LATITUDE) val latitude: Double,
    @ColumnInfo(name = LONGITUDE) val longitude: Double
) : Serializable {
    companion object {
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
    }
}
