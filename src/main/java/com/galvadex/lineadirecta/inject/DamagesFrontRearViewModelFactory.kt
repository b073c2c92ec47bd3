/*
 * Builds a DamagesFrontRearViewModel for a Kodein binding. It resolves each of the view model's
 * five dependencies from the receiver's direct container by type reference, then passes them to
 * the constructor in the order it declares them.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerDamagesAdd
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.reports.damages.frontrear.DamagesFrontRearViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Implementing the Kodein function type lets this object be handed to a binding as its creator,
 * with no lambda at the binding site.
 */
object DamagesFrontRearViewModelFactory : (NoArgSimpleBindingKodein<*>) -> DamagesFrontRearViewModel {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): DamagesFrontRearViewModel {
        // Each lookup passes a null tag, so it resolves the untagged binding for that type. The
        // lookups run in order, and the view model is built only after all five succeed.
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = receiver.dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)
        val resourceManager: ResourceManager = receiver.dkodein.Instance(TT(object : TypeReference<ResourceManager>() {}), null)
        val handlerDamagesAdd: HandlerDamagesAdd = receiver.dkodein.Instance(TT(object : TypeReference<HandlerDamagesAdd>() {}), null)
        val handlerReportObject: HandlerReportObject = receiver.dkodein.Instance(TT(object : TypeReference<HandlerReportObject>() {}), null)
        val handlerStates: HandlerStates = receiver.dkodein.Instance(TT(object : TypeReference<HandlerStates>() {}), null)
        return DamagesFrontRearViewModel(logAnalyticsEventUseCase, resourceManager, handlerDamagesAdd, handlerReportObject, handlerStates)
    }
}
