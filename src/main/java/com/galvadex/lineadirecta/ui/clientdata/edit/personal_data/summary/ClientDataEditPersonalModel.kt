/*
 * Holds one label and value pair shown as a summary row.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.summary

data class ClientDataEditPersonalModel(val label: String? = "",
                                       val value: String? = "")
