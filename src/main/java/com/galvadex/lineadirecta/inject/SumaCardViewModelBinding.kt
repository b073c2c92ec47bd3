/*
 * Creates a SumaCardViewModel from fourteen dependencies resolved from the container: twelve use
 * cases plus ResourceManager and PermissionManager. Invoke calls one private factory per
 * constructor parameter and feeds the results straight in. The factories keep no state and differ
 * only in the type they request. Each factory casts the NoArgBindingKodein context to DKodeinAware
 * to reach dkodein. It then passes an anonymous TypeReference, wrapped by TT, to Instance with a
 * null tag, so the lookup matches the untagged binding for that exact type.
 */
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
 * The container uses the object as a plain function, so this object is itself the provider for
 * SumaCardViewModel.
 */
internal object SumaCardViewModelBinding : (NoArgBindingKodein<*>) -> SumaCardViewModel {
    public override fun invoke(binding: NoArgBindingKodein<*>): SumaCardViewModel {
        // Arguments are positional, so this order must match the SumaCardViewModel constructor,
        // with resourceManagerFactory fifth between getSumaQrUseCaseFactory and
        // getSumaCollaboratorsUseCaseFactory. Lookups run left to right, so one
        // that throws stops all later ones.
        return SumaCardViewModel(getLastSessionUseCaseFactory.invoke(binding), getSumaCardUseCaseFactory.invoke(binding), getSumaPassbookCodeUseCaseFactory.invoke(binding), getSumaQrUseCaseFactory.invoke(binding), resourceManagerFactory.invoke(binding), getSumaCollaboratorsUseCaseFactory.invoke(binding), getSumaInformationUseCaseFactory.invoke(binding), getSumaAccumulatedDiscountUseCaseFactory.invoke(binding), shareQRCodeUseCaseFactory.invoke(binding), permissionManagerFactory.invoke(binding), getCepsaInfoDataUseCaseFactory.invoke(binding), savePreferencesUseCaseFactory.invoke(binding), getPreferencesUseCaseFactory.invoke(binding), logAnalyticsEventUseCaseFactory.invoke(binding))
    }

    /**
     * Declared first but passed fifth, since declaration order here has no effect on the
     * constructor call.
     */
    private val resourceManagerFactory: (NoArgBindingKodein<*>) -> ResourceManager = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<ResourceManager>() {}), null)
          }
    /**
     * Resolved on every invoke, and the object caches nothing, so creating the view model again
     * repeats all fourteen lookups.
     */
    private val getLastSessionUseCaseFactory: (NoArgBindingKodein<*>) -> GetLastSessionUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetLastSessionUseCase>() {}), null)
          }
    private val getSumaCardUseCaseFactory: (NoArgBindingKodein<*>) -> GetSumaCardUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetSumaCardUseCase>() {}), null)
          }
    private val getSumaPassbookCodeUseCaseFactory: (NoArgBindingKodein<*>) -> GetSumaPassbookCodeUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetSumaPassbookCodeUseCase>() {}), null)
          }
    /**
     * GetSumaQrUseCase and ShareQRCodeUseCase are separate types with separate lookups, passed
     * fourth and ninth in the argument list.
     */
    private val getSumaQrUseCaseFactory: (NoArgBindingKodein<*>) -> GetSumaQrUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetSumaQrUseCase>() {}), null)
          }
    private val getSumaCollaboratorsUseCaseFactory: (NoArgBindingKodein<*>) -> GetSumaCollaboratorsUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetSumaCollaboratorsUseCase>() {}), null)
          }
    private val getSumaInformationUseCaseFactory: (NoArgBindingKodein<*>) -> GetSumaInformationUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetSumaInformationUseCase>() {}), null)
          }
    private val getSumaAccumulatedDiscountUseCaseFactory: (NoArgBindingKodein<*>) -> GetSumaAccumulatedDiscountUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetSumaAccumulatedDiscountUseCase>() {}), null)
          }
    private val shareQRCodeUseCaseFactory: (NoArgBindingKodein<*>) -> ShareQRCodeUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<ShareQRCodeUseCase>() {}), null)
          }
    /**
     * PermissionManager is the second of the two managers and goes tenth, between the
     * shareQRCodeUseCaseFactory and getCepsaInfoDataUseCaseFactory results.
     */
    private val permissionManagerFactory: (NoArgBindingKodein<*>) -> PermissionManager = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<PermissionManager>() {}), null)
          }
    private val getCepsaInfoDataUseCaseFactory: (NoArgBindingKodein<*>) -> GetCepsaInfoDataUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetCepsaInfoDataUseCase>() {}), null)
          }
    /**
     * SavePreferencesUseCase and GetPreferencesUseCase go twelfth and thirteenth, in that order,
     * just before the analytics use case that closes the list.
     */
    private val savePreferencesUseCaseFactory: (NoArgBindingKodein<*>) -> SavePreferencesUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<SavePreferencesUseCase>() {}), null)
          }
    private val getPreferencesUseCaseFactory: (NoArgBindingKodein<*>) -> GetPreferencesUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<GetPreferencesUseCase>() {}), null)
          }
    /**
     * To add a dependency, add a factory of this shape with its own TypeReference and insert its
     * call in invoke at the constructor's position. The TypeReference must name the exact bound
     * type, or the untagged lookup finds no binding.
     */
    private val logAnalyticsEventUseCaseFactory: (NoArgBindingKodein<*>) -> LogAnalyticsEventUseCase = { binding ->
            val instance = binding as DKodeinAware
              instance.dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)
          }
}
