/*
 * Shows one collaborator page by reading the collaborator from its arguments, setting the name
 * text, and loading the light or dark icon into the image view with Glide. The item is read
 * lazily, so the arguments must be set before the view is created, as CollaboratorsAdapter does
 * when it builds each fragment.
 */
package com.galvadex.lineadirecta.ui.suma.colaborators

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.ResponseCollaboratorsModel
import com.galvadex.lineadirecta.inject.generateFragmentModule
import com.galvadex.lineadirecta.inject.GlideApp
import com.galvadex.lineadirecta.isDarkMode
import es.babel.easymvvm.android.ui.EmaBaseFragment
import org.kodein.di.Kodein

class CollaboratorsFragment : EmaBaseFragment() {

    companion object {
        const val ARG_COLLABORATOR = "collaborator"
    }


    // Falls back to an empty collaborator when no argument was passed
    private val item: ResponseCollaboratorsModel.CollaboratorModel by lazy {
        arguments?.getSerializable(ARG_COLLABORATOR) as? ResponseCollaboratorsModel.CollaboratorModel
            ?: ResponseCollaboratorsModel.CollaboratorModel()
    }


    override val layoutId: Int = R.layout.fragment_suma_collaborators

    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module = generateFragmentModule(
        this
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The app's dark-mode check decides which URL field is loaded. Only one of the two is used
        // each time the view is created.
        val imageUrl = if (requireContext().isDarkMode()) {
            item.iconDarkMode
        } else {
            item.icon
        }

        val textViewNmame = view.findViewById<TextView>(R.id.tvCollaboratorsName)
        textViewNmame.text = item.name
        // fitCenter scales the image to fit inside the ImageView while keeping its aspect ratio.
        GlideApp.with(requireContext()).load(imageUrl).fitCenter()
            .into(requireView().findViewById<ImageView>(R.id.ivCollaborators))
    }
}
