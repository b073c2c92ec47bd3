package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Garage data of a claim. The app reads none of its values.
 */
class DatosTaller : Serializable
