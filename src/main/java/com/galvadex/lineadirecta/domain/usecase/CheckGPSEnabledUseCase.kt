/*
 * Reports whether GPS is enabled and may show a dialog asking to enable it, using either the GMS
 * variant or the Huawei variant.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.HardwareManager

import es.babel.easymvvm.core.usecase.EmaUseCase

class CheckGPSEnabledUseCase(
    private val hardwareManager: HardwareManager
) : EmaUseCase<CheckGPSEnabledUseCase.Input, Boolean>() {

    override suspend fun useCaseFunction(input: Input): Boolean {
        // The state is read before any dialog is shown, so the result never reflects what the user
        // does in the dialog.
        val gpsEnabled = hardwareManager.checkGPSEnabled()
        // The dialog is shown whenever showDialogIsDisabled is true, even if GPS is already on.
        if (input.showDialogIsDisabled) {
            when (input.isGmsAvailable) {
                true -> {
                    hardwareManager.showGPSEnabledDialog(input.acceptListener, input.failListener)
                }
                else -> {
                    hardwareManager.showGPSEnabledHuaweiDialog(
                        input.acceptListener,
                        input.failListener
                    )
                }
            }
        }
        return gpsEnabled
    }

    data class Input(
        val showDialogIsDisabled: Boolean,
        val isGmsAvailable: Boolean,
        val acceptListener: (() -> Int)? = null,
        val failListener: (() -> Int)? = null
    )
}
