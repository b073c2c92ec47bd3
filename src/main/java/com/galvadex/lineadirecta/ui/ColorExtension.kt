/*
 * Picks a background color for a policy state code and tints the drawable with it. The tinted
 * drawable is what the function returns.
 */
package com.galvadex.lineadirecta.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.PoliceModel

fun Drawable.filterWithColorState(context: Context, stateCode: PoliceModel.StateCode?): Drawable {
    // A null state code, or any value not listed, falls back to the inactive color, so every input
    // yields a color.
    val colorResource = when (stateCode) {
        PoliceModel.StateCode.ACTIVE ->
            context.getColor(R.color.colorStateOfPolicesBackgroundActive)
        PoliceModel.StateCode.CONTRACTED ->
            context.getColor(R.color.colorStateOfPolicesBackgroundContracted)
        PoliceModel.StateCode.PENDING_CANCELLATION ->
            context.getColor(R.color.colorStateOfPolicesBackgroundPendingCancellation)
        PoliceModel.StateCode.PENDING_EVALUATION ->
            context.getColor(R.color.colorStateOfPolicesBackgroundPendingEvaluation)
        PoliceModel.StateCode.PENDING_DOCUMENTATION ->
            context.getColor(R.color.colorStateOfPolicesBackgroundPendingDocumentation)
        PoliceModel.StateCode.INACTIVE ->
            context.getColor(R.color.colorStateOfPolicesBackgroundInactive)
        else -> context.getColor(R.color.colorStateOfPolicesBackgroundInactive)
    }

    // mutate() lets the tint change this drawable without spreading to other drawables that share
    // its loaded state.
    val wrappedDrawable = mutate()
    DrawableCompat.wrap(wrappedDrawable)
    DrawableCompat.setTint(wrappedDrawable, colorResource)
    // SRC_IN keeps the drawable's shape and alpha and paints every visible pixel in the state
    // color.
    DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)

    return wrappedDrawable
}
