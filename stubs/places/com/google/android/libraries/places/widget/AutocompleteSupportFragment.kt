// Stand-in for the Google Places SDK (not served by any registry): only the members this app calls.
package com.google.android.libraries.places.widget

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.json.JSONArray
import com.google.android.libraries.places.api.PlacesWeb
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener

/**
 * A search field for places. Submitting a search lists the Places web service's suggestions
 * below the field; tapping one reports that place to the listener. No suggestion reports an error.
 */
open class AutocompleteSupportFragment : Fragment() {

    private var typeFilter: TypeFilter? = null
    private var hint: CharSequence? = null
    /**
     * The bias is only stored and never sent with a search in this stub, unlike the Places SDK,
     * which biases suggestions towards it.
     */
    private var locationBias: RectangularBounds? = null
    private var placeFields: List<Place.Field> = emptyList()
    private var listener: PlaceSelectionListener? = null
    private var searchField: EditText? = null
    private var suggestions: LinearLayout? = null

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
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(EditText(inflater.context).apply {
                hint = this@AutocompleteSupportFragment.hint
                isSingleLine = true
                imeOptions = EditorInfo.IME_ACTION_SEARCH
                setOnEditorActionListener { field, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        search(field.text.toString())
                        true
                    } else false
                }
            }.also { searchField = it })
            addView(LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }.also { suggestions = it })
        }

    private fun search(text: String) {
        val params = mutableMapOf("input" to text)
        if (typeFilter == TypeFilter.ADDRESS) params["types"] = "address"
        val main = Handler(Looper.getMainLooper())
        Thread {
            val predictions = PlacesWeb.get("/maps/api/place/autocomplete/json", params)?.optJSONArray("predictions")
            main.post { showSuggestions(predictions) }
        }.start()
    }

    private fun showSuggestions(predictions: JSONArray?) {
        val list = suggestions ?: return
        list.removeAllViews()
        if (predictions == null || predictions.length() == 0) {
            listener?.onError(Status(CommonStatusCodes.API_NOT_CONNECTED, "No place found"))
            return
        }
        for (i in 0 until predictions.length()) {
            val prediction = predictions.getJSONObject(i)
            list.addView(TextView(list.context).apply {
                text = prediction.optString("description")
                setOnClickListener {
                    list.removeAllViews()
                    // The picked place carries only its id here, whatever fields were set, unlike
                    // the Places SDK, which fills in each requested field such as LAT_LNG.
                    listener?.onPlaceSelected(Place(prediction.optString("place_id"), null))
                }
            })
        }
    }

    override fun onDestroyView() {
        searchField = null
        suggestions = null
        super.onDestroyView()
    }
}
