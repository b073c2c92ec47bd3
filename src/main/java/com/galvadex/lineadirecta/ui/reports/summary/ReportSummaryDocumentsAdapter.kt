/*
 * Fills one summary row per document with its start date, its comment, a localized type label, and
 * an attachment title built from that label and the file format. The label is chosen by matching
 * docTypeCod against DocType constants and is fetched from resourceManager. Tapping the attachment
 * title passes the bound document to the listener that the host supplies.
 */
package com.galvadex.lineadirecta.ui.reports.summary

import android.view.View

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.DocumentModel
import com.galvadex.lineadirecta.domain.model.DocumentModel.DocType

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

import kotlinx.android.synthetic.main.item_report_summary_document.view.*

class ReportSummaryDocumentsAdapter(
    override val listItems: List<DocumentModel>,
    private val resourceManager: ResourceManager,
    private val onItemClickListener: ReportSummaryDocumentsListener
) : EmaRecyclerAdapter<DocumentModel>() {

    override val layoutItemId: Int? = R.layout.item_report_summary_document

    override fun View.bind(item: DocumentModel, viewType: Int) {
        // The start date is shown exactly as stored; no formatting happens here.
        tvReportSummaryBodyDocumentationDocumentTimestamp.text = item.dateStart
        if (item.comments == "") {
            tvReportSummaryBodyDocumentationDocumentCommentAnswer.text = ""
        } else {
            tvReportSummaryBodyDocumentationDocumentCommentAnswer.text = item.comments
        }
        // Starting empty means a code that no branch matches leaves the title blank; with
        // formatDesc "pdf" the attachment title would then read ".pdf".
        var docType = ""
        // Each listed code maps to exactly one resourceManager getter, so a new DocType value
        // needs its own branch here or its label stays blank.
        when (item.docTypeCod) {
            DocType.ACCIDENT_DECLARATION -> {
                docType = resourceManager.getReportDocumentationOptionsToChoosenoAccidentDeclaration()
            }
            DocType.DRIVING_LICENSE -> {
                docType = resourceManager.getReportDocumentationOptionsToChooseDrivingLicense()
            }
            DocType.PURCHASING_BUDGET -> {
                docType = resourceManager.getReportDocumentationOptionsToChoosePurchasingBudget()
            }
            DocType.OWNERSHIP_PROOF -> {
                docType = resourceManager.getReportDocumentationOptionsToChooseOwnershipProof()
            }
            DocType.BILL -> {
                docType = resourceManager.getReportDocumentationOptionsToChooseBill()
            }
            DocType.ACCESORIES_BILL -> {
                docType = resourceManager.getReportDocumentationOptionsToChooseBillAccesories()
            }
            DocType.SINISTER_PICTURES -> {
                docType = resourceManager.getReportDocumentationOptionsToChooseSinsisterPictures()
            }
            DocType.VEHICLE_DAMAGES -> {
                docType = resourceManager.getReportDocumentationOptionsToChooseVehicleDamages()
            }
            DocType.FRIENDLY_DECLARATION -> {
                docType = resourceManager.getReportDocumentationOptionsToChooseFriendlyDeclaration()
            }
            DocType.WITNESS_DECLARATION -> {
                docType = resourceManager.getReportDocumentationOptionsToChooseWitnessDeclaration()
            }
            DocType.CROWDED -> {
                docType = resourceManager.getReportDocumentationOptionsToChooseCrowded()
            }
            DocType.COMPLAINT -> {
                docType = resourceManager.getReportDocumentationOptionsToChooseComplaint()
            }
            DocType.COUNTER_COMPLAINT -> {
                docType = resourceManager.getReportDocumentationOptionsToChooseCounterComplaint()
            }
            DocType.JUDICIAL_DOCUMENTATION -> {
                docType = resourceManager.getReportDocumentationOptionsToChooseJudicialDocumentation()
            }
            DocType.PERFOMANCES -> {
                docType = resourceManager.getReportDocumentationOptionsToChoosePerfomances()
            }
            DocType.OTHER -> {
                // OTHER reuses getDamageOther rather than a getter from the documentation-options
                // group.
                docType = resourceManager.getDamageOther()
            }
            DocType.MEDICAL_REPORT -> {
                docType = resourceManager.getReportDocumentationOptionsToChooseMedicalReport()
            }
            DocType.CLIENT_INJURIES -> {
                docType = resourceManager.getReportDocumentationOptionsToChooseClientInjuries()
            }
            else -> {}
        }
        tvReportSummaryBodyDocumentationDocumentTitle.text = docType
        // Label and format are joined with a dot, so label "Bill" with formatDesc "pdf" shows
        // "Bill.pdf".
        tvReportSummaryBodyDocumentationDocumentAttachedTitle.text = docType + "." + item.formatDesc
        // Only the attachment title is clickable; the listener is replaced on every bind, so a
        // recycled row always reports the document it currently shows.
        tvReportSummaryBodyDocumentationDocumentAttachedTitle.setOnClickListener { onItemClickListener.onDocumentItemClicked(item) }
    }
}
