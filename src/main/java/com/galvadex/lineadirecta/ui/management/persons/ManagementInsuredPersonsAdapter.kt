/*
 * Feeds insured-person presentation models into recycler rows; every row view is a
 * ManagementInsuredPersonsLayout created in code, which is why no layout item id is given.
 */
package com.galvadex.lineadirecta.ui.management.persons

import android.view.View
import android.view.ViewGroup
import com.galvadex.lineadirecta.model.InsuredPersonPresModel
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class ManagementInsuredPersonsAdapter(override val listItems: MutableList<InsuredPersonPresModel>) :
    EmaRecyclerAdapter<InsuredPersonPresModel>(){

    override val layoutItemId: Int? = null

    override val enableMultiViewHolder: ((parent: ViewGroup, viewType: Int) -> EmaRecyclerAdapter<InsuredPersonPresModel>.EmaAdapterViewHolder)? =
        { parent,
          viewType -> EmaAdapterViewHolder(ManagementInsuredPersonsLayout(parent.context), viewType) }

    /**
     * Binding only hands the item to the row view. The cast relies on every row coming from the
     * factory above.
     */
    override fun View.bind(item: InsuredPersonPresModel, viewType: Int) {
        (this as ManagementInsuredPersonsLayout).model = item
    }

}
