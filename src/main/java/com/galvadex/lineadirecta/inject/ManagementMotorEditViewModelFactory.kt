/*
 * Creates a ManagementMotorEditViewModel from a Kodein binding context: invoke looks up six
 * dependencies by type, then passes them to the constructor in a fixed order. The object caches
 * nothing, so each call repeats every lookup and returns a new view model. Whether the
 * dependencies themselves are new or shared depends on how each type is bound in the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateMotorUseCase
import com.galvadex.lineadirecta.ui.management.motor.edit.ManagementMotorEditViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

object ManagementMotorEditViewModelFactory : (NoArgBindingKodein<*>) -> ManagementMotorEditViewModel {
    /**
     * All lookups finish before construction, so a missing binding shows up as a Kodein exception
     * and no view model is created.
     */
    override fun invoke(bind: NoArgBindingKodein<*>): ManagementMotorEditViewModel {
        val resourceManager = bind.instance<ResourceManager>()
        val logAnalyticsEventUseCase = bind.instance<LogAnalyticsEventUseCase>()
        val updateMotorUseCase = bind.instance<UpdateMotorUseCase>()
        val confirmSuplementMotorUseCase = bind.instance<ConfirmSuplementMotorUseCase>()
        val getClientForceUpdateUseCase = bind.instance<GetClientForceUpdateUseCase>()
        val getInsuranceManagementMotorUseCase = bind.instance<GetInsuranceManagementMotorUseCase>()

        return ManagementMotorEditViewModel(
            resourceManager,
            logAnalyticsEventUseCase,
            updateMotorUseCase,
            confirmSuplementMotorUseCase,
            getClientForceUpdateUseCase,
            getInsuranceManagementMotorUseCase
        )
    }
}
