/*
 * Builds a DamagesAddViewModel from six dependencies resolved out of the Kodein container, as a
 * stateless object that can serve as a binding's no-argument creation function.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerDamagesAdd
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesAddViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object DamagesAddViewModelBinding : (NoArgSimpleBindingKodein<out Any>) -> DamagesAddViewModel {
    /**
     * Each call builds a new view model; the arguments are positional and must follow the
     * constructor's order, and any type lacking a binding makes Kodein throw here.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<out Any>): DamagesAddViewModel {
        return DamagesAddViewModel(receiver.instance<LogAnalyticsEventUseCase>(),receiver.instance<HandlerDamagesAdd>(),receiver.instance<HandlerReportObject>(),receiver.instance<HandlerStates>(),receiver.instance<ResourceManager>(),receiver.instance<FinishOpenReportUseCase>())
    }
}
