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

/**
 * Resolves six dependencies from the container on each invoke and builds a PenaltyDetailViewModel
 * from them. The object holds only the resolver lambdas.
 */
internal object PenaltyDetailViewModelBinding : (NoArgSimpleBindingKodein<*>) -> PenaltyDetailViewModel {
    public override fun invoke(binding: NoArgSimpleBindingKodein<*>): PenaltyDetailViewModel {
        // Positional arguments must match the constructor order: ResourceManager first, then
        // EmailManager, PhoneManager, PhoneListManager, the image upload use case, and
        // LogAnalyticsEventUseCase last.
        return PenaltyDetailViewModel(factory8.invoke(binding), factory192.invoke(binding), factory2.invoke(binding), factory189.invoke(binding), factory193.invoke(binding), factory9.invoke(binding))
    }

    /**
     * Each resolver casts the context to DKodeinAware, which throws ClassCastException if the
     * context does not implement it. It then asks for the untagged binding of its type via the
     * null tag.
     */
    private val factory2: (NoArgSimpleBindingKodein<*>) -> PhoneManager = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<PhoneManager>() {}), null)
          }
    private val factory8: (NoArgSimpleBindingKodein<*>) -> ResourceManager = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<ResourceManager>() {}), null)
          }
    private val factory9: (NoArgSimpleBindingKodein<*>) -> LogAnalyticsEventUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)
          }
    private val factory189: (NoArgSimpleBindingKodein<*>) -> PhoneListManager = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<PhoneListManager>() {}), null)
          }
    private val factory192: (NoArgSimpleBindingKodein<*>) -> EmailManager = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<EmailManager>() {}), null)
          }
    private val factory193: (NoArgSimpleBindingKodein<*>) -> UploadPenaltyDetailImageUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<UploadPenaltyDetailImageUseCase>() {}), null)
          }
}
