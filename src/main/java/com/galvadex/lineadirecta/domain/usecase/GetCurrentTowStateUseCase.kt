/*
 * Builds the current tow state by chaining four use cases, each fed by the result before it. It
 * decrypts the service key, loads tow service data, loads police assistance data and then fetches
 * the tow state. The result bundles these values together with the decrypted key.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RequestPoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.RequestTowStateModel

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetCurrentTowStateUseCase(
    private val decryptedTowPkUseCase: GetDecryptedTowPkUseCase,
    private val getTowStateUseCase: GetTowStateUseCase,
    private val getTowServiceDataUseCase: GetTowStateDataUseCase,
    private val getPoliceAssistanceDataUseCase: GetPoliceAssistanceDataUseCase
) : EmaUseCase<CurrentTowStateInput, CurrentTowStateModel>() {
    override suspend fun useCaseFunction(input: CurrentTowStateInput): CurrentTowStateModel {

        // From here on, the later requests and the returned model use this decrypted key, not the
        // raw input.pkService.
        val pk =
            decryptedTowPkUseCase.execute(GetDecryptedTowPkInput(toDecrypt = input.pkService))

        val towServiceData =
            getTowServiceDataUseCase.execute(RequestTowServiceDataModel(pkService = pk))
        // This call can only run after the tow service data is loaded, because both the plate and
        // the police reference come from that data.
        val policeAssistanceData =
            getPoliceAssistanceDataUseCase.execute(
                RequestPoliceAssistanceDataModel(
                    vehiclePlate = towServiceData.plate,
                    refPolice = towServiceData.police
                )
            )

        // The tow state is looked up by polRef from the police assistance data, not by the police
        // value from the service data.
        val towState =
            getTowStateUseCase.execute(RequestTowStateModel(policeAssistanceData.policeAssistanceDataModel.polRef))

        // The police field comes from the service data, while policeType comes from the police
        // assistance data.
        return CurrentTowStateModel(
            towServiceData,
            towState,
            towServiceData.police,
            policeAssistanceData.policeAssistanceDataModel.policeType,
            pk
        )
    }
}
