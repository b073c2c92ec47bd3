/*
 * Runs a fingerprint check through FingerprintManager and the injected BiometricDialog, and
 * reports each outcome through BiometricCallback. showDialog checks SDK level, permission,
 * hardware and enrollment in that order, and at the first check that fails it calls one callback
 * and returns. Otherwise it fills the dialog, starts authenticate and shows the dialog. The
 * CancellationSignal of the latest call is kept in a field, which the callback from
 * authenticationCallback reads to tell a dialog cancel from a real error.
 */
package com.galvadex.lineadirecta.data.manager.biometric

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.domain.manager.BiometricManager

/**
 * Fingerprint authentication through the platform FingerprintManager (Android 6 to 8), shown in
 * the app's own biometric dialog.
 */
@Suppress("DEPRECATION")
class BiometricV23Manager(
    private val context: Context,
    private val biometricDialog: BiometricManager.BiometricDialog
) : BiometricManager {

    /**
     * Signal of the most recent showDialog. It is null before the first call and replaced on each
     * later one.
     */
    private var cancellationSignal: CancellationSignal? = null

    /**
     * True only with a fingerprint reader, the fingerprint permission and at least one enrolled
     * finger.
     */
    override fun isFingerPrintEnabled(): Boolean {
        // The SDK check comes first because FingerprintManager and its calls exist only from API
        // 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !isPermissionGranted()) return false
        val fingerprintManager = fingerprintManager() ?: return false
        return fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()
    }

    override fun showDialog(
        title: String,
        subtitle: String,
        description: String,
        cancelText: String,
        biometricCallback: BiometricManager.BiometricCallback
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            biometricCallback.onSdkVersionNotSupported()
            return
        }
        if (!isPermissionGranted()) {
            biometricCallback.onBiometricAuthenticationPermissionNotGranted()
            return
        }
        // A null manager and missing hardware are both reported as not supported, while missing
        // enrollment is reported separately as not available.
        val fingerprintManager = fingerprintManager()
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected) {
            biometricCallback.onBiometricAuthenticationNotSupported()
            return
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            biometricCallback.onBiometricAuthenticationNotAvailable()
            return
        }

        // A new signal is needed on each call because a cancelled CancellationSignal stays
        // cancelled. It is stored in the field before authenticate starts, so the callback can see
        // it.
        val signal = CancellationSignal().also { cancellationSignal = it }
        biometricDialog.setTitle(title)
        biometricDialog.setSubtitle(subtitle)
        biometricDialog.setDescription(description)
        biometricDialog.setCancelText(cancelText)
        // The listener captures this call's signal, so the cancel button stops the authentication
        // it started. The onAuthenticationError that follows is then filtered out.
        biometricDialog.setCancelListener {
            signal.cancel()
            biometricCallback.onAuthenticationCancelled()
        }

        try {
            // Passes no CryptoObject and flags 0, so the outcome is only success or failure and
            // carries no key.
            fingerprintManager.authenticate(null, signal, 0, authenticationCallback(biometricCallback), null)
            // The dialog is shown only after authenticate returns without throwing. On a throw the
            // signal is cancelled and the dialog, though already filled, is never shown.
            biometricDialog.showDialog()
        } catch (e: Exception) {
            signal.cancel()
            biometricCallback.onBiometricAuthenticationInternalError(e.message)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun authenticationCallback(biometricCallback: BiometricManager.BiometricCallback) =
        object : FingerprintManager.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                // A cancel from the dialog also ends here; the dialog has already reported it.
                if (cancellationSignal?.isCanceled == true &&
                    errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                ) return
                // The error text goes into the dialog's status, and the dialog is not dismissed
                // here.
                biometricDialog.updateStatus(errString?.toString())
                biometricCallback.onAuthenticationError(errorCode, errString)
            }

            override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
                biometricDialog.updateStatus(helpString?.toString())
                biometricCallback.onAuthenticationHelp(helpCode, helpString)
            }

            // Only success dismisses the dialog. A rejected finger goes to onAuthenticationFailed
            // and leaves the dialog open for another try.
            override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                biometricDialog.dismissBiometricDialog()
                biometricCallback.onAuthenticationSuccessful()
            }

            override fun onAuthenticationFailed() {
                biometricCallback.onAuthenticationFailed()
            }
        }

    /**
     * isFingerPrintEnabled and showDialog both call this, so neither relies on an earlier result.
     */
    private fun isPermissionGranted() =
        ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * The result is null when the system provides no fingerprint service, and callers treat that
     * as no hardware.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun fingerprintManager(): FingerprintManager? =
        context.getSystemService(FingerprintManager::class.java)
}
