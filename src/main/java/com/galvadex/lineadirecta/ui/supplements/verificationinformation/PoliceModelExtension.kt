/*
 * Maps a verification type, which may be null, to the colour and label of a policy's status,
 * resolving resource ids through the given context.
 */
package com.galvadex.lineadirecta.ui.supplements.verificationinformation

import android.content.Context

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.PoliceModel

fun PoliceModel.VerificationType?.getStatusColor(context: Context): Int {
    // Only SUCCESS gets the active colour; null and every other type fall back to pending.
    val colorId = when (this) {
        PoliceModel.VerificationType.SUCCESS -> R.color.colorStateOfPolicesBackgroundActive
        else -> R.color.colorStateOfPolicesBackgroundPendingEvaluation
    }
    return context.getColor(colorId)
}

fun PoliceModel.VerificationType?.getStatusText(context: Context): String {
    val textId = when (this) {
        PoliceModel.VerificationType.SUCCESS -> R.string.supplements_verification_information_status_active
        else -> R.string.supplements_verification_information_status_pending
    }
    return context.getString(textId)
}
