/*
 * Returns the provinces as a mutable list of ProvinceModel.
 */
package com.galvadex.lineadirecta.domain.manager

import com.galvadex.lineadirecta.domain.model.ProvinceModel

interface ProvinceListManager {
    fun getProvinces(): MutableList<ProvinceModel>
}
