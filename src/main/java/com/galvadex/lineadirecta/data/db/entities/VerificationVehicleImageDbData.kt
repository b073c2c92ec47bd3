/*
 * Defines the Room table for one verification photo per vehicle side and policy, holding the
 * stored image, the attempt counters, two result flags and an embedded location. The companion
 * constants give the column names used in the DAO queries.
 */
package com.galvadex.lineadirecta.data.db.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

import java.io.Serializable

/**
 * The composite key allows one row for each side of each policy; a REPLACE insert for an existing
 * pair overwrites it.
 */
@Entity(
    tableName = VerificationVehicleImageDbData.TABLE_NAME,
    primaryKeys = [VerificationVehicleImageDbData.SIDE, VerificationVehicleImageDbData.POLICE]
)
data class VerificationVehicleImageDbData(
    @ColumnInfo(name = SIDE) val side: Int,
    @ColumnInfo(name = TITLE) val title: String,
    @ColumnInfo(name = IMAGE) val image: String,
    @ColumnInfo(name = LAST_UPDATE) val lastUpdate: Long,
    @ColumnInfo(name = POLICE) val policeId: String,
    @ColumnInfo(name = INTENTS) val intents: Int,
    @ColumnInfo(name = MAX_INTENTS) val maxIntents: Int,
    @ColumnInfo(name = RESULT) val result: Boolean,
    @ColumnInfo(name = RESULT_BACKEND) val resultBackend: Boolean,
    @Embedded() val location: VerificationVehicleLocationDbData
) : Serializable {
    /**
     * The DAO queries use these names, so renaming a column here also changes the SQL built from
     * them.
     */
    companion object {
        const val TABLE_NAME = "t_verification_vehicle_image"
        const val SIDE = "side"
        const val TITLE = "title"
        const val IMAGE = "image"
        const val LAST_UPDATE = "last_update"
        const val POLICE = "police_id"
        const val INTENTS = "intents"
        const val MAX_INTENTS = "max_intents"
        const val RESULT = "result"
        const val RESULT_BACKEND = "result_backend"
        const val UPLOADED = "uploaded"
    }
}
