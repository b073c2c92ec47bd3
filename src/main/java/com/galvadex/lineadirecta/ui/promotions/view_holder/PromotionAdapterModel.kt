/*
 * Bundles the data and callbacks that promotion view holders receive in setup: client personal
 * data, promotions data, Suma and plastic status, voucher availability, and actions for dialogs,
 * activation, card payment, conditions, privacy, the Cepsa check, wallet download and analytics.
 */
package com.galvadex.lineadirecta.ui.promotions.view_holder

import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesToAppModel
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.SumaStatus

/**
 * As a data class, equality also compares the lambda fields, and lambdas are normally equal only
 * to themselves.
 */
data class PromotionAdapterModel(
    val personalData: ResponseClientDataMyPersonalDataModel,
    val promotionsToAppModel: BeanObtenerPromocionesToAppModel,
    val openDialogInfo: (String) -> Unit,
    val activePromo: (ListadoPromocionesModel, Boolean) -> Unit,
    val payWithCard: (ListadoPromocionesModel) -> Unit,
    val goToConditions: (ListadoPromocionesModel) -> Unit,
    val goToPrivacy: (ListadoPromocionesModel) -> Unit,
    val goToCepsaCheck: () -> Unit,
    val sendAnalytics: (String) -> Unit,
    val sumaStatus: SumaStatus,
    val plasticStatus: String,
    val isVouchersAvailable: Boolean,
    val downloadToWallet: (ListadoPromocionesModel) -> Unit
)
