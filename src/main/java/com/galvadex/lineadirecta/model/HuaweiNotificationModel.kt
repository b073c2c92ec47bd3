/*
 * Bundles a parameter list, priority and registration id; none has a default.
 */
package com.galvadex.lineadirecta.model

data class HuaweiNotificationModel(
        val paramNameValue : List<ParamNameValue>,
        val priority : String,
        val registrationId: String
)
