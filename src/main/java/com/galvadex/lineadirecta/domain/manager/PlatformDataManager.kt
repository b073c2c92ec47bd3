/*
 * Saves data under an Int id, reads it back as a caller-chosen type T, and clears.
 */
package com.galvadex.lineadirecta.domain.manager

interface PlatformDataManager {
    fun <T> getData(id: Int): T
    fun clean()
    fun saveData(id:Int,data: Any): Int
}
