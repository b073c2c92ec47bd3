/*
 * Mutable model of nine required, non-null var properties; unlike the other response models shown,
 * it does not implement Serializable.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResponseOpenReportLdaApi(
	var beanApertura: BeanApertura,
	var checkDanos: Boolean,
	var checkImplicados: Boolean,
	var checkLesionados: Boolean,
	var checkSiniestro: Boolean,
	var codRespuesta: String,
	var comentarioFinalizarParte: String,
	var nuevoParte: NuevoParte,
	var result: Boolean
)
