/*
 * Maps the JSON body of an appointment verification response onto Kotlin objects with Gson:
 * verification status fields at the top, then appointment details, then the appointment's street
 * address. Every property is a nullable String or nested object. Each has a non-null default, so
 * Kotlin generates a no-argument constructor that Gson can use, and missing JSON keys keep the
 * defaults. An explicit JSON null still stores null.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The three verification fields stay raw strings, so callers must compare text rather than
 * booleans or enum values.
 */
data class ResponseAppointmentDataModel(
	@SerializedName("datosCita")
	val appointmentData: AppointmentData? = AppointmentData(),
	@SerializedName("estadoVerificacion")
	val statusVerification: String? = "",
	@SerializedName("existeVerificacion")
	val existsVerification: String? = "",
	@SerializedName("tipoVerificacion")
	val verificationType: String? = "",
): Serializable {
	/**
	 * Nested types must also be Serializable, or Java serialization of the parent fails with
	 * NotSerializableException.
	 */
	data class AppointmentData(
		@SerializedName("categoriaVerificador")
		val verifierCategory: String? = "",
		@SerializedName("codigoVerificador")
		val verifierCode: String? = "",
		@SerializedName("direccionCita")
		val appointmentAddress: AppointmentAddress? = AppointmentAddress(),
		@SerializedName("fechaCita")
		val appointmentDate: String? = "",
		@SerializedName("horaCita")
		val appointmentHour: String? = "",
		@SerializedName("email")
		val email: String? = "",
		@SerializedName("horaApertura")
		val openingTime: String? = "",
		@SerializedName("horaCierre")
		val closingTime: String? = "",
		@SerializedName("nombreContacto")
		val contactName: String? = "",
		@SerializedName("telefonoContacto")
		val contactPhone: String? = "",
		@SerializedName("telefonoEnvioSms")
		val smsPhone: String? = "",
	): Serializable {
		/**
		 * Latitude and longitude arrive as strings. The empty default cannot be parsed as a
		 * number, so callers must check it before converting.
		 */
		data class AppointmentAddress(
			@SerializedName("codPostal")
			val postalCode: String? = "",
			@SerializedName("codProvincia")
			val provinceCode: String? = "",
			@SerializedName("descriComplem")
			val compDescription: String? = "",
			@SerializedName("descri50Poblacion")
			val populationDescription: String? = "",
			@SerializedName("descri50Via")
			val description: String? = "",
			@SerializedName("latitud")
			val latitude: String? = "",
			@SerializedName("longitud")
			val longitude: String? = "",
			@SerializedName("numero")
			val number: String? = "",
			@SerializedName("piso")
			val apartment: String? = "",
			@SerializedName("puerta")
			val gate: String? = "",
			@SerializedName("tipoVia")
			val throughType: String? = "",
		):Serializable
	}
}
