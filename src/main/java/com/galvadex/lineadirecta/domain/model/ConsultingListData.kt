/*
 * Wraps one nullable string reference, defaulting to empty, in a Java-serializable value object.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ConsultingListData(
    val oferPolicyReference: String? = ""
): Serializable
