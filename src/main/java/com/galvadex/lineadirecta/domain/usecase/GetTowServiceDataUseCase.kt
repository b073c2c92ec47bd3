/*
 * Polls the repository for a tow service and reports each snapshot to the caller's listener as a
 * TowRoutingModel. useCaseFunction first repeats getTowService until helperAccepted is true. It
 * then picks one of two follow-up loops by showDriverData: requestLoopTracking polls
 * getEfiTracking and overlays driver, position and time data, while requestLoopGetTowState keeps
 * polling getTowService. Every loop waits DELAY_TOW_SERVICE_RETRY_MS between requests and checks
 * cancelListener before fetching again, and the follow-up loops also stop when the listener
 * returns false. Nothing is returned, so all output goes through the listener.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.DELAY_TOW_SERVICE_RETRY_MS
import com.galvadex.lineadirecta.domain.model.RequestEfiTrackingModel
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseEfiTrackingModel
import com.galvadex.lineadirecta.domain.model.ResponseTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.model.extension.parseState
import com.galvadex.lineadirecta.domain.model.extension.parseTrackingState
import com.galvadex.lineadirecta.domain.model.toLocationModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase
import kotlinx.coroutines.delay

class GetTowServiceDataUseCase(
    private val ldaRepository: LdaRepository
) : EmaUseCase<GetTowServiceDataUseCase.Input, Unit>() {

    override suspend fun useCaseFunction(input: Input) {

        // Checked before the first fetch, so a caller that is already cancelled causes no request
        // at all.
        if (input.cancelListener()) return

        var towServiceData = ldaRepository.getTowService(input.requestTowServiceDataModel)

        // Poll every 30 seconds until a helper accepts the service or the caller cancels
        while (!towServiceData.helperAccepted) {

            // The listener's Boolean result is ignored in this loop, so only cancelListener can
            // end it early.
            input.listener(
                createTowRouting(
                    towServiceData,
                    towServiceData.parseTrackingState(),
                    towServiceData.isStillReserved
                )
            )

            delay(DELAY_TOW_SERVICE_RETRY_MS)

            // After a break here, the cancel check below runs again and, if it is still true,
            // sends the last fetched data once more before returning.
            if (input.cancelListener()) break
            towServiceData = ldaRepository.getTowService(input.requestTowServiceDataModel)
        }


        val trackingState = towServiceData.parseTrackingState()
        // Cancelling here still gives the listener one final snapshot, and its return value is
        // ignored.
        if (input.cancelListener()) {
            input.listener(
                createTowRouting(
                    towServiceData,
                    trackingState,
                    towServiceData.isStillReserved
                )
            )
            return
        }

        if (towServiceData.showDriverData)
            requestLoopTracking(input = input, towServiceData = towServiceData)
        else
            requestLoopGetTowState(input)
    }

    /**
     * isStillReserved is forced to true and the state comes from parseState rather than
     * parseTrackingState. The loop starts with a fresh fetch instead of reusing the caller's data.
     */
    private suspend fun requestLoopGetTowState(input: Input) {
        if (input.cancelListener()) return

        var towServiceData = ldaRepository.getTowService(input.requestTowServiceDataModel)

        while (true) {

            val towRouting = createTowRouting(
                towServiceData,
                towServiceData.parseState(),
                true
            )

            // The listener returns false to stop polling; the wait still happens before stopping
            val keepListening = input.listener(towRouting)
            delay(DELAY_TOW_SERVICE_RETRY_MS)
            if (!keepListening || input.cancelListener()) break

            towServiceData = ldaRepository.getTowService(input.requestTowServiceDataModel)
        }
    }

    /**
     * towServiceData stays fixed for this whole loop, and only the EFI tracking keyed by
     * codeService is refreshed. isStillReserved is the negation of geolocationStarted, so once
     * geolocation starts the service is reported as no longer reserved.
     */
    private suspend fun requestLoopTracking(input: Input, towServiceData: ResponseTowServiceDataModel) {
        if (input.cancelListener()) return

        var efiTracking = ldaRepository.getEfiTracking(RequestEfiTrackingModel(towServiceData.codeService))

        while (true) {
            // The base model is built from towServiceData first and then overlaid with EFI values,
            // so EFI fields win wherever they apply.
            val towRouting = updateRoutingWithEfiData(
                efiTracking,
                createTowRouting(
                    towServiceData,
                    towServiceData.parseTrackingState(efiTracking),
                    !efiTracking.geolocationStarted
                )
            )

            // The listener returns false to stop polling; the wait still happens before stopping
            val keepListening = input.listener(towRouting)
            delay(DELAY_TOW_SERVICE_RETRY_MS)
            if (!keepListening || input.cancelListener()) break

            efiTracking = ldaRepository.getEfiTracking(RequestEfiTrackingModel(towServiceData.codeService))
        }
    }

    /**
     * timeLeft, provider name and phone come from collaborator. towLocation and driverData are not
     * passed here, and only updateRoutingWithEfiData sets them.
     */
    private fun createTowRouting(
        towServiceData: ResponseTowServiceDataModel,
        state: TowRoutingModel.TowRoutingStateModel,
        isStillReserved: Boolean
    ) = with(towServiceData) {
        TowRoutingModel(
            timeLeft = collaborator.timeLeft,
            initServiceDate = initServiceDate,
            state = state,
            towProvider = collaborator.name,
            phone = collaborator.phone,
            breakdown = breakdown,
            userLocation = location.toLocationModel(),
            subProblem = subProblem,
            isStillReserved = isStillReserved
        )
    }

    /**
     * Each overlay is applied separately through copy, so parts that are missing keep their values
     * from output. For example, with driverData null, location (40.4, 0.0) and timeLeft 5, only
     * timeLeft becomes 5, because the longitude is zero.
     */
    private fun updateRoutingWithEfiData(efiData: ResponseEfiTrackingModel, output: TowRoutingModel): TowRoutingModel {
        with(efiData) {
            var res = output

            if (driverData != null) {
                res = res.copy(
                    driverData = TowRoutingModel.TowRoutingDriverModel(
                        driverData.name,
                        driverData.surname1,
                        driverData.surname2,
                        driverData.urlImageTowDriver,
                        driverData.towPlate,
                        driverData.phoneTow,
                        driverData.phoneEnterprise,
                        driverData.enterpriseName
                    )
                )
            }

            // A zero coordinate means the driver's position is not known yet
            if (location.lat != 0.0 && location.long != 0.0) {
                res = res.copy(towLocation = location.toLocationModel())
            }

            // A timeLeft of zero or below keeps the collaborator's timeLeft from the tow service
            // data.
            if (timeLeft > 0) {
                res = res.copy(timeLeft = timeLeft)
            }

            return res
        }
    }

    /**
     * In the follow-up loops, listener returns true to keep polling. cancelListener is checked
     * before each fetch and returns true to stop.
     */
    data class Input(
        val requestTowServiceDataModel: RequestTowServiceDataModel,
        val listener: (TowRoutingModel) -> Boolean,
        val cancelListener: () -> Boolean
    )

}
