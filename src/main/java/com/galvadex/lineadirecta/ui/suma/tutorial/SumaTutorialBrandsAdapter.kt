/*
 * Binds each collaborator to a row of item_suma_tutorial_brands, loading its logo with Glide into
 * the row's image view and scaling it with fitCenter.
 */
package com.galvadex.lineadirecta.ui.suma.tutorial

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.domain.model.ResponseCollaboratorsModel
import com.galvadex.lineadirecta.inject.GlideApp

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class SumaTutorialBrandsAdapter(
    override val listItems: List<ResponseCollaboratorsModel.CollaboratorModel>,
    val requireContext: Context
) : EmaRecyclerAdapter<ResponseCollaboratorsModel.CollaboratorModel>() {

    override val layoutItemId: Int?
        get() = R.layout.item_suma_tutorial_brands

    override fun View.bind(
        item: ResponseCollaboratorsModel.CollaboratorModel,
        viewType: Int
    ) {
        // Uses iconDarkMode when the view's context reports dark mode and icon otherwise, so the
        // logo follows the theme in force when the row is bound.
        val iconLink = if (context.isDarkMode()) {
            item.iconDarkMode
        } else {
            item.icon
        }
        GlideApp.with(context)
            .load(iconLink)
            .fitCenter()
            .into(findViewById<ImageView>(R.id.ivSumaTutorialBrandLogo))
    }
}
