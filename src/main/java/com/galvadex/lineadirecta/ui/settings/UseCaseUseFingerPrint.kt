/*
 * Saves the fingerprint choice to preferences, then mirrors it in the settings state. If saving
 * fails, the state stays unchanged and the error is only logged.
 */
package com.galvadex.lineadirecta.ui.settings

fun SettingsViewModel.useCaseUseFingerPrint(use: Boolean) = executeUseCaseWithException({
    savePreferencesUseCase.execute {
        it.copy(preferencesUserModel = it.preferencesUserModel.copy(fingerPrintSelected = use))
    }
    updateToNormalState { copy(fingerPrintSelected = use) }
}, {
    logUseFingerPrintUpdateError(it)
})
