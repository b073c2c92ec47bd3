/*
 * A bottom sheet that implements BiometricManager.BiometricDialog. Every constructor inflates
 * dialog_biometric, sets the app icon, and wires the cancel button and the back key to dismiss the
 * sheet and then run cancelFunction. The status line is cleared both on showDialog and on
 * dismissal, so old messages never carry over. The sheet is not cancelable, so the back key
 * reaches the code only through the key listener.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.manager.BiometricManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.dialog_biometric.*

class BiometricDialog : BottomSheetDialog, BiometricManager.BiometricDialog {

    // Set through setCancelListener. It may still be null when a cancel happens, in which case
    // only the dismiss takes place.
    var cancelFunction: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        setupDialog()
    }

    constructor(context: Context, theme: Int) : super(context, theme) {
        setupDialog()
    }

    constructor(context: Context, cancelListener: DialogInterface.OnCancelListener) : super(context, false, cancelListener) {
        setupDialog()
    }

    override fun updateStatus(status: String?) {
        tvBiometricStatus.text = status
    }

    private fun clearStatus() {
        tvBiometricStatus.text = ""
    }

    override fun setTitle(title: String) {
        tvBiometricTitle.text = title
    }

    override fun setSubtitle(subTitle: String) {
        tvBiometricSubtitle.text = subTitle
    }

    override fun setDescription(description: String) {
        tvBiometricDescription.text = description
    }

    override fun setCancelText(cancelText: String) {
        bBiometricCancel.text = cancelText
    }

    override fun setCancelListener(function: () -> Unit) {
        cancelFunction = function
    }

    private fun setupDialog() {
        setContentView(layoutInflater.inflate(R.layout.dialog_biometric, null))

        updateLogo()

        bBiometricCancel.setOnClickListener {
            dismissBiometricDialog()
            cancelFunction?.invoke()
        }

        // Acts only on ACTION_DOWN, so one back press triggers a single cancel. Returning false
        // leaves the event unconsumed, but setCancelable(false) stops the default cancel.
        setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    dismissBiometricDialog()
                    cancelFunction?.invoke()
                }
            }

            false
        }

        setCancelable(false)
    }

    // getApplicationIcon throws if the package is not found. The error is printed and the logo is
    // left unchanged.
    private fun updateLogo() {
        try {
            ivBiometricLogo.setImageDrawable(context.packageManager.getApplicationIcon(context.packageName))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun showDialog() {
        clearStatus()
        show()
    }

    override fun dismissBiometricDialog() {
        dismiss()
        clearStatus()
    }
}
