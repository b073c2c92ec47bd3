/*
 * Holds a package name and two referrer query suffixes; each starts with '&', so it is appended
 * after an existing query string.
 */
package com.galvadex.lineadirecta

object ConducTOP {
    const val PACKAGE = "com.lda.conductop"

    const val RENEWAL_STORE_EXTRA_PARAMS =
        "&referrer=utm_source%3Ddigitalizacion%26 utm_medium%3Dapp%26utm_campaign%3D " +
                "lda_renovacion"
    const val DASHBOARD_STORE_EXTRA_PARAMS =
        "&referrer=utm_source%3Ddigitalizacion%26 utm_medium%3Dapp%26utm_campaign%3D " +
                "lda_home_clientes"
}
