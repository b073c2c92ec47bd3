package com.galvadex.lineadirecta.domain.manager

interface DeepLinkManager {
    /**
     * The saved link is read back by getDeepLink, which may return null.
     */
    fun saveDeepLink(deepLink: String)
    fun getDeepLink(): String?
    fun removeDeepLink()
    fun getIdFromDeepLink(): String?
    fun isCotDeepLink(): Boolean
    fun isTowDeepLink(): Boolean
}
