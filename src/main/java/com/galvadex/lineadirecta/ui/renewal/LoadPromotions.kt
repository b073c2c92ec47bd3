package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.promotions.PromotionsState
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Función que se encarga de navegar hacia el flujo de promociones
 */
internal suspend fun RenewalDashboardViewModel.loadPromotions(
    police: PoliceModel,
    state: RenewalDashboardViewState
) {
    // The alternative state of type 2 stays until both the promotions and the personal data are
    // loaded.
    updateToAlternativeState(EmaExtraData(type = RenewalDashboardViewModel.LOADING))
    // This when covers every policy type, so a new type must be added here.
    val motorPromotions = when (police.type) {
        PoliceModel.Type.CAR, PoliceModel.Type.MOTORBIKE -> police.getMotorInsurance()
        PoliceModel.Type.HOME -> police.getHomeInsurance()
    }
    val myPersonalData = getMyPersonalDataUseCase.execute(Unit)
    updateToNormalState()
    // state.police must be non-null and be a PoliceVehicleModel or PoliceHomeModel matching its
    // type, or this throws. Only one of policeVehicleModel and policeModel is set.
    val promotionsState = PromotionsState(
        policeVehicleModel = if (state.police!!.type == PoliceModel.Type.CAR || state.police!!.type == PoliceModel.Type.MOTORBIKE) state.police as PoliceVehicleModel else null,
        policeModel = if (state.police!!.type == PoliceModel.Type.HOME) state.police as PoliceHomeModel else null,
        personalData = myPersonalData,
        motorInsurance = motorPromotions
    )
    navigate(
        RenewalNavigator.Navigation.GoToPromotions(
            promotionsState
        )

    )
}
