/*
 * Feeds a ViewPager2 with tutorial pages. For each entry of list it builds one
 * SumaTutorialPageFragment up front, gives every page the same polices and collaborators, and
 * returns those prebuilt instances by position.
 */
package com.galvadex.lineadirecta.ui.suma.tutorial

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseCollaboratorsModel

class SumaTutorialAdapter(
    fragment: Fragment,
    val list: List<SumaTutorialPage>,
    val polices: List<PoliceModel>,
    private val collaboratorsList: List<ResponseCollaboratorsModel.CollaboratorModel>
) : FragmentStateAdapter(fragment) {

    /**
     * Built once at construction, so a list of [FIRST_PAGE, SECOND_PAGE] gives two fragments and
     * createFragment(1) returns the second one.
     */
    private val fragments = createFragments()

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    private fun createFragments(): List<Fragment> {
        return list.map {
            SumaTutorialPageFragment.newInstance(
                page = it,
                polices = polices,
                collaboratorsList = collaboratorsList
            )
        }
    }

    enum class SumaTutorialPage {
        FIRST_PAGE,
        SECOND_PAGE
    }
}
