/*
 * Reports whether fingerprint authentication is enabled by asking BiometricManager directly,
 * taking no input.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.BiometricManager
import es.babel.easymvvm.core.usecase.EmaUseCase

class IsFingerPrintAvailableUseCase(
    private val biometricManager: BiometricManager
) : EmaUseCase<Unit, Boolean>() {

    override suspend fun useCaseFunction(input: Unit): Boolean =
        biometricManager.isFingerPrintEnabled()
}
