/*
 * Pairs a northeast and a southwest corner into one immutable value with data-class equality.
 */
package com.galvadex.lineadirecta.domain.model

data class Bounds(val northeast: Coordenates, val southwest: Coordenates)
