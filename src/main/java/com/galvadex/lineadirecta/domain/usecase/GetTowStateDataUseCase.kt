/*
 * Builds the tow-tracking model for the screen from two repository calls in a fixed order. It
 * first fetches the tow service data, then asks for tracking data using that service's
 * codeService, so the second call cannot start before the first returns. The tracking state is
 * derived from both responses. The model is built from the service data, and tracking data is then
 * layered on top wherever it holds usable values.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestEfiTrackingModel
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseEfiTrackingModel
import com.galvadex.lineadirecta.domain.model.ResponseTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.model.extension.parseTrackingState
import com.galvadex.lineadirecta.domain.model.toLocationModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetTowStateDataUseCase (
    private val ldaRepository: LdaRepository
) : EmaUseCase<RequestTowServiceDataModel, TowRoutingModel>() {

    override suspend fun useCaseFunction(input: RequestTowServiceDataModel): TowRoutingModel {

        val restTowData = ldaRepository.getTowService(input)

        val responseEfi = ldaRepository.getEfiTracking(RequestEfiTrackingModel(codService = restTowData.codeService))

        val towState = restTowData.parseTrackingState(responseEfi)

        // police and plate are copied in separately because createTowRouting does not set them.
        return createTowRouting(restTowData, towState).run {
            copy(
                police = restTowData.police,
                plate = restTowData.plate
            )
        }.let {
            updateRoutingWithEfiData(responseEfi, it)
        }

    }

    private fun createTowRouting (
        towServiceData: ResponseTowServiceDataModel,
        state: TowRoutingModel.TowRoutingStateModel
    ) = TowRoutingModel(
        timeLeft = towServiceData.collaborator.timeLeft,
        initServiceDate = towServiceData.initServiceDate,
        state = state,
        towProvider = towServiceData.collaborator.name,
        phone = towServiceData.collaborator.phone,
        breakdown = towServiceData.breakdown,
        userLocation = towServiceData.location.toLocationModel(),
        isStillReserved = towServiceData.isStillReserved
    )


    /**
     * Applies tracking data in three chained steps, and each step returns the model unchanged when
     * its condition fails. Driver data replaces driverData only when it is non-null. The tow
     * location and time left are then checked as below, so a response with no usable fields leaves
     * the service-based model as it was.
     */
    private fun updateRoutingWithEfiData (
        efiData: ResponseEfiTrackingModel,
        output: TowRoutingModel
    ) = output.let { routing ->
        efiData.driverData?.let { driverData ->
            routing.copy(
                driverData = TowRoutingModel.TowRoutingDriverModel(
                    name = driverData.name,
                    surname1 = driverData.surname1,
                    surname2 = driverData.surname2,
                    urlImage = driverData.urlImageTowDriver,
                    towPlate = driverData.towPlate,
                    towDriverPhone = driverData.phoneTow,
                    towEnterprisePhone = driverData.phoneEnterprise,
                    towEnterpriseName = driverData.enterpriseName
                )
            )
        } ?: routing
    }.let { routing ->
        if (efiData.location.lat != 0.0 && efiData.location.long != 0.0)
            // towLocation is set only when both coordinates are non-zero. For example, lat 40.4
            // with long 0.0 keeps towLocation as createTowRouting left it.
            routing.copy(
                towLocation = efiData.location.toLocationModel()
            )
        else
            routing
    }.run {
        // A positive tracking timeLeft overrides the collaborator's value. Zero or a negative
        // value keeps the collaborator's timeLeft, so a tracking value of 0 leaves a collaborator
        // value of 15 in place.
        if (efiData.timeLeft > 0)
            copy(timeLeft = efiData.timeLeft)
        else
            this@run
    }

}
