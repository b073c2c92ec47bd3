/*
 * Wraps a mutable list of provinces as a single response value.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseProvinceListModel(
    val listProvinces: MutableList<ProvinceModel>
)
