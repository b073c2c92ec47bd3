/*
 * Serializable wrapper for a list of poll question items, which are themselves Serializable.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class PollValorationResponse (val pregResp: List<PregResponseItem>) : Serializable
