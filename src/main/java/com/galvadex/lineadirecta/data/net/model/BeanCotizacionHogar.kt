/*
 * Groups the HO amounts, declared-objects data and HO product list into one Serializable value
 * whose properties are read-only and non-null.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class BeanCotizacionHogar(
    val objDatosImportesHO: ObjDatosImportesHO,
    val objDatosObjetosDeclaradosHO: ObjDatosObjetosDeclaradosHO,
    val objDatosProductoHO: List<ObjDatosProductoHO>
) : Serializable
