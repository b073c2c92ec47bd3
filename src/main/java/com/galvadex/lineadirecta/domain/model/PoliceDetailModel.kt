package com.galvadex.lineadirecta.domain.model

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Class that contains the information of the police detail
 *
 * @param police The police whose detail is shown
 * @param showAssistanceCard If the assistance card is shown
 */
class PoliceDetailModel(val police: PoliceModel? = null, val showAssistanceCard: Boolean = false,
                        val towRequested: Boolean = false, val userId: String = "", val userPhone: String = "",
                        val formData: ResponseLoginTowModel = ResponseLoginTowModel(), val assistanceInfo: ResponseTowStateModel? = null, val sinisterList: List<SinisterModel>? = null,
                        val incidenceReportDescription: String = "", val buttonOpenReport: String = "", var dgs: String = "") : EmaBaseState
