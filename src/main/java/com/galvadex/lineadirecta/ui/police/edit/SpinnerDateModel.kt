/*
 * Wraps a date label and a code in one of seven sealed subtypes. Because the class is sealed, a
 * when over the subtype can be checked for exhaustiveness. Only the date is used as the item's
 * text.
 */
package com.galvadex.lineadirecta.ui.police.edit

/**
 * Model to show the spinner values
 */
sealed class SpinnerDateModel(
    open val date: String,
    open val code: String
) {

    class SpinnerDateAnnual(override val date: String,override val code:String): SpinnerDateModel(date,code)

    class SpinnerDateQuarterly(override val date: String,override val code:String): SpinnerDateModel(date,code)

    class SpinnerDateBiannual(override val date: String,override val code:String): SpinnerDateModel(date,code)

    class SpinnerDateTwoConsecutive(override val date: String,override val code:String): SpinnerDateModel(date,code)

    class SpinnerDateThreeConsecutive(override val date: String,override val code:String): SpinnerDateModel(date,code)

    class SpinnerDateFourConsecutive(override val date: String,override val code:String): SpinnerDateModel(date,code)

    class SpinnerDateMontly(override val date: String,override val code:String): SpinnerDateModel(date,code)

    /**
     * Returning only date means an ArrayAdapter, which renders items with toString, shows the
     * label while code stays with the selected item.
     */
    override fun toString(): String {
        return date
    }
}
