/*
 * Enum of six checkbox types; the empty constructor parentheses add no fields.
 */
package com.galvadex.lineadirecta.domain.model

enum class CheckBoxesTypeModel (){
    DRIVER_INSURED,
    PASSENGER_INSURED,
    DRIVER_OTHER,
    PASSENGER_OTHER,
    PEDESTRIAN,
    RIDER
}
