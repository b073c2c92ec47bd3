/*
 * Shows each address suggestion as a row, sends taps to the given listener, and restyles the row
 * text around the current search query. The query comes from the view model's data state. The
 * adapter splits the text into a book-styled part, a medium-styled part and another book-styled
 * part, and these three parts cover the whole string.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact.selector

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.unAccent
import com.galvadex.lineadirecta.model.ClientDataAddressSelectorItemPresModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

import java.util.Locale

class ClientDataAddressSelectorAdapter(
    private val viewModel: ClientDataAddressSelectorViewModel,
    override val listItems: List<ClientDataAddressSelectorItemPresModel>,
    private val itemListener: (item: ClientDataAddressSelectorItemPresModel) -> Unit
) :
    EmaRecyclerAdapter<ClientDataAddressSelectorItemPresModel>() {
    override val layoutItemId = R.layout.item_client_data_address_selector

    override fun View.bind(
        item: ClientDataAddressSelectorItemPresModel,
        viewType: Int
    ) {

        // When a road type is present it is put before the text with a space, so "C/" and "Mayor"
        // give "C/ Mayor". The highlighting below searches and measures this combined string.
        val text = if (item.roadType.isEmpty()) item.text else item.roadType + " " + item.text
        findViewById<TextView>(R.id.tvItemClientDataAddressSelector).text = text

        setOnClickListener {
            itemListener(item)
        }

        // Highlights the part of the text that matches the current query
        viewModel.checkDataState {
            val boldText = SpannableString(text)
            // The text is unaccented and lowercased before the search, but the query is used as
            // stored, so it only matches when it is already in that form. For example, text "Calle
            // Mayor" with query "may" gives index 6.
            var index = text.unAccent().toLowerCase(Locale.ROOT).indexOf(it.query)
            // A missing match (-1) becomes 0, so the medium span then starts at the first
            // character.
            index = if (index == -1) 0 else index
            // This is clamped so that a query running past the end of the text never makes a span
            // end beyond text.length. For "Calle Mayor" with "may" the end is 9.
            val end = minOf(index + it.query.length, text.length)
            // The spans are book style before the match, medium on it and book after it. With
            // index 6 and end 9 on "Calle Mayor" they cover 0..6, 6..9 and 9..11.
            boldText.setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.TextBookRiffle14
                ), 0, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            boldText.setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.TextMediumRiffle14
                ),
                index, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            boldText.setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.TextBookRiffle14
                ), end, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            findViewById<TextView>(R.id.tvItemClientDataAddressSelector)
                .setText(boldText, TextView.BufferType.SPANNABLE)
        }
    }
}
