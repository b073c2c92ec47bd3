/*
 * Holds one period's movement history as raw strings: summary totals for the period plus one row
 * per movement, with no parsing or validation.
 */
package com.galvadex.lineadirecta.domain.model

/**
 * The summary fields default to empty strings, but historicMovements has no default and must
 * always be passed, even if empty.
 */
data class SumaMovementsHistoricModel(

    val historicMovementsYear : String = "",
    val historicMovementsMonthEurosAcumulated : String = "",
    val historicMovementsMonthTotalSumaPoints : String = "",
    val historicMovementsMonth : String = "",

    val historicMovements : List<MonthMovementsProvider>,

) {
    data class MonthMovementsProvider  (

        val monthMovementsProviderOperationDate : String = "",
        val monthMovementsProviderCode : String = "",
        val monthMovementsProviderOperationDescription : String = "",
        val monthMovementsProviderAmountCard : String = "",
        val monthMovementsProviderPoints : String = "",
        val monthMovementsProviderAmountPend : String = ""
    )
}
