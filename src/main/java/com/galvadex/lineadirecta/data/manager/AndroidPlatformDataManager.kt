/*
 * Holds arbitrary objects in an in-memory map keyed by integer ID; saving under an existing ID
 * overwrites it and returns that ID.
 */
package com.galvadex.lineadirecta.data.manager

import com.galvadex.lineadirecta.domain.manager.PlatformDataManager

class AndroidPlatformDataManager : PlatformDataManager {

    private val map = HashMap<Int, Any>()

    override fun saveData(id: Int, data: Any): Int {
        map[id] = data
        return id
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getData(id: Int): T = map[id] as T

    override fun clean() {
        map.clear()
    }
}
