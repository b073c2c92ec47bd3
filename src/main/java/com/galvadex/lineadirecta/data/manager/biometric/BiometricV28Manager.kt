/*
 * Runs authentication through the system BiometricPrompt and reports each outcome through
 * BiometricCallback. showDialog checks SDK level, permission, the fingerprint feature and
 * enrollment in that order, and at the first check that fails it calls one callback and returns.
 * Otherwise authenticate builds and starts a prompt. Each authenticate call makes its own
 * CancellationSignal, which the negative button and the prompt callback share so a cancel is
 * reported once.
 */
package com.galvadex.lineadirecta.data.manager.biometric

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricPrompt
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.domain.manager.BiometricManager

/**
 * Biometric authentication through the system BiometricPrompt (Android 9 and later).
 */
class BiometricV28Manager(private val context: Context) : BiometricManager {

    /**
     * True only with a fingerprint reader, the biometric permission and at least one enrolled
     * finger.
     */
    @Suppress("DEPRECATION")
    override fun isFingerPrintEnabled(): Boolean {
        // BiometricPrompt and the USE_BIOMETRIC permission exist only from API 28, so older
        // devices get false without further checks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !isPermissionGranted()) return false
        val fingerprintManager = context.getSystemService(FingerprintManager::class.java) ?: return false
        return try {
            fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()
        } catch (e: SecurityException) {
            false
        }
    }

    override fun showDialog(
        title: String,
        subtitle: String,
        description: String,
        cancelText: String,
        biometricCallback: BiometricManager.BiometricCallback
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            biometricCallback.onSdkVersionNotSupported()
            return
        }
        if (!isPermissionGranted()) {
            biometricCallback.onBiometricAuthenticationPermissionNotGranted()
            return
        }
        // A device without the fingerprint system feature is reported as not supported, before any
        // FingerprintManager query is made.
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            biometricCallback.onBiometricAuthenticationNotSupported()
            return
        }
        // isFingerPrintEnabled repeats the SDK and permission checks. Here false means no detected
        // hardware, no enrolled finger, no manager or a SecurityException.
        if (!isFingerPrintEnabled()) {
            biometricCallback.onBiometricAuthenticationNotAvailable()
            return
        }
        try {
            // Exceptions thrown while building or starting the prompt become an internal error
            // with their message. Later failures arrive through the prompt callback instead.
            authenticate(title, subtitle, description, cancelText, biometricCallback)
        } catch (e: Exception) {
            biometricCallback.onBiometricAuthenticationInternalError(e.message)
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun authenticate(
        title: String,
        subtitle: String,
        description: String,
        cancelText: String,
        biometricCallback: BiometricManager.BiometricCallback
    ) {
        // Main executor for both the negative button and the prompt callback, so BiometricCallback
        // is called on the main thread.
        val executor = context.mainExecutor
        // Local to this call, so each prompt has its own cancel state.
        val cancellationSignal = CancellationSignal()
        BiometricPrompt.Builder(context)
            .setTitle(title)
            .setSubtitle(subtitle)
            .setDescription(description)
            .setNegativeButton(cancelText, executor) { _, _ ->
                cancellationSignal.cancel()
                // The signal is cancelled just before this line, so an error callback that follows
                // sees isCanceled and does not report the cancel again.
                biometricCallback.onAuthenticationCancelled()
            }
            .build()
            .authenticate(cancellationSignal, executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                    // A cancel by the user or by the system is reported as
                    // onAuthenticationCancelled, not as an error.
                    if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED ||
                        errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED
                    ) {
                        // The cancel button has already reported the cancel.
                        if (!cancellationSignal.isCanceled) biometricCallback.onAuthenticationCancelled()
                    } else {
                        // Every other error code passes through unchanged with its message.
                        biometricCallback.onAuthenticationError(errorCode, errString)
                    }
                }

                override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
                    biometricCallback.onAuthenticationHelp(helpCode, helpString)
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                    biometricCallback.onAuthenticationSuccessful()
                }

                override fun onAuthenticationFailed() {
                    biometricCallback.onAuthenticationFailed()
                }
            })
    }

    /**
     * The SDK check is repeated here because USE_BIOMETRIC is a platform permission only from API
     * 28. Below that level the result is false without asking.
     */
    private fun isPermissionGranted(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC) ==
                PackageManager.PERMISSION_GRANTED
}
