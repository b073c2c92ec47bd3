/*
 * Holds the promotions screen state as one immutable snapshot implementing EmaBaseState, with
 * every field defaulted so an instance can exist before any data arrives. Being a data class, it
 * gets copy and equals over all fifteen fields.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.domain.model.BeanGenerarReciboToAppModel
import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesToAppModel
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.SumaStatus
import com.galvadex.lineadirecta.model.PromotionsCepsaVouchersPresModel
import com.galvadex.lineadirecta.model.TabbarModel

import es.babel.easymvvm.core.state.EmaBaseState

data class PromotionsState(
    val tabbarModel: TabbarModel? = null,
    val obtainPromotionsModel: BeanObtenerPromocionesToAppModel? = null,
    val policeVehicleModel: PoliceVehicleModel? = null,
    val policeModel: PoliceHomeModel? = null,
    val personalData: ResponseClientDataMyPersonalDataModel? = null,
    val beanGenerarReciboToAppModel: BeanGenerarReciboToAppModel? = null,
    val clientModel: ClientModel? = null,
    val motorInsurance: String? = null,
    val homeInsurance: String? = null,
    val clickOnActive: Boolean? = false,
    val sumaStatus: SumaStatus? = SumaStatus.UNSIGNED,
    val plasticStatus: String? = "",
    val voucherList: List<PromotionsCepsaVouchersPresModel.PromotionsCepsaVouchers>? = null,
    val urlBannerCrossSelling: String = "",
    val typeBannerCrossSelling: String = ""
) : EmaBaseState {
    /**
     * True only when voucherList is non-null and has at least one element; null and an empty list
     * both give false.
     */
    fun isVoucherAvailable(): Boolean = if (!voucherList.isNullOrEmpty()) { true } else { false }
}
