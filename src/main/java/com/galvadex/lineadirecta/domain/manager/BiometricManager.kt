/*
 * Defines biometric prompting: showDialog takes the prompt texts and a BiometricCallback, and
 * since it returns nothing, results reach the caller only through that callback. BiometricDialog
 * describes a dialog with settable texts, a cancel listener, status updates and dismissal.
 */
package com.galvadex.lineadirecta.domain.manager

import java.security.KeyStoreException
import java.security.cert.CertificateException

interface BiometricManager {
    fun isFingerPrintEnabled(): Boolean

    /**
     * These are checked Java exceptions, so Java callers must catch or declare them, while Kotlin
     * callers are not forced to.
     */
    @Throws(KeyStoreException::class, CertificateException::class)
    fun showDialog(title: String,
                   subtitle: String,
                   description: String,
                   cancelText: String,
                   biometricCallback: BiometricCallback
    )

    interface BiometricCallback {
        fun onSdkVersionNotSupported()
        fun onBiometricAuthenticationNotSupported()
        fun onBiometricAuthenticationNotAvailable()
        fun onBiometricAuthenticationPermissionNotGranted()
        fun onBiometricAuthenticationInternalError(error: String?)
        fun onAuthenticationFailed()
        fun onAuthenticationCancelled()
        fun onAuthenticationSuccessful()
        // Error and help events carry a numeric code and a nullable message, unlike the other
        // callback methods.
        fun onAuthenticationError(errorCode: Int, errString: CharSequence?)
        fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?)
    }

    interface BiometricDialog {
        fun showDialog()
        fun setTitle(title: String)
        fun setSubtitle(subTitle: String)
        fun setDescription(description: String)
        fun setCancelText(cancelText: String)
        fun setCancelListener(function: (() -> Unit))
        fun updateStatus(status: String?)
        fun dismissBiometricDialog()
    }
}
