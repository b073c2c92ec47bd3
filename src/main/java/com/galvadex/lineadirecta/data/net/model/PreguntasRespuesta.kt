/*
 * Mutable pair of a question code and its answer; unlike the poll response models, it does not
 * implement Serializable.
 */
package com.galvadex.lineadirecta.data.net.model

data class PreguntasRespuesta (var cod2Pregunta: String, var inndContestacion: String)
