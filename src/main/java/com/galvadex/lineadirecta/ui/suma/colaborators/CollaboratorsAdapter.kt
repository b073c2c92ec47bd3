/*
 * Turns a list of collaborators into ViewPager2 pages. Each item gets its own
 * CollaboratorsFragment, built once when the adapter is constructed, with the item stored as a
 * serializable argument under ARG_COLLABORATOR.
 */
package com.galvadex.lineadirecta.ui.suma.colaborators

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galvadex.lineadirecta.domain.model.ResponseCollaboratorsModel

class CollaboratorsAdapter(
    fragment: Fragment,
    val list: List<ResponseCollaboratorsModel.CollaboratorModel>
) : FragmentStateAdapter(fragment) {

    /**
     * Page count and order follow the list exactly, and an empty list yields zero pages.
     */
    private val fragments = createFragments()

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    private fun createFragments(): List<Fragment> = list.map { item ->
        val fragment = CollaboratorsFragment()
        val bundle = Bundle().apply {
            putSerializable(CollaboratorsFragment.ARG_COLLABORATOR, item)
        }
        fragment.apply {
            arguments = bundle
        }
    }

}
