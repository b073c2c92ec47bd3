/*
 * Immutable snapshot of the injury step of a report: the injury answer, which parties were hurt,
 * the authority, free text, manoeuvre choices and message data. ReportInjuryViewModel replaces it
 * through copy calls and writes its form fields back to the shared report handler.
 */
package com.galvadex.lineadirecta.ui.reports.injury

import com.galvadex.lineadirecta.domain.model.AuthorityTypeModel
import com.galvadex.lineadirecta.domain.model.CheckBoxesTypeModel
import com.galvadex.lineadirecta.domain.model.InjuredTypeModel
import com.galvadex.lineadirecta.domain.model.SpinnerTypeModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * The default injuredKind map has four keys, all false. onActionInjured can replace it with a
 * six-key map that adds PEDESTRIAN and RIDER, so code reading it must allow for either key set.
 */
data class ReportInjuryState(
    val oneVehicle: Boolean = false,
    val selectedInjured: InjuredTypeModel? = null,
    val injuredKind: HashMap<CheckBoxesTypeModel, Boolean> = hashMapOf(
        Pair(CheckBoxesTypeModel.DRIVER_INSURED, false),
        Pair(CheckBoxesTypeModel.PASSENGER_INSURED, false),
        Pair(CheckBoxesTypeModel.DRIVER_OTHER, false),
        Pair(CheckBoxesTypeModel.PASSENGER_OTHER, false)
    ),
    val selectedAuthority: AuthorityTypeModel? = null,
    val informationAddedText: String = "",
    val selectedOptionManoeuvre: SpinnerTypeModel? = null,
    val selectedOptionManoeuvreOther: SpinnerTypeModel? = null,
    val spinnerOptions: List<SpinnerTypeModel>? = null,
    val charactersLeft: Int = 0,
    val currentMessage: String = "",
    val sendAvailable: Boolean = false
) : EmaBaseState
