/*
 * Screen state for attaching documents: the grid items, the chosen kind and its options, the
 * comments, and the picture-flow flags. takePicture asks for a single picker launch, and
 * itemToModify is the grid index to replace, or null to insert.
 */
package com.galvadex.lineadirecta.ui.reports.documentation

import com.galvadex.lineadirecta.domain.model.ReportDocumentationSpinnerTypeModel
import es.babel.easymvvm.core.state.EmaBaseState

data class ReportDocumentationState(
    val oneVehicle: Boolean = true,
    val dgs: String = "",
    // Starts with only the "add document" button item
    val images: List<DocumentModel> = mutableListOf(DocumentModel("", DocumentModel.ITEM_BUTTON)),
    val takePicture: Boolean = false,
    val kindOfDocument: ReportDocumentationSpinnerTypeModel? = null,
    val options: List<ReportDocumentationSpinnerTypeModel>,
    val comments: String = "",
    val itemToModify: Int? = null
) : EmaBaseState
