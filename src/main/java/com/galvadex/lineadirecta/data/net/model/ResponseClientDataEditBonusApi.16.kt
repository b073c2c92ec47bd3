package com.galvadex.lineadirecta.data.net.model

/**
 * Every field is nullable, so callers must handle any part of the response being absent.
 */
data class ResponseClientDataEditBonusApi(
	var respuesta: String?,
	var error: String?,
	var datos: Datos?,
	var resultado: String?
) {
	/**
	 * Properties start as null and stay so unless set; check each before use.
	 */
	class Datos{
		var lista_cotizaciones: String?=null
		var url_pasarela_pago: String?=null
		var bean_cotizacion_datos_personales: BeanCotizacionDatosPersonalesApi?=null
	}
	class BeanCotizacionDatosPersonalesApi{
		var presupuesto: String?=null
		var id_tipo_cliente: String?=null
		var estado: String?=null
		var lista_cotizaciones_hogar: ListaCotizacionesHogar?=null
		class ListaCotizacionesHogar{
			var poliza_hogar: PolizaHogar?=null
			class PolizaHogar{
				var obj_datos: ObjDatos?=null
				// Personal data of the person on a home policy
				data class ObjDatos(
					val nombre: String?,
					val refPersona: String?,
					val apellido1: String?,
					val apellido2: String?,
					val documento: String?,
					val fechaNacimiento: String?,
					val antigCarnet: String?,
					val tipoCarnet: String?,
					val indDocumento: String?
				)

			}
		}
	}

}
