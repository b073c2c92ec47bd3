/*
 * Creates a PenaltiesViewModel from six dependencies held in the container. Invoke calls one
 * private factory per constructor parameter. Each factory casts the binding context to
 * DKodeinAware and resolves its type through an anonymous TypeReference, which keeps the full
 * generic type for the lookup. The factories share no state and are built once with the object, so
 * every invoke performs six fresh lookups. Whether the results are new or shared objects depends
 * on how each type is bound in the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadPenaltyImagesUseCase
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetAdditionalCoveragesUseCase
import com.galvadex.lineadirecta.ui.penalty.penalties.PenaltiesViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object PenaltiesViewModelBinding : (NoArgSimpleBindingKodein<*>) -> PenaltiesViewModel {
    /**
     * The factories are declared after invoke, but all object properties are initialised when the
     * object is first used, so they are set before any outside call reaches invoke.
     */
    public override fun invoke(binding: NoArgSimpleBindingKodein<*>): PenaltiesViewModel {
        // Order is positional and must match the constructor. logAnalyticsEventUseCaseFactory goes
        // last although it is declared third, and phoneListManagerFactory to
        // getAdditionalCoveragesUseCaseFactory fill parameters three to five.
        return PenaltiesViewModel(phoneManagerFactory.invoke(binding), resourceManagerFactory.invoke(binding), phoneListManagerFactory.invoke(binding), uploadPenaltyImagesUseCaseFactory.invoke(binding), getAdditionalCoveragesUseCaseFactory.invoke(binding), logAnalyticsEventUseCaseFactory.invoke(binding))
    }

    /**
     * If PhoneManager has no binding in the container, the lookup fails with an exception and no
     * view model is built.
     */
    private val phoneManagerFactory: (NoArgSimpleBindingKodein<*>) -> PhoneManager = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<PhoneManager>() {}), null)
          }
    private val resourceManagerFactory: (NoArgSimpleBindingKodein<*>) -> ResourceManager = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<ResourceManager>() {}), null)
          }
    /**
     * To add a parameter, add a factory like this one and place its call at the matching position
     * in invoke.
     */
    private val logAnalyticsEventUseCaseFactory: (NoArgSimpleBindingKodein<*>) -> LogAnalyticsEventUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)
          }
    private val phoneListManagerFactory: (NoArgSimpleBindingKodein<*>) -> PhoneListManager = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<PhoneListManager>() {}), null)
          }
    private val uploadPenaltyImagesUseCaseFactory: (NoArgSimpleBindingKodein<*>) -> UploadPenaltyImagesUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<UploadPenaltyImagesUseCase>() {}), null)
          }
    private val getAdditionalCoveragesUseCaseFactory: (NoArgSimpleBindingKodein<*>) -> GetAdditionalCoveragesUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetAdditionalCoveragesUseCase>() {}), null)
          }
}
