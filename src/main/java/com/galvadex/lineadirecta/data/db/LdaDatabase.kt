/*
 * Declares the Room database for the verification image and police tables and exposes one DAO for
 * each. Room generates the implementation from these abstract members.
 */
package com.galvadex.lineadirecta.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.galvadex.lineadirecta.data.db.dao.VerificationVehicleImageDbDao
import com.galvadex.lineadirecta.data.db.dao.VerificationVehiclePoliceDbDao
import com.galvadex.lineadirecta.data.db.entities.VerificationVehicleImageDbData
import com.galvadex.lineadirecta.data.db.entities.VerificationVehiclePoliceDbData

/**
 * Changing either entity's columns requires raising the version and supplying a migration, or Room
 * will not open a database built with the old schema.
 */
@Database(
    entities = [
        VerificationVehicleImageDbData::class,
        VerificationVehiclePoliceDbData::class
    ],
    version = 1, exportSchema = false
)
abstract class LdaDatabase : RoomDatabase() {
    abstract fun verificationVehicleImageDao(): VerificationVehicleImageDbDao
    abstract fun verificationVehiclePoliceDao(): VerificationVehiclePoliceDbDao
}
