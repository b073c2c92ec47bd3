/*
 * Plain holder of non-null strings for a tow driver, vehicle and company. It is not a data class,
 * so equality compares references.
 */
package com.galvadex.lineadirecta.domain.model

class TowDriverDataModel(
    val name: String,
    val surname1: String,
    val surname2: String,
    val document: String,
    val urlImageTowDriver: String,
    val urlTow: String,
    val urlIconVehicle: String,
    val urlTowCompany: String,
    val towPlate: String,
    val phoneTow: String,
    val phoneEnterprise: String,
    val enterpriseName: String
)
