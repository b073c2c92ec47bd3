/*
 * Treats a null Boolean as defaultValue (false unless given), so callers always get a non-null
 * Boolean.
 */
package com.galvadex.lineadirecta.domain

fun Boolean?.checkNull(defaultValue: Boolean = false) = this ?: defaultValue
