/*
 * Pairs each payment option with a fixed string code in value; declaration order differs from code
 * order, since MONTHLY (012) is declared after ELEVEN_CONSECUTIVE (E11).
 */
package com.galvadex.lineadirecta.domain.model

enum class PayType(val value: String) {
    ANNUAL("001"),
    BIANNUAL("002"),
    FOUR_MONTHS("003"),
    QUARTERLY("004"),
    TWO_MONTHS("006"),
    TWO_CONSECUTIVE("E02"),
    THREE_CONSECUTIVE("E03"),
    FOUR_CONSECUTIVE("E04"),
    FIVE_CONSECUTIVE("E05"),
    SIX_CONSECUTIVE("E06"),
    SEVEN_CONSECUTIVE("E07"),
    EIGHT_CONSECUTIVE("E08"),
    NINE_CONSECUTIVE("E09"),
    TEN_CONSECUTIVE("E10"),
    ELEVEN_CONSECUTIVE("E11"),
    MONTHLY("012")
}
