/*
 * Serializable holder of a nullable DocumentoAModificar list, where null differs from an empty
 * list.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResumenDocumentacion (
    val listaDocumentacion: List<DocumentoAModificar>?

) : Serializable
