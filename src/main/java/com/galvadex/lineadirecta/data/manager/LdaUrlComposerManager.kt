/*
 * Builds an https URL from a host and one path segment, using a default host chosen by isPenelope
 * when none is given, then appends the query parameters. The base is URL-decoded, so a segment
 * like "api/v1", which appendPath encodes as "api%2Fv1", ends up with real path separators.
 */
package com.galvadex.lineadirecta.data.manager

import android.net.Uri

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.manager.UrlComposerManager

import java.net.URLDecoder

import kotlin.text.Charsets

class LdaUrlComposerManager : UrlComposerManager {
    override fun buildUrl(
        subDomain: String,
        params: Map<String, String?>?,
        secured: Boolean,
        domain: String?
    ): String {
        val builder =
            if (isPenelope()) {
                Uri.Builder().scheme("https")
                    .authority(checkDomain(domain ?: "https://www.brand-b.example"))
            } else {
                Uri.Builder().scheme("https")
                    .authority(checkDomain(domain ?: "https://www.brand-a.example"))
            }.appendPath(subDomain)
        val base = URLDecoder.decode(builder.build().toString(), Charsets.UTF_8.name())
        val withQuery = Uri.parse(base).buildUpon()
        params?.forEach { param -> withQuery.appendQueryParameter(param.key, param.value) }
        // Only the base URL is decoded; query parameters are appended afterwards and stay encoded.
        return withQuery.build().toString()
    }

    private fun checkDomain(domain: String): String {
        var checkedDomain = domain
        if (domain.contains("https://")) {
            checkedDomain = domain.removePrefix("https://")
        } else if (domain.contains("http://")) {
            checkedDomain = domain.removePrefix("http://")
        }
        return checkedDomain
    }
}
