/*
 * Keeps all BottomSheetBehavior logic unchanged and only adds a nullable onNestedClickEvent
 * callback, which this class itself never invokes.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class CustomBottomBehaviour<V : View> : BottomSheetBehavior<V> {
    var onNestedClickEvent: (() -> Unit)? = null

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

}
