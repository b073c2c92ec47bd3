/*
 * An immutable image setting made of a URI string and a corner radius, which defaults to 5.
 */
package com.galvadex.lineadirecta.widget

data class CustomImageRoundedWidgetModel (
    val uriString:String="",
    val cornerRadius:Int= DEFAULT_CORNER_RADIUS,
){
    companion object{
        const val DEFAULT_CORNER_RADIUS = 5
    }
}
