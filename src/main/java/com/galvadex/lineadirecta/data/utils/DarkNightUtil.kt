package com.galvadex.lineadirecta.data.utils

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

object DarkNightUtil {

    /**
     * True when the app shows its dark theme: forced by the app's night mode, or, when the app
     * follows the system, taken from the current configuration.
     */
    fun getMode(context: Context): Boolean =
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            else -> context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }
}
