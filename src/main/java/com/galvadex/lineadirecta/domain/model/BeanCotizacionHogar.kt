package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Datos de cotizacion de hogar: importes, objetos declarados y productos.
 */
data class BeanCotizacionHogar(
		val objDatosImportesHO: ObjDatosImportesHO? = null,
		val objDatosObjetosDeclaradosHO: ObjDatosObjetosDeclaradosHO? = null,
		val objDatosProductoHO: List<ObjDatosProductoHO>? = null,
		) : Serializable
