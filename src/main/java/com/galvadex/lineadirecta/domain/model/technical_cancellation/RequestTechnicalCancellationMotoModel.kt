package com.galvadex.lineadirecta.domain.model.technical_cancellation

//Petición para obtener la respuesta del servicio
data class RequestTechnicalCancellationMotoModel(
    val code: String,
    val date: String,
    val time: String,
    val renovationNumber: String,
    val varNumber: String,
    val policeReference: String,
    val user: String,
    val indexPayment: Boolean,
    val indexDate:Boolean,
    val indexHour:Boolean
)
