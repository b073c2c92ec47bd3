/*
 * Builds a TowFormLocationViewModel by resolving five dependencies from Kodein and passing them in
 * order to its constructor. These are the Application, an analytics use case, a
 * location-and-address use case, a GPS check use case and a permission manager. The object itself
 * is the function a Kodein binding calls with its context, and each call yields a new view model.
 */
package com.galvadex.lineadirecta.inject

import android.app.Application
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.usecase.CheckGPSEnabledUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.RequestLocationAndGetFullAddressUseCase
import com.galvadex.lineadirecta.ui.tow.towForm.TowFormLocationViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * This class provide the dependency of the [TowFormLocationViewModel] where all dependency be resolve by Kodein.
 * **/
internal object TowFormLocationViewModelBinding : Function1<NoArgBindingKodein<*>, TowFormLocationViewModel> {
    override fun invoke(p1: NoArgBindingKodein<*>): TowFormLocationViewModel {
        // The Application also comes from the container, so the view model receives whichever
        // Application instance is bound there.
        val application : Application = p1.dkodein.Instance(TT(ApplicationTypeReference()))
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase =
            p1.dkodein.Instance(TT(LogAnalyticsEventUseCaseTypeReference()))
        val locationUseCase: RequestLocationAndGetFullAddressUseCase = p1.dkodein.Instance(TT(
            RequestLocationAndGetFullAddressUseCaseTypeReference()))
        val checkGPSEnabledUseCase: CheckGPSEnabledUseCase = p1.dkodein.Instance(TT(CheckGPSEnabledUseCaseTypeReference()))
        val permissionManager: PermissionManager = p1.dkodein.Instance(TT(PermissionManagerTypeReference()))
        // The arguments are positional, so their order must match the constructor's parameter
        // list.
        return TowFormLocationViewModel(application, logAnalyticsEventUseCase, locationUseCase, checkGPSEnabledUseCase, permissionManager)
    }
}
