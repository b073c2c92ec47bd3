/*
 * Fetches the sinister list for a PoliceModel's ref and type, then passes the callback REPORT_TYPE
 * when that list is empty and POLICE_DETAIL otherwise.
 */
package com.galvadex.lineadirecta.navigation.handlers

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestSinisterList
import com.galvadex.lineadirecta.domain.usecase.GetSinisterListUseCase

class IncidencesReportNavigationHandler(private val getSinisterListUseCase: GetSinisterListUseCase) {

    /**
     * Suspends on the lookup and calls navigation once afterwards; if execute throws, the callback
     * is never reached.
     */
    suspend fun checkPoliceNavigation(policeModel: PoliceModel, navigation: (Destination) -> (Unit)) {
        val list = RequestSinisterList(policeModel.ref, policeModel.type)
        val response = getSinisterListUseCase.execute(list)

        val nextDestination = if (response.sinisterList.isEmpty()) {
            Destination.REPORT_TYPE
        } else {
            Destination.POLICE_DETAIL
        }

        navigation(nextDestination)
    }

    enum class Destination {
        POLICE_DETAIL,
        REPORT_TYPE
    }

}
