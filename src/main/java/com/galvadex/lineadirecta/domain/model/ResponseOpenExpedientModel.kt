/*
 * Carries no data: its only property is Unit, so all instances compare equal.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseOpenExpedientModel(val void: Unit = Unit)
