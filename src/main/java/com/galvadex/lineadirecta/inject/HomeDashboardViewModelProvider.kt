/*
 * Turns a Kodein binding context into a ready HomeDashboardViewModel by asking the container for
 * each collaborator by its type and handing them all to the constructor. The object is itself a
 * function from NoArgBindingKodein to the view model, so it can be passed wherever such a factory
 * lambda is accepted, with invoke as its single entry point. It holds no state of its own. Whether
 * each dependency is new or shared is decided by how that type is bound in the container, not by
 * this code.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager
import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.domain.manager.DeepLinkManager
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetDecryptedTowPkUseCase
import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPenaltiesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPoliceAssistanceDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsUserPropertyUseCase
import com.galvadex.lineadirecta.domain.usecase.LogoutUseCase
import com.galvadex.lineadirecta.navigation.handlers.IncidencesReportNavigationHandler
import com.galvadex.lineadirecta.ui.home.HomeDashboardViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Builds the HomeDashboardViewModel from dependencies resolved in the binding context.
object HomeDashboardViewModelProvider : (NoArgBindingKodein<*>) -> HomeDashboardViewModel {
    /**
     * Each call builds a new view model. The arguments are resolved one after another from top to
     * bottom, so if one lookup throws, the later ones are never requested and no view model is
     * made. NoArgBindingKodein means the binding that calls this passes no argument of its own, so
     * every value the view model needs must come from the container.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): HomeDashboardViewModel {
        // These twenty-three arguments are passed by position, so each must stay at the index of the
        // matching HomeDashboardViewModel constructor parameter. Any type here without a binding
        // makes Kodein throw when this runs, so adding a constructor parameter also needs a
        // binding for its type.
        return HomeDashboardViewModel(
            kodein.instance<Logger>(),
            kodein.instance<IncidencesReportNavigationHandler>(),
            kodein.instance<LogoutUseCase>(),
            kodein.instance<GetInsuranceManagementMotorUseCase>(),
            kodein.instance<GetInsuranceManagementHomeUseCase>(),
            kodein.instance<ResourceManager>(),
            kodein.instance<GetPenaltiesUseCase>(),
            kodein.instance<GetPoliceAssistanceDataUseCase>(),
            kodein.instance<GetUriTokenWebUseCase>(),
            kodein.instance<GetIpUseCase>(),
            kodein.instance<GetWebTokenToLoginUseCase>(),
            kodein.instance<GetTowStateUseCase>(),
            kodein.instance<LogAnalyticsUserPropertyUseCase>(),
            kodein.instance<GetListReceiptsUseCase>(),
            kodein.instance<ListOfDocumentToUploadUseCase>(),
            kodein.instance<GetDocumentsToSignUseCase>(),
            kodein.instance<GetTowStateDataUseCase>(),
            kodein.instance<DeepLinkManager>(),
            kodein.instance<GetDecryptedTowPkUseCase>(),
            kodein.instance<AdobeNotificationManager>(),
            kodein.instance<LogAnalyticsEventUseCase>(),
            kodein.instance<PermissionManager>(),
            kodein.instance<GetClientAndUpdateSessionUseCase>()
        )
    }
}
