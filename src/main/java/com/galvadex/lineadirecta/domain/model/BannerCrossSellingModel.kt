/*
 * An EmaBaseState type with no state of its own that groups two cross-selling code tables.
 * CrossSellingScreenNumber gives each screen a two-digit code, and CrossSellingPolicyType gives
 * each policy type a one-letter indicator.
 */
package com.galvadex.lineadirecta.domain.model

import es.babel.easymvvm.core.state.EmaBaseState

class BannerCrossSellingModel : EmaBaseState {

    enum class CrossSellingScreenNumber(val number: String) {
        SCREEN_HOME(number = "01"),
        SCREEN_MANAGEMENT(number = "02"),
        SCREEN_RECEIPTS(number = "03"),
        SCREEN_PROMOTIONS(number = "04"),
        SCREEN_PAYMENT_CONFIRMATION(number = "05")
    }

    /**
     * Type of Coverage Possible.
     */
    enum class CrossSellingPolicyType(val indType: String) {
        TYPE_MOTO("M"),
        TYPE_CAR("C"),
        TYPE_HOME("H"),
        TYPE_HEALTH("S"),
        TYPE_SAFE_AND_GO("X")
    }
}
