/*
 * Collects the fields of an open-report request, where text fields default to empty while
 * latitude, longitude and location default to null.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestOpenReportModel(
    val descPosition: String = "",
    val descSinister: String = "",
    val sinisterDay: String = "",
    val sinisterHour: String = "",
    val latitude: String? = null,
    val longitude: String? = null,
    val polRef: String = "",
    val sinisterSubtype: String = "",
    val sinisterType: String = "",
    val sinisterLocation: String? = null
)
