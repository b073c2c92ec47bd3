/*
 * Models the selectable colour options as a closed hierarchy of ten subclasses, each only a type
 * tag carrying a display label and a code. toString exposes just the label, so a list can show
 * names while the code stays with the selected item.
 */
package com.galvadex.lineadirecta.ui.management.motor.edit

/**
 * Subclasses are plain classes, not data classes, so two instances with the same color and code
 * are not equal by equals; tell them apart by subtype or by comparing code.
 */
sealed class SpinnerColorModel(open val color: String, open val code: String) {
    class SpinnerColorWhite(
        override val color: String,
        override val code: String
    ) : SpinnerColorModel(color, code)

    class SpinnerColorYellow(
        override val color: String,
        override val code: String
    ) : SpinnerColorModel(color, code)

    class SpinnerColorRed(
        override val color: String,
        override val code: String
    ) : SpinnerColorModel(color, code)

    class SpinnerColorGreen(
        override val color: String,
        override val code: String
    ) : SpinnerColorModel(color, code)

    class SpinnerColorBlue(
        override val color: String,
        override val code: String
    ) : SpinnerColorModel(color, code)

    class SpinnerColorGrey(
        override val color: String,
        override val code: String
    ) : SpinnerColorModel(color, code)

    class SpinnerColorSilver(
        override val color: String,
        override val code: String
    ) : SpinnerColorModel(color, code)

    class SpinnerColorGold(
        override val color: String,
        override val code: String
    ) : SpinnerColorModel(color, code)

    class SpinnerColorBlack(
        override val color: String,
        override val code: String
    ) : SpinnerColorModel(color, code)

    class SpinnerColorOther(
        override val color: String,
        override val code: String
    ) : SpinnerColorModel(color, code)

    /**
     * Returns only the label, so any text built from toString never includes the code.
     */
    override fun toString(): String {
        return color
    }
}
