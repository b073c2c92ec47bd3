/*
 * Holds immutable screen state for the document-signing view: a URL, optional policy and promotion
 * models, and two flags. As a data class, it is changed by copying with new field values.
 */
package com.galvadex.lineadirecta.ui.docusign

import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesToAppModel
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Every field has a default, so DocusignState() gives an empty state. The url field is nullable
 * but starts as an empty string, so readers must handle both cases.
 */
data class DocusignState(
    val url: String? = "",

    val policeVehicleModel: PoliceVehicleModel? = null,
    val policeHomeModel: PoliceHomeModel? = null,
    val policeModel: PoliceModel? = null,

    val obtainPromotionsModel: BeanObtenerPromocionesToAppModel? = null,
    val listadoPromocionesModel: ListadoPromocionesModel? = null,

    val isFromPromotions: Boolean = false,
    val firstLoaded: Boolean = false,
) : EmaBaseState
