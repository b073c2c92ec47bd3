/*
 * Holds codEnvio, descriEnvio and indSeleccionado as nullable strings; as a plain class, equality
 * compares references, not values.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

class BeanFormaEnvioModel(var codEnvio: String? = null,
                          var descriEnvio: String? = null,
                          var indSeleccionado: String? = null) : Serializable
