/*
 * Binds each contact email into a row that shows a check mark only on the item equal to
 * itemSelected. Tapping a row passes the whole list and the tapped item to itemListener, so the
 * caller decides how the selection changes.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.sendemail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.ListaMailsContacto
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class SelectEmailAdapter(
    override var listItems: List<ListaMailsContacto>,
    var itemSelected: ListaMailsContacto?,
    private val itemListener: (List<ListaMailsContacto>, ListaMailsContacto) -> Unit
) : EmaRecyclerAdapter<ListaMailsContacto>() {


    override val layoutItemId: Int
        get() = R.layout.layout_select_email

    override fun View.bind(item: ListaMailsContacto, viewType: Int) {
        findViewById<TextView>(R.id.tvEmail).text = item.email

        // The flag is rewritten on every bind, so stateSelected follows the current itemSelected,
        // using ListaMailsContacto's equals.
        item.stateSelected = item == itemSelected

        findViewById<ImageView>(R.id.checkSelectedEmail).visibility = if (item.stateSelected)
            View.VISIBLE else View.GONE

        findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
            itemListener.invoke(listItems, item)
        }
    }
}
