@file:JvmName("ContextEmailManagerKt")

package com.galvadex.lineadirecta.data.manager

/**
 * Manager para interacciones genéricas con la app de correo del dispositivo
 *
 */

const val NO_FLAG = 0
/**
 * Scheme-only mailto URI, so ACTION_SENDTO resolves only to mail apps.
 */
const val EMAIL_DATA = "mailto:"
