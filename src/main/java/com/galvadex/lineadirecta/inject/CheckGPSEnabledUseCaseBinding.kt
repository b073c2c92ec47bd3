/*
 * Builds a CheckGPSEnabledUseCase by resolving a HardwareManager from the container through its
 * type reference and passing it to the constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.CheckGPSEnabledUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object CheckGPSEnabledUseCaseBinding : (NoArgBindingKodein<*>) -> CheckGPSEnabledUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): CheckGPSEnabledUseCase {
        // The null tag asks for the untagged HardwareManager binding.
        val hardwareManager = receiver.dkodein.Instance(TT(CheckGPSEnabledHardwareManagerRef()), null)
        return CheckGPSEnabledUseCase(hardwareManager)
    }
}
