package com.galvadex.lineadirecta.ui.reports

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.model.ReportTypePresModel
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

/**
 * Adaptador para los items del listado de los tipos de partes que pueden ser informados. Con esto se establecen
 * los datos a un item y una navegacion al momento de preionarla.
 * @param listItems lista de items del tipo ReportTypePresModel que se establecera en la lista de la pantalla
 *
 * @param viewModel Es la que se utiliza para realizar la navegación de los eventos click
 */
class ReportTypeAdapter(
    override val listItems: List<ReportTypePresModel>,
    private val viewModel: ReportTypeViewModel
) : EmaRecyclerAdapter<ReportTypePresModel>() {

    override val layoutItemId: Int?
        get() = R.layout.item_report_type

    override fun View.bind(item: ReportTypePresModel, viewType: Int) {
        // The icon is set as the background, not as the image source.
        findViewById<ImageView>(R.id.ivReportType).background = item.icon
        findViewById<TextView>(R.id.tvReportTypeItemTitle).text = item.title
        findViewById<TextView>(R.id.tvReportTypeItemDescription).text = item.description
        // The listener is reset on every bind, so a recycled view navigates with the type ID of
        // its current item.
        setOnClickListener { viewModel.onActionNavigate(item.reportTypeID) }

        // Colours are only overridden in dark mode. Otherwise the colours from the layout apply.
        if (context.isDarkMode()) {
            findViewById<TextView>(R.id.tvReportTypeItemTitle).setTextColor(context.getColor(R.color.white))
            findViewById<TextView>(R.id.tvReportTypeItemDescription).setTextColor(context.getColor(R.color.davidGray))
        }
    }
}
