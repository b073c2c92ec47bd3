/*
 * Backs a ViewPager2 with one page per receipt, building each page as a receipt fragment that gets
 * its receipt, its index and the shared isHome flag.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume.receipt

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel

class CoverageContractResumeReceiptAdapter(
    fragment: Fragment,
    private val receiptList: List<ResponseGenericSuplementModel.Receipt>,
    private val isHome: Boolean
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = receiptList.size

    /**
     * position indexes receiptList directly, so the pager must keep it below getItemCount().
     */
    override fun createFragment(position: Int): Fragment = CoverageContractResumeReceiptFragment.newInstance(receiptList[position], position, isHome)
}
