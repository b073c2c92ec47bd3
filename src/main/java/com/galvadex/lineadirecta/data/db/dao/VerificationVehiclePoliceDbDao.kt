/*
 * Looks up stored police verification records by reference or by plate, or returns them all,
 * inheriting the write operations from the base DAO.
 */
package com.galvadex.lineadirecta.data.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.galvadex.lineadirecta.data.db.entities.VerificationVehiclePoliceDbData

@Dao
interface VerificationVehiclePoliceDbDao : BaseDbDao<VerificationVehiclePoliceDbData> {

    /**
     * ref is the primary key, so at most one row matches, and null comes back when none does.
     */
    @Query("SELECT * FROM ${VerificationVehiclePoliceDbData.TABLE_NAME} " +
            "WHERE ${VerificationVehiclePoliceDbData.REF} = :ref")
    fun getByRef(ref: String) : VerificationVehiclePoliceDbData?

    @Query("SELECT * FROM ${VerificationVehiclePoliceDbData.TABLE_NAME} " +
            "WHERE ${VerificationVehiclePoliceDbData.PLATE} like :plate " +
            "ORDER BY ${VerificationVehiclePoliceDbData.LAST_UPDATE} DESC " +
            "LIMIT 1")
    /**
     * LIKE treats % and _ in the argument as wildcards and ignores ASCII case, and when several
     * rows match only the most recently updated one is returned.
     */
    fun getByPlate(plate: String) : VerificationVehiclePoliceDbData?

    @Query("SELECT * FROM ${VerificationVehiclePoliceDbData.TABLE_NAME}")
    fun getAll() : List<VerificationVehiclePoliceDbData>
}
