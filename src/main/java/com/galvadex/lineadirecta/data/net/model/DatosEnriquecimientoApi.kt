/*
 * Empty Serializable class with no fields; instances compare by identity.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

class DatosEnriquecimientoApi : Serializable {
}
