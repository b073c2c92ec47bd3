/*
 * Holds the tow selector's state: whether to reserve now or later, plus login state, phone, policy
 * reference and type, defaulting to a logged-in car policy.
 */
package com.galvadex.lineadirecta.ui.tow.selector

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.ui.tow.login.TowLoginState

import es.babel.easymvvm.core.state.EmaBaseState

data class TowSelectorState(
		// SELECTOR
		val towReserveNow: Boolean = false,
		val towReserveLater: Boolean = false,
		// TOW DATA
		val loginTowDataState: TowLoginState = TowLoginState(),
		val userPhone: String = "",
		val logged: Boolean = true,
		val polRef: String = "",
		val policeType: PoliceModel.Type = PoliceModel.Type.CAR
): EmaBaseState
