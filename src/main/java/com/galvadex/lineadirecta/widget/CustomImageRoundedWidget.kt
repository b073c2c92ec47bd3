/*
 * Shows an image loaded with Glide into the rounded layout's ImageView. The current image settings
 * live in one private model. Both public setters replace it with a copy, and the property setter
 * then reloads the image, so each change triggers exactly one Glide load. A drawable resource id
 * is turned into an android.resource URI string first, so both paths feed Glide the same kind of
 * value. The model's cornerRadius is carried along but not read here.
 */
package com.galvadex.lineadirecta.widget

import android.content.ContentResolver
import android.content.Context
import android.content.res.TypedArray
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.galvadex.lineadirecta.R
import com.bumptech.glide.Glide
import es.babel.easymvvm.android.ui.EmaBaseLayout

class CustomImageRoundedWidget : EmaBaseLayout {

    var listener: ((String) -> Unit)? = null

    /**
     * The custom setter stores the new model and immediately reloads the image, so assigning this
     * property is the only way the view updates.
     */
    private var dataImageView: CustomImageRoundedWidgetModel= CustomImageRoundedWidgetModel()
        set(value) {
            field=value
            setupData(value)
        }


    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }


    private fun setupData(data: CustomImageRoundedWidgetModel?) {
        Glide.with(context)
            .load(data?.uriString)
            .into(findViewById<ImageView>(R.id.ivCustomImageRoundedWidgetImageView))
    }


    fun setUriFromDrawable(resId: Int) {
        val uri = Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    context.resources.getResourcePackageName(resId) + '/'
                    + context.resources.getResourceTypeName(resId) + '/'
                    + context.resources.getResourceEntryName(resId)
        ).toString()
        dataImageView=dataImageView.copy(uriString = uri)
    }

    fun setUriString(uriString: String?) {
        // A null argument is ignored, so the previously shown image stays.
        uriString?.let {
            dataImageView=dataImageView.copy(uriString = uriString)
        }
    }

    override fun getLayoutId(): Int =R.layout.layout_custom_image_rounded_widget

    override fun getAttributes(): IntArray? =null

    override fun setupAttributes(ta: TypedArray) {

    }

    override fun setup(mainLayout: View) {

    }
}
