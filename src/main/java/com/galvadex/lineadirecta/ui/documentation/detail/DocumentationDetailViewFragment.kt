/*
 * Hosts a two-tab pager, download page at index 0 and send page at index 1, driven by
 * DocumentationDetailState from the view model. On each normal state the fragment re-registers its
 * page listener. It then either builds a new adapter, on first use or when refreshPager is set, or
 * pushes the selected page's data into the existing page, and then chooses the visible tab. The
 * pages call back through DocumentationLogicInterface, and those calls go to vm, which stays null
 * until initialization.
 */
package com.galvadex.lineadirecta.ui.documentation.detail

import androidx.viewpager.widget.ViewPager
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.navigation.UpdateDocumentationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.detail.adapter.DocumentationDetailInterface
import com.galvadex.lineadirecta.ui.documentation.detail.adapter.DocumentationDetailViewPagerAdapter
import com.galvadex.lineadirecta.ui.documentation.download.DocumentationDownloadState
import com.galvadex.lineadirecta.ui.documentation.download.DocumentationDownloadViewFragment
import com.galvadex.lineadirecta.ui.documentation.send.DocumentationSendState
import com.galvadex.lineadirecta.ui.documentation.send.DocumentationSendViewFragment
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.documentation_detail_fragment.*
import org.kodein.di.generic.instance

