/*
 * Shows a policy's documents in three vertical lists (conditioned documents, other documents and
 * documents awaiting digital signature) and sends every tap to the view model. State comes from
 * two sides. The parent hands over a DocumentationDetailState through updateData, and the view
 * model pushes DocumentationDownloadState into onNormal. When that state carries reloaded lists or
 * documents to sign, it is kept in dataState and reported back to the parent through
 * DocumentationLogicInterface. onAlternative turns numbered events from the view model into
 * loading, legal-advice, error and digital-signature dialogs, and their listeners call back into
 * the view model. Taps do nothing until onInitializedWithToolbarsManagement has stored the view
 * model, because every callback goes through the nullable vm.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.dialog.digital_sign.DigitalSignDialog
import com.galvadex.lineadirecta.dialog.info.InfoDialogData
import com.galvadex.lineadirecta.dialog.info.InfoDialogListener
import com.galvadex.lineadirecta.dialog.legalAdvice.LegalAdviceDialogData
import com.galvadex.lineadirecta.dialog.legalAdvice.LegalAdviceDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.CellDownload
import com.galvadex.lineadirecta.domain.model.DocumentToSignModel
import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.navigation.UpdateDocumentationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationLogicInterface
import com.galvadex.lineadirecta.ui.documentation.detail.adapter.DocumentationDetailInterface
import com.galvadex.lineadirecta.ui.documentation.download.adapter.DocumentationToSignAdapter
import com.galvadex.lineadirecta.ui.documentation.download.adapter.DownloadCondicionedDocumentationAdapter
import com.galvadex.lineadirecta.ui.documentation.download.adapter.DownloadDocumentationAdapter
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * Also implements DocumentationDetailInterface, so the parent can push its detail state in through
 * updateData.
 */
