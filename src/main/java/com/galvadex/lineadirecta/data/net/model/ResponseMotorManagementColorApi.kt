/*
 * Wraps one result string, whose default allows construction without arguments.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseMotorManagementColorApi(
    val result:String = ""
):Serializable
