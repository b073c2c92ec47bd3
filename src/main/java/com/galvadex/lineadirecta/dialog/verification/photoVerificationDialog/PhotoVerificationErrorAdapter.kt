/*
 * Renders each requirement row of the photo verification error dialog from a fixed list given at
 * construction. The row's label resource is resolved through the view's context and parsed as
 * HTML. Its state chooses the icon and tint. The superclass inflates the item layout and calls
 * bind for each row.
 */
package com.galvadex.lineadirecta.dialog.verification.photoVerificationDialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.tint
import com.galvadex.lineadirecta.utils.fromHtml
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class PhotoVerificationErrorAdapter(override val listItems: List<PhotoVerificationErrorModel>) :
    EmaRecyclerAdapter<PhotoVerificationErrorModel>() {

    override val layoutItemId: Int = R.layout.item_photo_verification_error

    override fun View.bind(item: PhotoVerificationErrorModel, viewType: Int) {
        findViewById<TextView>(R.id.tvItemPhotoVerificationErrorState).text = context.getString(item.labelRes).fromHtml()

        // OK rows show the ok drawable tinted jungleGreen, and NOT_OK rows show a cross in the
        // photo verification action color.
        if (item.isOk()) {
            findViewById<ImageView>(R.id.ivItemPhotoVerificationErrorState).setImageResource(R.drawable.ic_photo_verification_error_ok)
            findViewById<ImageView>(R.id.ivItemPhotoVerificationErrorState).tint(R.color.jungleGreen)
        } else {
            findViewById<ImageView>(R.id.ivItemPhotoVerificationErrorState).setImageResource(R.drawable.ic_cross)
            findViewById<ImageView>(R.id.ivItemPhotoVerificationErrorState).tint(R.color.photo_verification_action)
        }
    }

}
