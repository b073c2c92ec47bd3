/*
 * One selectable entry: the text is required, while the icon and code may be null.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class ReportInvolvedSelectorItemPresModel(val icon: String?, val code: String?, val text: String) : Serializable
