/*
 * Bundles nullable locale, device, platform and app version text into one java.io.Serializable
 * value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestDeviceDataModel(
    val locale: String?,
    val deviceBrand: String?,
    val deviceModel: String?,
    val platform: String?,
    val platformVersion: String?,
    val appVersion: String?
): Serializable
