/*
 * Declares a Serializable class that has no fields or members.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

class DatosEnriquecimiento: Serializable
