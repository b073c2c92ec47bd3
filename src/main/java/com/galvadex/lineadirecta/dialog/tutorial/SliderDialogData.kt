/*
 * Carries the pages of a tutorial slider dialog as serializable data, with default width and
 * height proportions of 0.9 and 0.8 for the dialog.
 */
package com.galvadex.lineadirecta.dialog.tutorial

import androidx.annotation.DrawableRes
import es.babel.easymvvm.core.dialog.EmaDialogData
import java.io.Serializable

class SliderDialogData(val listPages: List<SliderDialogPageData>, override val proportionWidth: Float = 0.9f, override val proportionHeight: Float? = 0.8f) : EmaDialogData, Serializable {

    data class SliderDialogPageData(@DrawableRes val iconRes: Int, val index: Int, val title: String, val subtitle: String) : Serializable

}
