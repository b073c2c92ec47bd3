/*
 * Describes one poll question with its text, image, style class and answer options. Separate
 * boolean flags mark free-text, star or ten-star answers alongside the tipoRespuesta string.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class PregResponseItem(
        val mostrarTitulo: Boolean,
        val indTipoRespuestaTEXTOLIBRE: Boolean,
        val codPregunta: String,
        val indTipoRespuestaESTRELLAS: Boolean,
        val claseFondo: String,
        val pregunta: String,
        val urlImagen: String,
        val textoPregunta: String,
        val codRespuesta: String,
        val respuestas: String,
        val listadoRespuestas: List<ListaRespuestas>,
        val indTipoRespuestaValoracion10ESTRELLAS: Boolean,
        val pkServicio: String,
        val tipoRespuesta: String
) : Serializable
