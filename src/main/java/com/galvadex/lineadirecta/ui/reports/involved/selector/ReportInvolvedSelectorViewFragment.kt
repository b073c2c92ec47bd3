/*
 * Android screen that shows a report's involved items as a searchable list and forwards user
 * actions to its view model. After initialization it wires the close button, the search field and
 * the list to the view model. The view model then pushes states back: onNormal redraws the title,
 * search text and cursor, heading visibility and list, and onAlternative shows a loading dialog
 * that the next onNormal hides. The view model must be stored before the list is set up, because
 * the lazily built adapter captures it.
 */
package com.galvadex.lineadirecta.ui.reports.involved.selector

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.model.ReportInvolvedSelectorItemModel
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_report_involved_selector.*

import org.kodein.di.generic.instance

class ReportInvolvedSelectorViewFragment :
    BaseToolbarsFragment<ReportInvolvedSelectorState, ReportInvolvedSelectorViewModel, ReportInvolvedSelectorNavigator.Navigation>() {

    private lateinit var viewModel: ReportInvolvedSelectorViewModel

    override val viewModelSeed by instance<ReportInvolvedSelectorViewModel>()
    override val navigator by instance<ReportInvolvedSelectorNavigator>()
    private val loadingDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_LOADING")

    override val inputStateKey = ReportInvolvedSelectorState::class.java.name

    override val layoutId = R.layout.fragment_report_involved_selector
    /**
     * Built on first access, which is in setupRecyclers, after the lateinit viewModel has been
     * assigned. Any earlier access would throw because viewModel is not yet initialized.
     */
    private val adapter by lazy {
        ReportInvolvedSelectorAdapter(mutableListOf(), viewModel)
    }

    override fun onInitializedWithToolbarsManagement(
        viewModel: ReportInvolvedSelectorViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // Must run before setupRecyclers, since that forces the lazy adapter, which reads this
        // field.
        this.viewModel = viewModel
        setupButtons()
        setupEditables()
        setupRecyclers()
    }

    override fun onNormal(data: ReportInvolvedSelectorState) {
        // Every normal state dismisses the loading dialog that onAlternative may have shown.
        loadingDialog.hide()
        if (tvReportInvolvedSelectorTitle.text != data.title) {
            tvReportInvolvedSelectorTitle.text = data.title
        }
        // The text and cursor are restored from state, which the text watcher below fills, so the
        // field mirrors what the view model holds.
        etReportInvolvedSelectorSearch.setText(data.query)
        etReportInvolvedSelectorSearch.setCursorPosition(data.searchTextPosition)

        // Only the heading's visibility depends on showMain. The list is refreshed for either
        // value.
        if (data.showMain) {
            tvReportInvolvedSelectorHeading.visibility = View.VISIBLE
        } else {
            tvReportInvolvedSelectorHeading.visibility = View.GONE
        }

        if (tvReportInvolvedSelectorHeading.text != data.heading) {
            tvReportInvolvedSelectorHeading.text = data.heading
        }
        setListData(data.items)
    }

    override fun onSingleEvent(data: EmaExtraData) { }

    override fun onError(error: Throwable) = false

    override fun onAlternative(data: EmaExtraData) {
        loadingDialog.show(
            LoadingDialogData(
                getString(R.string.dialog_loading_title),
                getString(R.string.dialog_loading_message)
            )
        )
    }

    private fun setupButtons() {
        ivReportInvolvedSelectorClose.setOnClickListener {
            viewModel.onActionCloseClicked()
        }
    }

    private fun setupEditables() {
        etReportInvolvedSelectorSearch.setCustomEditTextType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        etReportInvolvedSelectorSearch.setCustomEditTextHint(getString(R.string.report_involved_selector_search))
        etReportInvolvedSelectorSearch.setFocusListener(View.OnFocusChangeListener { _, hasFocus ->
            viewModel.onActionSearchFocusChanged(hasFocus)
        })
        etReportInvolvedSelectorSearch.setTextWatcher(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // start + count is the offset just after the inserted text. For example, typing
                // one character at offset 3 gives start 3 and count 1, so cursor position 4 is
                // sent along with the full text.
                viewModel.onActionSearchTextChanged(s.toString(), start + count)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun afterTextChanged(s: Editable?) { }
        })

        // Cancelling only empties the field. No view model method is called directly here.
        etReportInvolvedSelectorSearch.cancelListener = {
            etReportInvolvedSelectorSearch.setText("")
        }
    }

    private fun setupRecyclers() {
        rvReportInvolvedSelectorList.layoutManager = LinearLayoutManager(requireContext())
        rvReportInvolvedSelectorList.adapter = adapter
    }

    private fun setListData(items: List<ReportInvolvedSelectorItemModel>) {
        // Converts each domain item to its presentation model and hands the whole list to the
        // adapter. An empty list is passed on unchanged.
        adapter.updateList(items.map { it.toPresentationModel() })
    }
}
