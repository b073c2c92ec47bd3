package com.galvadex.lineadirecta.utils

import com.galvadex.lineadirecta.BuildConfig

/**
 * Where the static web content (S3) lives. The base URL can be changed with the system property
 * named by BASE_URL_S3_PROPERTY; each brand and environment has its own site folder under it.
 */
object ServiceKeyHelper {

    const val BASE_URL_S3_PROPERTY = "lineadirecta.s3.baseUrl"

    private const val DEFAULT_BASE_URL_S3 = "https://static.insurer.example/"

    fun getBaseUrlS3(): String = System.getProperty(BASE_URL_S3_PROPERTY) ?: DEFAULT_BASE_URL_S3

    fun getConfigS3(): ConfigS3 =
        ConfigS3(configSite = "${BuildConfig.FLAVOR_brand}/${BuildConfig.FLAVOR_environment}/")

    data class ConfigS3(val configSite: String)
}
