package com.galvadex.lineadirecta.dialog.tutorial

import android.view.View
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.widget.ViewPagerAdapter

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog

/**
 * Shows one SliderDialogPageViewFragment per page of the data in a pager. The cross cancels and
 * every page change is reported, both to a SliderDialogListener only.
 */
class SliderDialog : EmaBaseDialog<SliderDialogData>() {

    override val layoutId: Int = R.layout.dialog_slider

    override fun setupData(data: SliderDialogData, view: View) {
        val listener = dialogListener as? SliderDialogListener
        val pages = data.listPages.map { SliderDialogPageViewFragment.newInstance(it) }.toTypedArray()

        view.findViewById<ViewPager>(R.id.vpDialogSlider).apply {
            adapter = ViewPagerAdapter(childFragmentManager, pages)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    listener?.onPageSelected(position)
                }
            })
        }

        view.findViewById<ImageView>(R.id.ivDialogSliderClose).setOnClickListener {
            listener?.onCancelClicked()
        }
    }
}
