/*
 * Assembles a VerificationResultSuccessViewModel from nine dependencies, each looked up by type in
 * the Kodein container when the factory runs. These cover deleting old vehicle images, updating
 * the vehicle police, several poll-related use cases, fetching the client while updating the
 * session, and analytics logging. The object is passed to Kodein as the function that builds the
 * view model, so the lookups happen each time Kodein invokes it, not when the object is created.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.DeleteOldVerificationVehicleImagesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetAskForPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkIgPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollSharedPrefUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetShowPollAppUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateVerificationVehiclePoliceUseCase
import com.galvadex.lineadirecta.ui.verification.result.success.VerificationResultSuccessViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * This singleton has no state of its own. Everything it returns is resolved through the binding
 * context passed to invoke.
 */
object VerificationResultSuccessViewModelBinding :
    (NoArgBindingKodein<Any>) -> VerificationResultSuccessViewModel {
    /**
     * Every lookup passes a null tag, so each one needs an untagged binding of exactly that type.
     * The getClientModel parameter receives a GetClientAndUpdateSessionUseCase. Its name differs
     * from the type, so rely on the type argument when changing the binding. Named arguments keep
     * the call correct if the constructor's parameter order changes.
     */
    override fun invoke(it: NoArgBindingKodein<Any>): VerificationResultSuccessViewModel =
        VerificationResultSuccessViewModel(
            deleteOldVerificationVehicleImagesUseCase = it.dkodein.Instance(
                TT(object :
                    TypeReference<DeleteOldVerificationVehicleImagesUseCase>() {}),
                null
            ),
            updateVerificationVehiclePoliceUseCase = it.dkodein.Instance(
                TT(object :
                    TypeReference<UpdateVerificationVehiclePoliceUseCase>() {}),
                null
            ),
            getMarkIgPollUseCase = it.dkodein.Instance(
                TT(object :
                    TypeReference<GetMarkIgPollUseCase>() {}),
                null
            ),
            getAskForPollUseCase = it.dkodein.Instance(
                TT(object :
                    TypeReference<GetAskForPollUseCase>() {}),
                null
            ),
            getMarkPollUseCase = it.dkodein.Instance(
                TT(object :
                    TypeReference<GetMarkPollUseCase>() {}),
                null
            ),
            getShowPollAppUseCase = it.dkodein.Instance(
                TT(object :
                    TypeReference<GetShowPollAppUseCase>() {}),
                null
            ),
            getMarkPollSharedPrefUseCase = it.dkodein.Instance(
                TT(object :
                    TypeReference<GetMarkPollSharedPrefUseCase>() {}),
                null
            ),
            getClientModel = it.dkodein.Instance(
                TT(object :
                    TypeReference<GetClientAndUpdateSessionUseCase>() {}),
                null
            ),
            logAnalyticsEventUseCase = it.dkodein.Instance(
                TT(object :
                    TypeReference<LogAnalyticsEventUseCase>() {}),
                null
            )
        )
}
