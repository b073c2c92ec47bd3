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

/**
 * Each invoke resolves six dependencies from the container and passes them straight to
 * PenaltiesViewModel. Nothing is cached in this object.
 */
internal object PenaltiesViewModelBinding : (NoArgSimpleBindingKodein<*>) -> PenaltiesViewModel {
    public override fun invoke(binding: NoArgSimpleBindingKodein<*>): PenaltiesViewModel {
        // Order is positional and must match the constructor. factory9 goes last although it is
        // declared third, and factory189 to factory191 fill parameters three to five.
        return PenaltiesViewModel(factory2.invoke(binding), factory8.invoke(binding), factory189.invoke(binding), factory190.invoke(binding), factory191.invoke(binding), factory9.invoke(binding))
    }

    /**
     * The cast fails with ClassCastException when the context is not DKodeinAware. The anonymous
     * TypeReference keeps the full type, and the null tag asks for the untagged binding.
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
    private val factory190: (NoArgSimpleBindingKodein<*>) -> UploadPenaltyImagesUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<UploadPenaltyImagesUseCase>() {}), null)
          }
    private val factory191: (NoArgSimpleBindingKodein<*>) -> GetAdditionalCoveragesUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetAdditionalCoveragesUseCase>() {}), null)
          }
}
