/*
 * Reads and writes verification image rows, inheriting update and delete from the base DAO and
 * adding a filtered query per policy reference.
 */
package com.galvadex.lineadirecta.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvadex.lineadirecta.data.db.entities.VerificationVehicleImageDbData

@Dao
interface VerificationVehicleImageDbDao : BaseDbDao<VerificationVehicleImageDbData> {

    /**
     * With the key (side, police_id), inserting a second image for the same side of the same
     * policy overwrites the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg entity: VerificationVehicleImageDbData)

    /**
     * Keeps rows for the given policy whose last_update is later than maxDate, compares the stored
     * result flag (0 or 1) with the same row's max_intents column, and returns them oldest first.
     */
    @Query("SELECT *" +
            "FROM ${VerificationVehicleImageDbData.TABLE_NAME} " +
            "WHERE ${VerificationVehicleImageDbData.POLICE} = :policeRef " +
            "AND ${VerificationVehicleImageDbData.RESULT} < ${VerificationVehicleImageDbData.MAX_INTENTS} " +
            "AND ${VerificationVehicleImageDbData.LAST_UPDATE} > :maxDate " +
            "ORDER BY ${VerificationVehicleImageDbData.LAST_UPDATE} ASC")
    /**
     * With the default maxDate of 0, every row with a positive last_update passes the date filter.
     */
    fun getAll(policeRef: String, maxDate: Long = 0) : List<VerificationVehicleImageDbData>
}
