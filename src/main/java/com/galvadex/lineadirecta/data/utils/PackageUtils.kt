package com.galvadex.lineadirecta.data.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galvadex.lineadirecta.data.GOOGLEPLAY_PARAMS_ANALYTICS_LDA
import com.galvadex.lineadirecta.data.GOOGLEPLAY_PARAMS_ANALYTICS_PG5
import com.galvadex.lineadirecta.data.GOOGLEPLAY_REDIRECT_URL
import com.galvadex.lineadirecta.data.MARKET_REDIRECT_URL

object PackageUtils {

    /**
     * Opens the installed app with that package id. When it is not installed, its store page opens
     * instead, with storeExtraParams (a query part starting with &) appended. With isOtherApp
     * false the package is this app itself, so nothing is opened.
     */
    fun goToOtherApp(
        context: Context,
        packageName: String,
        storeExtraParams: String? = null,
        isOtherApp: Boolean = true
    ) {
        if (!isOtherApp) return
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            context.startActivity(launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            openUrl(context, GOOGLEPLAY_REDIRECT_URL + packageName + storeExtraParams.orEmpty())
        }
    }

    /**
     * Same as goToOtherApp, with the store link tagged with the campaign of this brand.
     */
    fun goToOtherAppWithUrl(context: Context, packageName: String) =
        goToOtherApp(
            context,
            packageName,
            if (isPenelope()) GOOGLEPLAY_PARAMS_ANALYTICS_PG5 else GOOGLEPLAY_PARAMS_ANALYTICS_LDA
        )

    /**
     * Opens the store page of the package: in the store app through a market link, or as a web
     * link when useCustomWebLink is true or no store app can take the market link.
     */
    fun goToPlayStore(context: Context, packageName: String, useCustomWebLink: Boolean = false) {
        if (!useCustomWebLink) {
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_REDIRECT_URL + packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                return
            } catch (e: ActivityNotFoundException) {
                // No store app: the web page below is used
            }
        }
        openUrl(context, GOOGLEPLAY_REDIRECT_URL + packageName)
    }

    private fun openUrl(context: Context, url: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
