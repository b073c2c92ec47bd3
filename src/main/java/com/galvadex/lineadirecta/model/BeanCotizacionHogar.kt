package com.galvadex.lineadirecta.model

/**
 * Only the product list is nullable; amounts and declared objects are required.
 */
data class BeanCotizacionHogar(
	val objDatosImportesHO: ObjDatosImportesHO,
	val objDatosObjetosDeclaradosHO: ObjDatosObjetosDeclaradosHO,
	val objDatosProductoHO: List<ObjDatosProductoHO>?
)
