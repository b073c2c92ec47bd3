/*
 * Immutable pair of a name and a value; equality and hashing compare both.
 */
package com.galvadex.lineadirecta.model

data class ParamNameValue(

        val name : String,

        val value : String
)
