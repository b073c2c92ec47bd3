/*
 * Shows contact emails and phone numbers in one list, marks the selected entry with an image and
 * reports taps through an optional callback. Items are untyped, so the displayed text depends on
 * each item's runtime type.
 */
package com.galvadex.lineadirecta.ui.documentation.digital_sign.change_data

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.ListaMailsContacto
import com.galvadex.lineadirecta.domain.model.ListaTelefonoContacto

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class DigitalSignChangeDataAdapter(
    override val listItems: List<Any>,
    private val onItemClickListener: ((Any) -> Unit)? = null,
    var itemSelected: Any? = null
) : EmaRecyclerAdapter<Any>() {
    override val layoutItemId: Int = R.layout.item_digital_sign_change_data

    override fun View.bind(item: Any, viewType: Int) {
        setText(item)
        val ivItemDigitalSignChangeDataSelected = findViewById<ImageView>(R.id.ivItemDigitalSignChangeDataSelected)
        // Selection is checked by reference identity, so itemSelected must be the same instance
        // held in listItems; an equal copy shows no mark.
        ivItemDigitalSignChangeDataSelected.visibility = if(item === itemSelected) View.VISIBLE else View.GONE
        val vItemDigitalSignChangeSeparator = findViewById<View>(R.id.vItemDigitalSignChange)
        // Hides the separator only on rows whose item is the same instance as the list's last
        // element.
        vItemDigitalSignChangeSeparator.visibility = if (listItems.last() === item) View.INVISIBLE else View.VISIBLE
        setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }

    private fun View.setText(item: Any) {
        val tvItemDigitalSignChangeData = findViewById<TextView>(R.id.tvItemDigitalSignChangeData)
        // Emails show their email and phones their valor; any other type leaves the text null.
        tvItemDigitalSignChangeData.text = (item as? ListaMailsContacto)?.email ?: (item as? ListaTelefonoContacto)?.valor
    }


}
