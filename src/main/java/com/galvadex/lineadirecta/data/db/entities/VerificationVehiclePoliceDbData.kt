/*
 * Defines the Room table of police verification records keyed by reference, holding the plate, the
 * expedient flag, the document and the last update time.
 */
package com.galvadex.lineadirecta.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * ref is the only key, so each reference has one row, and a REPLACE insert with an existing ref
 * overwrites it.
 */
@Entity(tableName = VerificationVehiclePoliceDbData.TABLE_NAME)
data class VerificationVehiclePoliceDbData(
    @PrimaryKey @ColumnInfo(name = REF) val ref: String,
    @ColumnInfo(name = PLATE) val plate: String,
    @ColumnInfo(name = EXPEDIENT_OPENED) val expedientOpened: Boolean,
    @ColumnInfo(name = DOCUMENT) val document: String,
    @ColumnInfo(name = LAST_UPDATE) val lastUpdate: Long,
) : Serializable {
    /**
     * The DAO queries are built from these names, so changing one renames the column in both
     * places.
     */
    companion object {
        const val TABLE_NAME = "t_verification_vehicle_police"
        const val REF = "ref"
        const val PLATE = "plate"
        const val EXPEDIENT_OPENED = "expedient_opened"
        const val DOCUMENT = "document"
        const val LAST_UPDATE = "last_update"
    }
}
