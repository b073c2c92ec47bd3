// Stand-in for the Google Places SDK (not served by any registry): only the members this app calls. It holds no place data.
package com.google.android.libraries.places.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener

/**
 * A search field for places. With no place data behind it, submitting a search reports
 * an error to the listener instead of a place.
 */
open class AutocompleteSupportFragment : Fragment() {

    private var typeFilter: TypeFilter? = null
    private var hint: CharSequence? = null
    private var locationBias: RectangularBounds? = null
    private var placeFields: List<Place.Field> = emptyList()
    private var listener: PlaceSelectionListener? = null
    private var searchField: EditText? = null

    fun setTypeFilter(typeFilter: TypeFilter?): AutocompleteSupportFragment {
        this.typeFilter = typeFilter
        return this
    }

    fun setHint(hint: CharSequence?): AutocompleteSupportFragment {
        this.hint = hint
        searchField?.hint = hint
        return this
    }

    fun setLocationBias(locationBias: RectangularBounds?): AutocompleteSupportFragment {
        this.locationBias = locationBias
        return this
    }

    fun setPlaceFields(placeFields: List<Place.Field>): AutocompleteSupportFragment {
        this.placeFields = placeFields.toList()
        return this
    }

    fun setOnPlaceSelectedListener(listener: PlaceSelectionListener?): AutocompleteSupportFragment {
        this.listener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EditText(inflater.context).apply {
            hint = this@AutocompleteSupportFragment.hint
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    listener?.onError(Status(CommonStatusCodes.API_NOT_CONNECTED, "No place data available"))
                    true
                } else false
            }
        }.also { searchField = it }

    override fun onDestroyView() {
        searchField = null
        super.onDestroyView()
    }
}