class DocumentationDownloadViewFragment :
    BaseToolbarsFragment<DocumentationDownloadState, DocumentationDownloadViewModel, UpdateDocumentationNavigator.Navigation>(),
    DocumentationDetailInterface {
    override val inputStateKey = DocumentationDownloadState::class.java.name
    override val viewModelSeed by instance<DocumentationDownloadViewModel>()
    override val navigator by instance<UpdateDocumentationNavigator>()
    override fun getFragment(): DocumentationDownloadViewFragment = this
    override val layoutId = R.layout.documentation_detail_download_fragment
    private val loadingDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val downloadingDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val legalAdviceDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_LEGAD_ADVICE")
    private val upsssDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_INFO")
    private val digitalSignDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_DIGITAL_SIGN")
    private val phoneLayoutManager: PhoneListManager by instance()
    private val phonesManager: PhoneListManager by instance()
    /**
     * Set in onInitializedWithToolbarsManagement; until then every vm?. call in the listeners and
     * callbacks is dropped.
     */
    private var vm: DocumentationDownloadViewModel? = null

    /**
     * Returns null when the parent does not implement DocumentationLogicInterface, which makes the
     * forceUpdate calls in onNormal no-ops.
     */
    private fun getParentLogic(): DocumentationLogicInterface? {
        return parentFragment as? DocumentationLogicInterface
    }

    /**
     * data is the detail state from the parent; dataState is the last download state that carried
     * reloaded lists or documents to sign.
     */
    private var data: DocumentationDetailState? = null
    private var dataState: DocumentationDownloadState? = null
    /**
     * Records an analytics event for the server error and returns false without doing anything
     * else here.
     */
    override fun onError(error: Throwable): Boolean {
        vm?.onServerErrorAnalyticDocumentationDownload()
        return false
    }

    /**
     * Anything that is not a DocumentationDetailState, null included, is ignored. The state is
     * stored on the fragment as well as on vm, because vm may still be null at this point.
     */
    override fun updateData(data: Any?) {
        (data as? DocumentationDetailState)?.let { detailState ->
            vm?.data = detailState
            this.data = detailState
        }
    }


    override fun onResume() {
        super.onResume()
        // Closes loading and signing dialogs that may still be open when the screen comes back to
        // the front.
        hideDialogs()
    }

    override fun onInitializedWithToolbarsManagement(
        viewModel: DocumentationDownloadViewModel,
        mainToolbarViewModel: MainToolbarsViewModel,
    ) {
        vm = viewModel
        // Hands over the detail state that updateData may have stored before the view model
        // existed.
        viewModel.data = data
        setupRecycler()
    }

    /**
     * Event type numbers sent by the view model: 1 and 2 show the loading dialog with different
     * texts, 3 legal advice, 4 the error info, and 5 to 7 the digital-signature dialogs.
     */
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            1 -> {
                val message = getString(R.string.dialog_loading_message_download)
                loadingDialog.show(LoadingDialogData(message))
            }

            2 -> {
                val title = getString(R.string.dialog_loading_title)
                loadingDialog.show(LoadingDialogData(title))
            }

            3 -> {
                showLegalAdviceDialog(data.extraData)
            }

            4 -> {
                showUpsDialog(data.extraData)
            }

            5 -> {
                // Types 5 to 7 are dropped when vm is still null.
                vm?.let { viewModel ->
                    showDigitalSignStartDialog(
                        viewModel,
                        dataState,
                        this.data
                    )
                }
            }

            6 -> {
                vm?.let { viewModel ->
                    showDigitalSignDialog(
                        viewModel,
                        data.extraData,
                        this.data
                    )
                }
            }

            // extraData must be a Pair here; its two parts become the format arguments of the
            // email-sent message, and any other type throws ClassCastException.
            7 -> {
                vm?.let { viewModel ->
                    showDigitalSignEmailSent(
                        viewModel,
                        dataState,
                        data.extraData as Pair<*, *>
                    )
                }
            }
        }
    }

    /**
     * Each list gets a vertical LinearLayoutManager. Any scroll-state change hides the info popup,
     * because the popup sits at a fixed y position and would no longer line up with its row.
     */
    private fun setupRecycler() {
        // CONDICIONADOS
        requireView().findViewById<RecyclerView>(R.id.rvDownloadCondicionedDocumentation).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvDownloadCondicionedDocumentation)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    vm?.onHideInfoDialog()
                }
            })

        requireView().findViewById<RecyclerView>(R.id.rvDownloadDocumentation).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvDownloadDocumentation)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    vm?.onHideInfoDialog()
                }
            })

        // DIGITAL
        requireView().findViewById<RecyclerView>(R.id.rvDownloadDocumentationToSign).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvDownloadDocumentationToSign)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    vm?.onHideInfoDialog()
                }
            })
    }

    /**
     * Runs for every normal state; the help text and the info popup are rebuilt each time.
     */
    override fun onNormal(data: DocumentationDownloadState) {
        setInfoText()
        // Only a state with listaDocsOtros present and forceReload set is kept in dataState and
        // pushed to the parent and the view model.
        if (data.beanListadoDocumentos?.listaDocsOtros !== null && data.forceReload == true) {
            dataState = data
            getParentLogic()?.forceUpdateDownloadDocumentation(data)
            vm?.updateDocumentation(data.beanListadoDocumentos)
        }


        // Order of sources for conditioned documents: a non-empty list in dataState first, then
        // the incoming state when the detail state has none, otherwise the detail state. For
        // example, with dataState null and two conditioned documents in the detail state, the
        // detail state's bean is used even if the incoming state has its own list.
        val condicionedData = if (!dataState?.beanListadoDocumentos?.listaDocumentosCondicionados.isNullOrEmpty()) {
            dataState?.beanListadoDocumentos
        } else if (this.data?.beanListadoDocumentos?.listaDocumentosCondicionados.isNullOrEmpty()) {
            data.beanListadoDocumentos
        } else {
            this.data?.beanListadoDocumentos
        }

        initializeConditionedRecycler(condicionedData)

        // Same order of sources as above, applied to listaDocsOtros.
        val mainData = if (!dataState?.beanListadoDocumentos?.listaDocsOtros.isNullOrEmpty()) {
            dataState?.beanListadoDocumentos
        } else if (this.data?.beanListadoDocumentos?.listaDocsOtros.isNullOrEmpty()) {
            data.beanListadoDocumentos
        } else {
            this.data?.beanListadoDocumentos
        }
        initializeDocumentRecycler(mainData)

        // Documents to sign are kept in dataState and sent to the parent and the view model
        // whenever the incoming state has them.
        if (data.documentsToSign != null) {
            dataState = data
            getParentLogic()?.forceUpdateSignDocumentation(data)
            vm?.updateDocumentToSign(data.documentsToSign)
        }
        (data.documentsToSign ?: this.data?.documentsToSign)?.let { items ->
            requireView().findViewById<RecyclerView>(R.id.rvDownloadDocumentationToSign).adapter =
                DocumentationToSignAdapter(
                    items.sortedBy { it.isExpired.not() }.toMutableList(),
                    { position ->
                        vm?.onHideInfoDialog()
                        // The popup is hidden before it is shown, so at most one row's popup is
                        // requested at a time.
                        vm?.onShowInfoDialog(position)
                    },
                    { document ->
                        vm?.onActionDigitalSignStart(document, this.data)
                    },
                    { document ->
                        vm?.onActionDigitalSignDownload(document, dataState, this.data)
                    }
                )
        }

        // Done after the lists are rebuilt, so the popup reflects this state's infoDialog.
        setInfoDialog(data)

        // Every normal state closes the loading and signing dialogs, since reaching one means the
        // pending action has finished.
        hideDialogs()
    }

    /**
     * Draws the sign info popup inside frameLayout when infoDialog.visibility is true and empties
     * the frame otherwise.
     */
    private fun setInfoDialog(data: DocumentationDownloadState) {
        if (data.infoDialog.visibility) {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // The starting values do not matter; getLocationOnScreen overwrites both entries.
            val array = intArrayOf(0, 1)
            requireView().findViewById<FrameLayout>(R.id.frameLayout).getLocationOnScreen(array)
            // Turns the screen y into a margin inside the frame: a yPosition of 900 with the
            // frame's top at 300 gives a topMargin of 600.
            params.topMargin = data.infoDialog.yPosition - array[1]

            val infoDialog = LayoutInflater.from(requireContext())
                .inflate(R.layout.view_digital_sign_pop_up, null, false)


            // Clears the previous popup so the frame never holds more than one.
            requireView().findViewById<FrameLayout>(R.id.frameLayout).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.frameLayout).addView(
                infoDialog,
                params
            )

            infoDialog
                .findViewById<ImageView>(R.id.ivDigitalSignPopUpClose).setOnClickListener {
                    vm?.onHideInfoDialog()
                }
        } else {
            requireView().findViewById<FrameLayout>(R.id.frameLayout).removeAllViews()
        }
    }

    /**
     * Builds the help text ending with the support phone. HOME policies use the home number; any
     * other type, or a null policy, uses the motor number.
     */
    private fun setInfoText() {
        val policyType = data?.police?.type
        val phone = phonesManager.getPhone(
            if (policyType == PoliceModel.Type.HOME) {
                PhoneListEnum.POLIZAS_HOGAR_UPSS
            } else {
                PhoneListEnum.POLIZAS_MOTOR_UPSS
            }
        )
        val textAsSpan = SpannableString(
            getString(R.string.documents_download_help) + " " + phone + "."
        )
        // Styles the text from the first occurrence of the phone through to the end, so the phone
        // and the closing period get the DigitalSignPhone style.
        textAsSpan.setSpan(
            TextAppearanceSpan(
                requireContext(),
                R.style.DigitalSignPhone
            ),
            textAsSpan.indexOf(phone),
            textAsSpan.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        requireView().findViewById<TextView>(R.id.textHelp).text = textAsSpan

        // Tapping the help text passes the same phone string to the view model.
        requireView().findViewById<TextView>(R.id.textHelp).setOnClickListener {
            vm?.onActionInfoText(phone)
        }
    }

    /**
     * Only these three providers are hidden; the legal-advice and error dialogs are closed by
     * their own listeners.
     */
    private fun hideDialogs() {
        loadingDialog.hide()
        downloadingDialog.hide()
        digitalSignDialog.hide()
    }

    /**
     * When the bean or its conditioned list is null, the current adapter stays in place. Otherwise
     * a new adapter is built over a mutable copy of the list.
     */
    private fun initializeConditionedRecycler(data: BeanListadosDocumentosDescargaEnvioModel?) {
        data?.listaDocumentosCondicionados?.let { list ->
            requireView().findViewById<RecyclerView>(R.id.rvDownloadCondicionedDocumentation).adapter =
                DownloadCondicionedDocumentationAdapter(
                    list.toMutableList(),
                    { document ->
                        vm?.postDownloadConditionedPDF(document, dataState, this.data)
                    }
                )
            requireView().findViewById<RecyclerView>(R.id.rvDownloadCondicionedDocumentation).adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Unlike the conditioned list, a null bean or list sets the adapter to null, which empties
     * this list.
     */
    private fun initializeDocumentRecycler(data: BeanListadosDocumentosDescargaEnvioModel?) {
        requireView().findViewById<RecyclerView>(R.id.rvDownloadDocumentation).adapter =
            data?.listaDocsOtros?.toMutableList()?.let {
                DownloadDocumentationAdapter(
                    it,
                    { document ->
                        if (document.listaEnviadosModel !== null) {
                            vm?.postRecoveryPDF(document, dataState, this.data)
                        } else if (document.cellType == CellDownload.GREEN_CARD) {
                            vm?.onGreenCardClicked(document)
                        } else if (document.cellType == CellDownload.SIGNED) {
                            vm?.downloadDocument(document)
                        } else {
                            vm?.postDownloadPDF(document, dataState, this.data)
                        }
                    },
                    { document ->
                        vm?.navigateToConfirmDirection(document, dataState, this.data)
                        vm?.analyticsItemFriendlyPart(document.name ?: "")
                    }
                )
            }
        requireView().findViewById<RecyclerView>(R.id.rvDownloadDocumentation).adapter?.notifyDataSetChanged()
    }

    /**
     * extraData must be a DocumentationDownloadModel and the host activity a
     * MainToolbarsViewActivity, or the casts throw. The checkbox state is kept per policy ref in
     * the activity's controlLegalTerms map and defaults to false. With no ref the change is not
     * stored, but the analytics event is still sent.
     */
    private fun showLegalAdviceDialog(extraData: Any?) {
        legalAdviceDialog.show(
            LegalAdviceDialogData(
                downloadItem = extraData as DocumentationDownloadModel,
                currentEnabled = (activity as MainToolbarsViewActivity).controlLegalTerms[data?.police?.ref] ?: false,
                stateChanged = { checked ->
                    data?.police?.ref?.let { policeRef ->
                        (activity as MainToolbarsViewActivity).controlLegalTerms[policeRef] =
                            checked
                    }
                    vm?.analyticsGreenCardReaded()
                }
            )
        )

        // Confirm downloads the item only when it is non-null; the green-card download analytics
        // and the hide run either way.
        legalAdviceDialog.setDialogListener(
            object : LegalAdviceDialogListener {
                override fun onCancelClicked() {
                    legalAdviceDialog.hide()
                }

                override fun onConfirmClicked(item: DocumentationDownloadModel?) {
                    item?.let { vm?.postDownloadPDF(it, dataState, data) }
                    vm?.analyticsGreenCardDownload()
                    legalAdviceDialog.hide()
                }

                override fun onMoreInfoClicked() {
                    vm?.onGreenCardMoreInfoClicked()
                }

                override fun onBackPressed() {
                    legalAdviceDialog.hide()
                }
            }
        )
    }

    /**
     * extraData must be a PoliceModel.Type. When isPenelope() is true the motor number is used for
     * every type. Otherwise CAR and MOTORBIKE use the motor number and HOME the home number. The
     * chosen number fills both placeholders of the error message.
     */
    private fun showUpsDialog(extraData: Any?) {
        val type = extraData as PoliceModel.Type
        val upssNumber = if (isPenelope()) {
            phoneLayoutManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
        } else when (type) {
            PoliceModel.Type.CAR, PoliceModel.Type.MOTORBIKE -> phoneLayoutManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
            PoliceModel.Type.HOME -> phoneLayoutManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
        }
        upsssDialog.show(
            InfoDialogData(
                message = getString(R.string.green_card_error_text, upssNumber, upssNumber),
                image = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_megaphone
                ),
                imageSize = 80,
                showCross = false,
                accept = resources.getString(R.string.accept)
            )
        )

        upsssDialog.setDialogListener(
            object : InfoDialogListener {
                override fun onCancelClicked() {
                    upsssDialog.hide()
                }

                override fun onBackPressed() {
                    upsssDialog.hide()
                }
            }
        )
    }

    /**
     * The cast to DocumentToSignModel happens only when confirm is tapped. The secondary button
     * does nothing in this dialog.
     */
    private fun showDigitalSignDialog(
        viewModel: DocumentationDownloadViewModel,
        extraData: Any?,
        data: DocumentationDetailState?
    ) {
        digitalSignDialog.show(
            DigitalSignDialog.Data(
                title = getString(R.string.digital_sign_dialog_title),
                message = getString(R.string.digital_sign_dialog_message),
                accept = getString(R.string.accept)
            )
        )

        digitalSignDialog.setDialogListener(
            object : DigitalSignDialog.Listener {
                override fun onConfirmClicked() {
                    viewModel.onActionDigitalSignDialogConfirm(extraData as DocumentToSignModel, data)
                }

                override fun onSecondaryConfirmClicked() {

                }

                override fun onCancelClicked() {
                    viewModel.onActionDigitalSignDialogCancel()
                }

                override fun onBackPressed() {
                    viewModel.onActionDigitalSignDialogCancel()
                }
            }
        )
    }

    /**
     * Uses the default dialog data and offers three outcomes: start signing, download instead, or
     * cancel. Back counts as cancel. dataState and data are the values passed in when the dialog
     * is shown, not read again at tap time.
     */
    private fun showDigitalSignStartDialog(
        viewModel: DocumentationDownloadViewModel,
        dataState: DocumentationDownloadState?,
        data: DocumentationDetailState?
    ) {
        digitalSignDialog.show(DigitalSignDialog.Data())

        digitalSignDialog.setDialogListener(
            object : DigitalSignDialog.Listener {
                override fun onConfirmClicked() {
                    viewModel.onActionDigitalSignStartDialogConfirm(data)
                }

                override fun onSecondaryConfirmClicked() {
                    viewModel.onActionDigitalSignStartDialogDownload(dataState, data)
                }

                override fun onCancelClicked() {
                    viewModel.onActionDigitalSignStartDialogCancel()
                }

                override fun onBackPressed() {
                    viewModel.onActionDigitalSignStartDialogCancel()
                }
            }
        )
    }

    /**
     * The Pair parts are inserted into the message in order, first then second. Accept passes the
     * captured dataState on; the secondary button does nothing.
     */
    private fun showDigitalSignEmailSent(
        viewModel: DocumentationDownloadViewModel,
        dataState: DocumentationDownloadState?,
        data: Pair<*, *>
    ) {
        digitalSignDialog.show(
            DigitalSignDialog.Data(
                title = getString(R.string.digital_sign_start_dialog_title),
                message = getString(
                    R.string.digital_sign_email_sent_dialog_message,
                    data.first,
                    data.second
                ),
                accept = getString(R.string.accept)
            )
        )

        digitalSignDialog.setDialogListener(
            object : DigitalSignDialog.Listener {
                override fun onConfirmClicked() {
                    viewModel.onActionDigitalSignEmailSentDialogAccept(dataState)
                }

                override fun onSecondaryConfirmClicked() {

                }

                override fun onCancelClicked() {
                    viewModel.onActionDigitalSignEmailSentDialogCancel()
                }

                override fun onBackPressed() {
                    viewModel.onActionDigitalSignEmailSentDialogCancel()
                }
            }
        )
    }
}
