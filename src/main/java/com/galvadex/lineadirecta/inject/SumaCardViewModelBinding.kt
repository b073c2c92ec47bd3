package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetCepsaInfoDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetLastSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaAccumulatedDiscountUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaCardUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaCollaboratorsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaInformationUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaPassbookCodeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaQrUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import com.galvadex.lineadirecta.domain.usecase.ShareQRCodeUseCase
import com.galvadex.lineadirecta.ui.suma.card.SumaCardViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Builds a SumaCardViewModel on each invoke by resolving its fourteen dependencies from the
 * container. The object keeps no state besides the resolver lambdas below.
 */
internal object SumaCardViewModelBinding : (NoArgBindingKodein<*>) -> SumaCardViewModel {
    public override fun invoke(binding: NoArgBindingKodein<*>): SumaCardViewModel {
        // Arguments are positional, so this order must match the SumaCardViewModel constructor,
        // with factory6 fifth between factory15 and factory16. Lookups run left to right, so one
        // that throws stops all later ones.
        return SumaCardViewModel(factory12.invoke(binding), factory13.invoke(binding), factory14.invoke(binding), factory15.invoke(binding), factory6.invoke(binding), factory16.invoke(binding), factory17.invoke(binding), factory18.invoke(binding), factory19.invoke(binding), factory20.invoke(binding), factory21.invoke(binding), factory22.invoke(binding), factory23.invoke(binding), factory24.invoke(binding))
    }

    /**
     * Every resolver below has this shape. The cast assumes the binding context also implements
     * DKodeinAware and throws ClassCastException otherwise. The anonymous TypeReference subclass
     * keeps the full type at runtime, and the null tag selects the untagged binding.
     */
    private val factory6: (NoArgBindingKodein<*>) -> ResourceManager = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<ResourceManager>() {}), null)
          }
    private val factory12: (NoArgBindingKodein<*>) -> GetLastSessionUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetLastSessionUseCase>() {}), null)
          }
    private val factory13: (NoArgBindingKodein<*>) -> GetSumaCardUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetSumaCardUseCase>() {}), null)
          }
    private val factory14: (NoArgBindingKodein<*>) -> GetSumaPassbookCodeUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetSumaPassbookCodeUseCase>() {}), null)
          }
    private val factory15: (NoArgBindingKodein<*>) -> GetSumaQrUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetSumaQrUseCase>() {}), null)
          }
    private val factory16: (NoArgBindingKodein<*>) -> GetSumaCollaboratorsUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetSumaCollaboratorsUseCase>() {}), null)
          }
    private val factory17: (NoArgBindingKodein<*>) -> GetSumaInformationUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetSumaInformationUseCase>() {}), null)
          }
    private val factory18: (NoArgBindingKodein<*>) -> GetSumaAccumulatedDiscountUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetSumaAccumulatedDiscountUseCase>() {}), null)
          }
    private val factory19: (NoArgBindingKodein<*>) -> ShareQRCodeUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<ShareQRCodeUseCase>() {}), null)
          }
    private val factory20: (NoArgBindingKodein<*>) -> PermissionManager = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<PermissionManager>() {}), null)
          }
    private val factory21: (NoArgBindingKodein<*>) -> GetCepsaInfoDataUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetCepsaInfoDataUseCase>() {}), null)
          }
    private val factory22: (NoArgBindingKodein<*>) -> SavePreferencesUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<SavePreferencesUseCase>() {}), null)
          }
    private val factory23: (NoArgBindingKodein<*>) -> GetPreferencesUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetPreferencesUseCase>() {}), null)
          }
    /**
     * LogAnalyticsEventUseCase is looked up by the same type key and null tag as in the penalty
     * and documents bindings, so all of them receive whatever that single untagged binding
     * supplies.
     */
    private val factory24: (NoArgBindingKodein<*>) -> LogAnalyticsEventUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)
          }
}
