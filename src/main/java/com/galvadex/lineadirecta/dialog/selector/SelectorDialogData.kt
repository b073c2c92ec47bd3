/*
 * Holds everything a selector dialog shows: a title, an optional image, the selectable problem
 * items and a callback that receives a chosen item, plus the width and height proportions that
 * EmaDialogData requires. Equality and hashing are written by hand so that the items array is
 * compared by its contents, not by reference. Each item carries a type from one of four enums,
 * which share an integer value through ItemProblemType.
 */
package com.galvadex.lineadirecta.dialog.selector

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

import es.babel.easymvvm.core.dialog.EmaDialogData

import java.io.Serializable

data class SelectorDialogData
(
    val title: String = "",
    val image: Drawable? = null,
    val listener: (ProblemModel) -> Unit,
    val listProblem: Array<SelectorDialogData.ProblemModel>,
    val accept: String = "",
    @DrawableRes val imageSize: Int? = null,
    override val proportionWidth: Float = 0.95f,
    override val proportionHeight: Float? = null
) : EmaDialogData
{

    // accept and imageSize are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SelectorDialogData

        if (title != other.title) return false
        if (image != other.image) return false
        if (listener != other.listener) return false
        // Elements are compared with ProblemModel's data-class equals, which includes the mutable
        // isSelected, so toggling an item's selection changes equality.
        if (!listProblem.contentEquals(other.listProblem)) return false
        if (proportionWidth != other.proportionWidth) return false
        if (proportionHeight != other.proportionHeight) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals so that equal instances hash equally, and contentHashCode
        // matches contentEquals.
        var result = title.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + listener.hashCode()
        result = 31 * result + listProblem.contentHashCode()
        result = 31 * result + proportionWidth.hashCode()
        result = 31 * result + (proportionHeight?.hashCode() ?: 0)
        return result
    }

    // isSelected is a var that counts toward equals and hashCode, so changing it on an item
    // already in a hash-based collection breaks lookups.
    data class ProblemModel(
        @DrawableRes val iconOn: Int?,
        @DrawableRes val iconOff: Int?,
        val title: String,
        val subtitle: String,
        val type: ItemProblemType,
        var isSelected: Boolean = false
    ) : Serializable
    interface ItemProblemType{
        val value: Int
    }
    // Ids repeat across these enums (value 3 appears in three of them), so a value identifies an
    // item only together with its enum type.
    enum class ProblemBreakdownType(val id: Int) : ItemProblemType {
        CANT_START(12), BATTERY(10), BLOWOUT_WHEEL(13), BLOWOUT_NOT_WHEEL(40), OTHER(26);
        override val value: Int = id
    }
    enum class ProblemAccident(val id: Int) : ItemProblemType {
        CRASH(1), OUT_WAY(2), OTHER(3);
        override val value: Int = id
    }
    enum class PlateType(val id: Int): ItemProblemType{
        EUROPEAN(16), SPECIAL(17), SPECIAL_AND_TRACTOR(4);
        override val value: Int = id
    }
    enum class CancelCause(val id: Int): ItemProblemType{
        ASSISTANCE_NOT_NEED(1), ALREADY_WORKING(2), OTHER_TOW(3);
        override val value: Int = id
    }
}
