/*
 * Creates a PenaltyDetailViewModel from six dependencies resolved from the container. Invoke
 * passes them by position in this order: resource, email, phone, phone list, image upload,
 * analytics. This differs from the order in which the factories are declared, so the argument
 * list, not the declarations, must follow the constructor. Each factory casts the binding context
 * to DKodeinAware and looks up its type, untagged, through a TypeReference token.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.EmailManager
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadPenaltyDetailImageUseCase
import com.galvadex.lineadirecta.ui.penalty.detail.PenaltyDetailViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object PenaltyDetailViewModelBinding : (NoArgSimpleBindingKodein<*>) -> PenaltyDetailViewModel {
    public override fun invoke(binding: NoArgSimpleBindingKodein<*>): PenaltyDetailViewModel {
        // The six lookups run left to right, and an exception from any of them, such as a missing
        // binding, ends the call before the constructor runs.
        return PenaltyDetailViewModel(resourceManagerFactory.invoke(binding), emailManagerFactory.invoke(binding), phoneManagerFactory.invoke(binding), phoneListManagerFactory.invoke(binding), uploadPenaltyDetailImageUseCaseFactory.invoke(binding), logAnalyticsEventUseCaseFactory.invoke(binding))
    }

    /**
     * A fresh lookup happens on each invoke, and this object keeps no instance between calls.
     */
    private val phoneManagerFactory: (NoArgSimpleBindingKodein<*>) -> PhoneManager = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<PhoneManager>() {}), null)
          }
    private val resourceManagerFactory: (NoArgSimpleBindingKodein<*>) -> ResourceManager = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<ResourceManager>() {}), null)
          }
    private val logAnalyticsEventUseCaseFactory: (NoArgSimpleBindingKodein<*>) -> LogAnalyticsEventUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)
          }
    private val phoneListManagerFactory: (NoArgSimpleBindingKodein<*>) -> PhoneListManager = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<PhoneListManager>() {}), null)
          }
    private val emailManagerFactory: (NoArgSimpleBindingKodein<*>) -> EmailManager = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<EmailManager>() {}), null)
          }
    /**
     * Each lambda is created once when the object initialises and holds no captured state.
     */
    private val uploadPenaltyDetailImageUseCaseFactory: (NoArgSimpleBindingKodein<*>) -> UploadPenaltyDetailImageUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<UploadPenaltyDetailImageUseCase>() {}), null)
          }
}
