/*
 * Fragment that draws one sinister card into four text views once its view exists. The model is
 * set as a plain field, normally through newInstance, before the view is created. A listener set
 * from outside is attached to the root view in onViewCreated, or at once by its setter if the view
 * already exists. A click sends the current model, and does nothing while data is null.
 */
package com.galvadex.lineadirecta.ui.police.cards

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.SinisterModel
import com.galvadex.lineadirecta.inject.generateFragmentModule
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.model.toPresentationModel

import es.babel.easymvvm.android.ui.EmaBaseFragment

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class SinisterDetailViewFragment: EmaBaseFragment() {

    companion object {
        fun newInstance(data: SinisterModel): SinisterDetailViewFragment {
            val fragment = SinisterDetailViewFragment()
            fragment.data = data
            return fragment
        }
    }

    val resourceManager: ResourceManager by instance()

    override val layoutId: Int = R.layout.layout_reports_pending_details

    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module = generateFragmentModule(this)

    var clickListener: ((SinisterModel) -> Unit)? = null
        set(value) {
            field = value
            view?.let { assignClickListener(it) }
        }

    var data: SinisterModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching here picks up a listener that was set before the view existed.
        assignClickListener(view)

        data?.let { data -> drawData(data)}
        // Runs after drawData, so in dark mode the accent colour overrides the title's default
        // colour.
        if (requireContext().isDarkMode()) {
            requireView().findViewById<TextView>(R.id.tvPoliceDetailCaseTitle).setTextColor(requireContext().getColor(R.color.colorAccent))
        }
    }

    private fun assignClickListener(view: View) {
        view.setOnClickListener {
            data?.let { d ->
                clickListener?.invoke(d)
            }
        }
    }


    private fun drawData(data: SinisterModel) {
        // Formats through the Kodein-injected resource manager; every lookup below uses
        // requireView, so this is only valid once the view exists.
        val uiModel = data.toPresentationModel(resourceManager)

        requireView().findViewById<TextView>(R.id.tvPoliceDetailCaseTitle).apply {
            text = uiModel.reportName
        }
        requireView().findViewById<TextView>(R.id.tvPoliceDetailCaseNumber).apply {
            text = uiModel.statementNumber
        }
        requireView().findViewById<TextView>(R.id.tvPoliceDetailDate).apply {
            text = uiModel.dateTime
        }
        requireView().findViewById<TextView>(R.id.tvPoliceDetailStatus).apply {
            text = uiModel.state
        }

    }

}
