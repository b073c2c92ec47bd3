/*
 * Shows upload image models in a recycler list, each row built in code as an UploadImageWidget,
 * and lets callers push progress updates that replace a matching row and refresh only that row.
 */
package com.galvadex.lineadirecta.ui.verification.upload

import android.view.View
import android.view.ViewGroup

import com.galvadex.lineadirecta.widget.pictureverification.UploadImageWidget
import com.galvadex.lineadirecta.widget.pictureverification.UploadImageWidgetModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class VerificationUploadAdapter(
	override val listItems: MutableList<UploadImageWidgetModel>
) : EmaRecyclerAdapter<UploadImageWidgetModel>() {

	override val layoutItemId: Int? = null

	override fun View.bind(item: UploadImageWidgetModel, viewType: Int) {
		(this as UploadImageWidget).uploadImage = item
	}

	override val enableMultiViewHolder: ((ViewGroup, Int) -> EmaAdapterViewHolder)? =
		{ view: ViewGroup, i: Int ->
			EmaAdapterViewHolder(UploadImageWidget(view.context), i)
		}

	fun updateProgress(model: UploadImageWidgetModel) {
		// Picks the first item with the same title whose progress differs and is lower than the
		// incoming one, or any differing item when the incoming progress is -1; e.g. stored 2 and
		// incoming 3 replaces, incoming 1 is ignored.
		val index =
			listItems.indexOfFirst { it.title == model.title && model.uploadProgress != it.uploadProgress && (model.uploadProgress > it.uploadProgress || model.uploadProgress == -1) }
		if (index > -1) {
			listItems[index] = model
			notifyItemChanged(index)
		}
	}
}
