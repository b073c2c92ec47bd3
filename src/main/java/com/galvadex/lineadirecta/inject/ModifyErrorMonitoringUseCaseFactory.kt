/*
 * Builds ModifyErrorMonitoringUseCase for Kodein from two container dependencies,
 * PreferencesManager and ErrorManager. The object is the binding's creation function, so the use
 * case is made on each invoke call and both dependencies are looked up at that moment, not when
 * the binding is declared.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ErrorManager
import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import com.galvadex.lineadirecta.domain.usecase.ModifyErrorMonitoringUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * [ModifyErrorMonitoringUseCaseFactory] is the class who allows to inject an instance of [ModifyErrorMonitoringUseCase]
 */
object ModifyErrorMonitoringUseCaseFactory : (NoArgSimpleBindingKodein<*>) -> ModifyErrorMonitoringUseCase {

    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): ModifyErrorMonitoringUseCase {
        // If either type has no binding, Kodein throws here, before the use case is built.
        val preferencesManager: PreferencesManager = receiver.dkodein.Instance(TT(object : TypeReference<PreferencesManager>() {}), null)
        val errorManager: ErrorManager = receiver.dkodein.Instance(TT(object:TypeReference<ErrorManager>(){}), null)
        return ModifyErrorMonitoringUseCase(preferencesManager, errorManager)
    }
}