class DocumentationDetailViewFragment :
    BaseToolbarsFragment<DocumentationDetailState, DocumentationDetailViewModel, UpdateDocumentationNavigator.Navigation>(),
    DocumentationLogicInterface {

    /**
     * Assigned in onInitializedWithToolbarsManagement; until then every vm?. call does nothing.
     */
    private var vm: DocumentationDetailViewModel? = null

    override val inputStateKey: String = DocumentationDetailState::class.java.name

    override fun onInitializedWithToolbarsManagement(
        viewModel: DocumentationDetailViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // The tabs are bound before any adapter exists; passing true lets them follow the adapter
        // that setupViewPager attaches later.
        initViewPager()
        vm = viewModel
    }

    private fun initViewPager() {
        tlDocumentationDetail.setupWithViewPager(vpDocumentationDetail, true)
    }

    override fun onNormal(data: DocumentationDetailState) {
        listenerViewPager(data)
        val listFragments = createFragmentList(data)
        // Pages are rebuilt only when nothing is attached yet or a refresh is requested; otherwise
        // the existing page fragments stay and only receive new data.
        if (vpDocumentationDetail.adapter == null || data.refreshPager) setupViewPager(data, listFragments)
        else updatePageSelected(data, data.pageSelected.index)
        selectViewPagerPage(data, data.refreshPager)
        hideLoadingDialog()
    }

    /**
     * These are the pages behind the current adapter. updatePageSelected and
     * notifySendDocumentationFinished index into this list, so it must be replaced together with
     * the adapter.
     */
    private var listFragments = emptyList<DocumentationDetailInterface>()
    private fun setupViewPager(state: DocumentationDetailState, newListFragment: List<DocumentationDetailInterface>) {
        listFragments = newListFragment
        // Without a context the adapter becomes null, so the next onNormal takes the rebuild
        // branch again.
        vpDocumentationDetail.adapter = context?.let { context ->
            DocumentationDetailViewPagerAdapter(
                childFragmentManager,
                listFragments.map { it.getFragment() }.toTypedArray(),
                context
            )
        }
        // Clearing the flag makes later states update pages in place instead of rebuilding them.
        if (state.refreshPager) vm?.resetRefreshPager()
    }

    /**
     * The tab is chosen only on the first state and on refreshes, so ordinary updates do not
     * override the user's own tab choice.
     */
    private var isFirstTime = true
    private fun selectViewPagerPage(state: DocumentationDetailState, refreshPager: Boolean) {
        if (isFirstTime || refreshPager) {
            vpDocumentationDetail.setCurrentItem(1, true)
            // With pending uploads the pager ends on page 1 (send); when there are none, or the
            // listing is null, it ends on page 0 (download).
            if (state.beanListadoDocumentos?.hayDocsSubidaPendientes == true) vpDocumentationDetail.setCurrentItem(
                1,
                true
            )
            else vpDocumentationDetail.setCurrentItem(0, true)
        }
        isFirstTime = false
    }

    private fun updatePageSelected(state: DocumentationDetailState, pageIndex: Int) {
        // Data reaches the page only once an adapter is attached; the analytics call gets the
        // index whether or not data was pushed.
        if (vpDocumentationDetail.adapter != null) state.pageSelected.data?.let { listFragments[pageIndex].updateData(it) }
        vpDocumentationDetail.adapter?.notifyDataSetChanged()
        viewModelSeed.selectDownloadOrSendFragmentAnalytic(pageIndex)
    }

    private fun createFragmentList(state: DocumentationDetailState): List<DocumentationDetailInterface> {
        val pages = obtainNormalPages()
        // The index must be 0 or 1, because obtainNormalPages returns exactly two pages.
        state.pageSelected.data?.let {
            pages[state.pageSelected.index].updateData(it)
        }
        return pages
    }

    override val viewModelSeed: DocumentationDetailViewModel by instance()

    override val navigator: UpdateDocumentationNavigator by instance()

    override val layoutId: Int = R.layout.documentation_detail_fragment

    /**
     * List order fixes the tab indices used throughout.
     */
    private fun obtainNormalPages() = listOf<DocumentationDetailInterface>(
        DocumentationDownloadViewFragment(),
        DocumentationSendViewFragment()
    )

    override fun onAlternative(data: EmaExtraData) {
        // Only the loading type is handled; other alternative types are ignored.
        when (data.type) {
            loadingType -> showLoadingDialog()
        }
    }

    override fun onError(error: Throwable): Boolean {
        // Any error closes the loading dialog so it does not stay up.
        hideLoadingDialog()
        vm?.onServerErrorAnalyticDocumentationDetail()
        return false
    }

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private fun listenerViewPager(
        state: DocumentationDetailState
    ) {
        // The old listener is removed first so repeated onNormal calls do not stack listeners; the
        // new one captures the latest state.
        pageChangeListener?.let { vpDocumentationDetail.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Swipes and tab taps push that captured state's data into the page at the new
                // position.
                updatePageSelected(state, position)
            }
        }
        pageChangeListener?.let { vpDocumentationDetail.addOnPageChangeListener(it) }
    }

    private val loadingType = DocumentationDetailViewModel.SHOW_DIALOG_LOADING
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private fun showLoadingDialog() {
        val title = getString(R.string.dialog_loading_title)
        loadingDialog.show(LoadingDialogData(title))
    }

    private fun hideLoadingDialog() = loadingDialog.hide()

    override fun forceUpdateSendDocumentation(data: DocumentationSendState) {
        vm?.forceUpdateData(data)
    }

    override fun forceUpdateDownloadDocumentation(data: DocumentationDownloadState) {
        vm?.forceUpdateDataFromDownload(data)
    }

    override fun forceUpdateSignDocumentation(data: DocumentationDownloadState) {
        vm?.forceUpdateDigitalSign(data)
    }

    override fun notifySendDocumentationFinished() {
        // The current state is read back from the view model; the result is null if it is not a
        // DocumentationDetailState.
        val data = vm?.checkDataState { it } as? DocumentationDetailState
        // The tab switch also runs when the stored index has no page, because getOrNull then
        // yields null.
        data?.pageSelected?.data?.let { dataFragmentSelected ->
            listFragments.getOrNull(data.pageSelected.index)?.updateData(dataFragmentSelected)
        } ?: run {
            // Sin página que actualizar, se cambia de pestaña para forzar la recarga
            vpDocumentationDetail.setCurrentItem(0, true)
            // Ending on index 1 leaves the send tab showing.
            vpDocumentationDetail.setCurrentItem(1, true)
        }
    }
}
