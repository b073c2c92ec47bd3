package com.galvadex.lineadirecta.domain.manager

interface DeepLinkManager {
    /**
     * Accepts null, and getDeepLink may likewise return null.
     */
    fun saveDeepLink(deepLink: String?)
    fun getDeepLink(): String?
    fun removeDeepLink()
    fun getIdFromDeepLink(): String?
    fun isCotDeepLink(): Boolean
    fun isTowDeepLink(): Boolean
}
