/*
 * Returns a copy of the receiver state with seven fields taken from the captured data state. Any
 * other state field keeps the receiver's value, unlike the Data1 replacer.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import kotlin.jvm.internal.Lambda

class IncludeDocumentationToSendViewModelCopyStateData1(
    private val data: IncludeDocumentationToSendState
) : Lambda<IncludeDocumentationToSendState>(1), ((IncludeDocumentationToSendState) -> IncludeDocumentationToSendState) {
  /**
   * Each named argument overrides only that field.
   */
  override fun invoke(receiver: IncludeDocumentationToSendState) = receiver.copy(
      police = data.police,
      tabbarModel = data.tabbarModel,
      itemClicked = data.itemClicked,
      documentIsTypeRescision = data.documentIsTypeRescision,
      fileUpdate = data.fileUpdate,
      backToHome = data.backToHome,
      hayDocsSubidaPendientes = data.hayDocsSubidaPendientes
  )
}
