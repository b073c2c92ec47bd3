/*
 * Holds the policy-detail screen state as an EmaBaseState data class in which every field has a
 * default, so a state can be built from only the known values and changed through copy.
 * showMoreCoverageCard gets its answer from coverage and COVERAGE_ITEM_MAX_SIZE, and isOpenReport
 * is the only var.
 */
package com.galvadex.lineadirecta.state

import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.domain.model.AppointmentVerificationType
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseLoginTowModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateModel
import com.galvadex.lineadirecta.domain.model.SinisterModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Defaults are empty strings, false, 0, null lists and UNKNOWN for appointmentVerificationType,
 * while formData starts as a new ResponseLoginTowModel rather than null.
 */
data class PoliceDetailState(
    val police: PoliceModel? = null,
    val showAssistanceCard: Boolean = false,
    val towRequested: Boolean = false,
    val userId: String = "",
    val userPhone: String = "",
    val formData: ResponseLoginTowModel = ResponseLoginTowModel(),
    val assistanceInfo: ResponseTowStateModel? = null,
    val sinisterList: List<SinisterModel>? = null,
    val incidenceReportDescription: String = "",
    val buttonOpenReport: String = "",
    val encryptedStringToken: String = "",
    val forceUpdate: Boolean = false,
    val pkService: String = "",
    var isOpenReport: Boolean = false,
    val isNGP: Boolean = false,
    val appointmentMessage: String = "",
    val appointmentVerificationType: AppointmentVerificationType = AppointmentVerificationType.UNKNOWN,
    val editPoliceMaxDays: Int = 0,
    val shouldHideQuarterlyPayment: Boolean = false,
    val coverage: List<AdditionalCoverageModel>? = null
) : EmaBaseState {

    companion object {
        /**
         * Only the first coverage group is counted: 3 items gives true and 2 gives false, while
         * null coverage, an empty list or null items count as 0 and give false.
         */
        const val COVERAGE_ITEM_MAX_SIZE = 3
    }

    // True when the first coverage group has at least COVERAGE_ITEM_MAX_SIZE items
    fun showMoreCoverageCard(): Boolean =
        (coverage?.firstOrNull()?.items?.size ?: 0) >= COVERAGE_ITEM_MAX_SIZE
}
