/*
 * Resolves the analytics page name for an advantage state from its current renewal moment, falling
 * back to an empty string.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.domain.model.MomentRenewal

object AnalyticsPageResolver : (AdvantageState) -> String {
    override fun invoke(state: AdvantageState): String {
        return state.responseRenewalModel?.currentMoment?.let {
            when (it) {
                // Moments 0 and 1 share one page name.
                MomentRenewal.MOMENT_0, MomentRenewal.MOMENT_1 -> "_miPoliza_detalle_miRenovacion_Misventajas_ECI"
                MomentRenewal.MOMENT_2 -> "_miPoliza_detalle_miRenovacion_Misventajas_ECIcanjeado"
                else -> null
            }
        } ?: ""
    }
}
