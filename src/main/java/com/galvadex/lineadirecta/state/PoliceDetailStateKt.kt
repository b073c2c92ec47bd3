/*
 * Maps PoliceDetailState to PoliceDetailModel and back by copying the same ten fields by name, and
 * JvmName sets the Java class name of these top-level functions.
 */
@file:JvmName("PoliceDetailStateKt")

package com.galvadex.lineadirecta.state

import com.galvadex.lineadirecta.domain.model.PoliceDetailModel

fun PoliceDetailState.toPoliceDetailModel() =
    PoliceDetailModel(
        police = police,
        showAssistanceCard = showAssistanceCard,
        towRequested = towRequested,
        userId = userId,
        userPhone = userPhone,
        formData = formData,
        assistanceInfo = assistanceInfo,
        sinisterList = sinisterList,
        incidenceReportDescription = incidenceReportDescription,
        buttonOpenReport = buttonOpenReport
    )

/**
 * Only ten fields are read from the model, so the other fields, such as coverage, pkService,
 * forceUpdate and isOpenReport, take their state defaults, and a state-to-model-to-state round
 * trip resets them, for example coverage back to null.
 */
fun PoliceDetailModel.toPoliceDetailState() =
    PoliceDetailState(
        police = police,
        showAssistanceCard = showAssistanceCard,
        towRequested = towRequested,
        userId = userId,
        userPhone = userPhone,
        formData = formData,
        assistanceInfo = assistanceInfo,
        sinisterList = sinisterList,
        incidenceReportDescription = incidenceReportDescription,
        buttonOpenReport = buttonOpenReport
    )
