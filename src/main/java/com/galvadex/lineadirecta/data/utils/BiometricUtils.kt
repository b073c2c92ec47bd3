package com.galvadex.lineadirecta.data.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * The system biometric prompt exists from Android 9 (API 28) and is used when the device has a
 * fingerprint reader. Otherwise the fingerprint dialog of the app is used.
 */
fun isBiometricPromptEnabled(context: Context): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
