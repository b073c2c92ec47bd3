/*
 * Holds a label, a value and a mutable ArrayList of validValues.
 */
package com.galvadex.lineadirecta.data.net.model

import java.util.ArrayList

class ResponseGetProvincesApi(
    val label: String,
    val value: String,
    val validValues: ArrayList<String>
)
