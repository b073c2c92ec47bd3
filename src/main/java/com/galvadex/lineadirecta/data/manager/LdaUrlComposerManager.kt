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
        // The default host depends on isPenelope() and is used only when domain is null.
        val builder =
            if (isPenelope()) {
                Uri.Builder().scheme("https")
                    .authority(checkDomain(domain ?: "https://www.brand-b.example"))
            } else {
                Uri.Builder().scheme("https")
                    .authority(checkDomain(domain ?: "https://www.brand-a.example"))
            }.appendPath(subDomain)
        params?.forEach { param -> builder.appendQueryParameter(param.key, param.value) }
        // Decoding the built URL reverses the query encoding, so reserved characters in parameter
        // values, such as '&', appear unescaped.
        return URLDecoder.decode(builder.build().toString(), Charsets.UTF_8.name())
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
