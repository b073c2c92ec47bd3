/*
 * Serializable grouping of three data objects; only the product list, objDatosProductoHO, may be
 * null.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class BeanCotizacionHogar(
	val objDatosImportesHO: ObjDatosImportesHO,
	val objDatosObjetosDeclaradosHO: ObjDatosObjetosDeclaradosHO,
	val objDatosProductoHO: List<ObjDatosProductoHO>?
) : Serializable
