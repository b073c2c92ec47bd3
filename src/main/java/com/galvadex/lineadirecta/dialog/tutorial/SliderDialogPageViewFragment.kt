/*
 * Shows one tutorial page: title, subtitle, zero-filled index and image. newInstance sets the page
 * data directly on the fragment. onViewCreated prefers a copy restored from saved state and then
 * fills the views. onSaveInstanceState writes the data back under the same key, so a fragment
 * recreated by the system, whose field starts as null, can still show its page.
 */
package com.galvadex.lineadirecta.dialog.tutorial

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.toZeroFill
import com.galvadex.lineadirecta.inject.generateFragmentModule
import es.babel.easymvvm.android.ui.EmaBaseFragment
import org.kodein.di.Kodein

class SliderDialogPageViewFragment : EmaBaseFragment() {

    private val ZERO_DIGITS = 2

    override val layoutId = R.layout.dialog_slider_page

    var data: SliderDialogData.SliderDialogPageData? = null

    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module {
        return generateFragmentModule()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored value takes precedence over the field. On a fresh instance there is no
        // bundle, so the value set by newInstance stays.
        data =
            savedInstanceState?.getSerializable("ARG_VERIFICATION_TUTORIAL_DATA") as? SliderDialogData.SliderDialogPageData
                ?: data
        setupData()
    }

    private fun setupData() {
        // When data is null, none of the four views is touched.
        data?.let {
            requireView().findViewById<TextView>(R.id.tvDialogSliderPageTitle).text =
                it.title
            requireView().findViewById<TextView>(R.id.tvDialogSliderPageMessage).text =
                it.subtitle
            requireView().findViewById<TextView>(R.id.tvDialogSliderPageIndex).text =
                it.index.toZeroFill(ZERO_DIGITS)

            requireView().findViewById<ImageView>(R.id.ivDialogSliderPage)
                .setImageResource(it.iconRes)
        }
    }

    /**
     * This uses the same key that onViewCreated reads. A null data value is stored as null and
     * falls back to the field on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("ARG_VERIFICATION_TUTORIAL_DATA", data)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun newInstance(data: SliderDialogData.SliderDialogPageData): SliderDialogPageViewFragment {
            val fragment = SliderDialogPageViewFragment()
            fragment.data = data
            return fragment
        }
    }
}
