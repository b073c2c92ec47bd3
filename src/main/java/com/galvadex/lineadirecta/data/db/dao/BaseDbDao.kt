/*
 * Supplies generic insert, update and delete operations that Room DAOs inherit for their entity
 * type.
 */
package com.galvadex.lineadirecta.data.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDbDao<T> {
    /**
     * A row whose primary key already exists is replaced instead of raising a conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entity: T)

    /**
     * Rows are matched by primary key, and entities with no matching row change nothing.
     */
    @Update
    fun update(vararg entity: T)

    @Delete
    fun delete(entity: T)
}
