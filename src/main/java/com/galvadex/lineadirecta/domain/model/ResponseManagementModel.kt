/*
 * Gathers the fields of a management response: date and hour, milestone messages, each vehicle's
 * actions, responsibility, damage and injury flags, opposing parties and attached documents. Every
 * property has a default, so an instance can be built with no arguments.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Java serialization of this object also writes the elements of its lists, so each of those nested
 * model types must be Serializable as well.
 */
data class ResponseManagementModel(
    val date: String = "",
    val hour: String = "",
    val messageMilestoneList: List<MessageMilestoneItemModel> = listOf(),
    val descSinister: String = "",
    val sinisterSide: String = "",
    val personalResponsible: String = "",
    val friendlyReport: String = "",
    val personalVehicleDoing: String = "",
    val contraryVehicleDoing: String = "",
    val contraryVehicle: Boolean = false,
    val contraryDataList: List<ContraryModel> = listOf(),
    val responsible: String = "",
    val personalDamages: Boolean = false,
    val personalDamagesList: List<String> = listOf(),
    val contraryDamagesList: List<ContraryVehicleModel> = listOf(),
    val injuredPersonalVehicle: Boolean = false,
    val injuredContraryVehicle: Boolean = false,
    val injuredOthers: Boolean = false,
    val crowded: String = "",
    val documentList: List<DocumentModel> = listOf()
) : Serializable
