/*
 * Selector row data with a nullable title and a required subtitle and image URL.
 */
package com.galvadex.lineadirecta.model

data class SelectorPresModel(val title: String?, val subtitle: String, val imageUrl: String)
