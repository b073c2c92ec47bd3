/*
 * Shows a single tutorial image. newInstance sets the drawable id on the instance.
 * onSaveInstanceState writes the id into the bundle, so a recreated fragment can read it back in
 * onViewCreated before the image is applied.
 */
package com.galvadex.lineadirecta.ui.splash.tutorial

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.inject.generateFragmentModule
import es.babel.easymvvm.android.ui.EmaBaseFragment
import org.kodein.di.Kodein

class TutorialDetailViewFragment : EmaBaseFragment() {

    /**
     * -1 marks that no image has been set yet. A restored value replaces it only when it is
     * positive.
     */
    var imageRes : Int = -1

    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module = generateFragmentModule(this)

    override val layoutId: Int = R.layout.layout_tutorial

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            val resId = it.getInt("ARG_TUTORIAL_IMAGE")
            // A saved value of 0 or less, such as the -1 default, leaves the current field
            // unchanged.
            if (resId > 0) {
                imageRes = resId
            }
        }
        setupData()
    }

    private fun setupData() {
        // view!! throws if the view does not exist yet, so this is called only from onViewCreated.
        view!!.findViewById<ImageView>(R.id.ivTutorial).setImageResource(imageRes)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("ARG_TUTORIAL_IMAGE", imageRes)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun newInstance(image : Int) : TutorialDetailViewFragment {
            val fragment = TutorialDetailViewFragment()
            fragment.imageRes = image
            return fragment
        }
    }
}
