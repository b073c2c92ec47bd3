/*
 * Keeps one pending deep link string in SharedPreferences and answers questions about it. Every
 * query rereads the stored value, and clearing stores an empty string, so getDeepLink returns ""
 * rather than null.
 */
package com.galvadex.lineadirecta.manager

import android.net.Uri
import android.content.SharedPreferences

import com.galvadex.lineadirecta.domain.manager.DeepLinkManager

class LdaDeepLinkManager(private val preferences: SharedPreferences) : DeepLinkManager {
    companion object {
        private const val PREF_DEEP_LINK = "deep_link"
        private const val DEEP_LINK_TOW = "grua"
        private const val DEEP_LINK_TOW_QUERY = "pkservice"
        private const val DEEP_LINK_COT = "cot"
    }

    override fun saveDeepLink(deepLink: String) {
        // apply updates the in-memory preferences at once and writes to disk later, so an
        // immediate getDeepLink already sees the new value.
        preferences.edit().putString(PREF_DEEP_LINK, deepLink).apply()
    }

    override fun removeDeepLink() = saveDeepLink("")

    override fun getDeepLink() = preferences.getString(PREF_DEEP_LINK, "") ?: ""

    /**
     * This is a plain substring test, so "grua" anywhere in the link counts, whether in the host,
     * path or query; the cot check works the same way.
     */
    override fun isTowDeepLink() = getDeepLink().contains(DEEP_LINK_TOW)

    override fun isCotDeepLink() = getDeepLink().contains(DEEP_LINK_COT)

    /**
     * Returns the pkservice query value, or null when the stored link has no such parameter.
     */
    override fun getIdFromDeepLink() = Uri.parse(getDeepLink()).getQueryParameter(DEEP_LINK_TOW_QUERY)
}
