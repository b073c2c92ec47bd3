/*
 * Renders one tutorial page into a layout that both pages share. newInstance stores the page,
 * policies and collaborators in the arguments, and lazy properties read them back when
 * onViewCreated first needs them. The first page fills the title, the subtitle and a phone image;
 * the second fills the title and subtitle and sets up two auto-scrolling rows of brand logos.
 * onResume starts auto scrolling on both rows each time the page resumes.
 */
package com.galvadex.lineadirecta.ui.suma.tutorial

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.ResponseCollaboratorsModel
import com.galvadex.lineadirecta.inject.generateFragmentModule
import com.galvadex.lineadirecta.utils.fromHtml
import com.galvadex.lineadirecta.widget.AutoScrollRecyclerView

import es.babel.easymvvm.android.ui.EmaBaseFragment

import org.kodein.di.Kodein

/**
 * Built with newInstance, whose arguments the framework keeps when it recreates the page.
 */
class SumaTutorialPageFragment : EmaBaseFragment() {
    /**
     * requireArguments throws if the fragment was not built through newInstance, and the cast
     * assumes the stored value is a SumaTutorialPage.
     */
    val page by lazy { requireArguments().getSerializable(ARG_PAGE) as SumaTutorialAdapter.SumaTutorialPage }
    @Suppress("UNCHECKED_CAST")
    val polices by lazy { arguments?.getSerializable(ARG_POLICES) as? List<PoliceModel> ?: listOf() }
    @Suppress("UNCHECKED_CAST")
    private val collaboratorsList by lazy {
        arguments?.getSerializable(ARG_COLLABORATORS) as? List<ResponseCollaboratorsModel.CollaboratorModel> ?: listOf()
    }

    override val layoutId: Int
        get() = R.layout.fragment_suma_tutorial_page

    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module {
        return generateFragmentModule(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The when covers both enum values exhaustively, so adding a page value needs a new branch
        // here.
        when (page) {
            SumaTutorialAdapter.SumaTutorialPage.FIRST_PAGE -> createFirstPage()
            SumaTutorialAdapter.SumaTutorialPage.SECOND_PAGE -> createSecondPage()
        }
    }

    /**
     * Runs on each resume for both pages, although this class sets no adapter on these rows for
     * the first page.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<AutoScrollRecyclerView>(R.id.rvSumaTutorialBrandLogoTop).startAutoScroll()
        requireView().findViewById<AutoScrollRecyclerView>(R.id.rvSumaTutorialBrandLogoBottom).startAutoScroll()
    }

    private fun createFirstPage() {
        requireView().findViewById<TextView>(R.id.tvSumaTutorialTitle).text =
            getString(R.string.suma_tutorial_first_page_title)
        // Only exactly one policy gets a personalised subtitle: a home shows its name and town
        // plus its province, and a vehicle shows its brand and model plus its plate. Zero or
        // several policies get the generic text, and a single policy of any other type leaves the
        // subtitle null.
        val description = if (polices.size == 1) {
            when (val police = polices.first()) {
                is PoliceHomeModel -> {
                    getString(
                        R.string.suma_tutorial_first_page_description_one_police,
                        "${police.address.name} ${police.address.town}",
                        police.address.province
                    ).fromHtml()
                }
                is PoliceVehicleModel -> {
                    getString(
                        R.string.suma_tutorial_first_page_description_one_police,
                        "${police.brand} ${police.model}",
                        police.plate
                    ).fromHtml()
                }
                else -> null
            }
        } else {
            getString(R.string.suma_tutorial_first_page_description_polices)
                .fromHtml()
        }
        requireView().findViewById<TextView>(R.id.tvSumaTutorialSubtitle).text = description

        // Shown here because the layout is shared and the second page hides this same view.
        requireView().findViewById<ImageView>(R.id.ivSumaTutorialLogo).isVisible = true
        requireView().findViewById<ImageView>(R.id.ivSumaTutorialLogo).setImageDrawable(requireContext().getDrawable(R.drawable.suma_tutorial_phone))
    }

    private fun createSecondPage() {
        if (collaboratorsList.isEmpty()) {
            requireView().findViewById<ImageView>(R.id.ivSumaTutorialLogo).isGone = true
        }

        requireView().findViewById<TextView>(R.id.tvSumaTutorialTitle).text =
            getString(R.string.suma_tutorial_second_page_title)
        requireView().findViewById<TextView>(R.id.tvSumaTutorialSubtitle).text =
            getString(R.string.suma_tutorial_second_page_description).fromHtml()

        // Hides the single logo whatever the collaborator count, so the second page shows only the
        // brand rows.
        requireView().findViewById<ImageView>(R.id.ivSumaTutorialLogo).isGone = true

        // The top row gets revers false and the bottom row true, which sets both its reverse flag
        // and its layout order.
        setCustomRecyclerView(
            requireView().findViewById(R.id.rvSumaTutorialBrandLogoTop),
            false
        )
        setCustomRecyclerView(
            requireView().findViewById(R.id.rvSumaTutorialBrandLogoBottom),
            true
        )
    }

    private fun setCustomRecyclerView(rvSumaTutorialBrandLogo: AutoScrollRecyclerView, revers: Boolean) {
        if (!revers) {
            collaboratorsList.reversed().toMutableList()
        }
        rvSumaTutorialBrandLogo.isVisible = true
        rvSumaTutorialBrandLogo.setLoopEnabled(true)
        rvSumaTutorialBrandLogo.setReverse(revers)
        // The third argument is reverseLayout, so when revers is true the items are laid out from
        // the end of the row.
        rvSumaTutorialBrandLogo.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            revers
        )
        // With no collaborators the row stays visible but gets no adapter and no auto scroll.
        if (!collaboratorsList.isNullOrEmpty()) {
            // Each row gets its own adapter over a fresh copy of the list.
            rvSumaTutorialBrandLogo.adapter = SumaTutorialBrandsAdapter(
                collaboratorsList.toMutableList(),
                requireContext()
            )
            rvSumaTutorialBrandLogo.startAutoScroll()
        }
    }

    companion object {
        private const val ARG_PAGE = "page"
        private const val ARG_POLICES = "polices"
        private const val ARG_COLLABORATORS = "collaborators"

        fun newInstance(
            page: SumaTutorialAdapter.SumaTutorialPage,
            polices: List<PoliceModel>,
            collaboratorsList: List<ResponseCollaboratorsModel.CollaboratorModel>
        ) = SumaTutorialPageFragment().apply {
            // The lists are wrapped in ArrayList because bundleOf accepts only types it can store
            // and ArrayList is Serializable. The page enum is Serializable as well.
            arguments = bundleOf(
                ARG_PAGE to page,
                ARG_POLICES to ArrayList(polices),
                ARG_COLLABORATORS to ArrayList(collaboratorsList)
            )
        }
    }
}
