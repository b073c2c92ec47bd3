/*
 * Replaces only fileUpdate with a fresh mutable list built from the captured list, and leaves the
 * state's other fields as they were.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import com.galvadex.lineadirecta.model.FileUpdateDocumentation
import kotlin.jvm.internal.Lambda

class IncludeDocumentationToSendViewModelDeleteFileFromAdapter1(
    private val fileUpdateList: List<FileUpdateDocumentation>
) : Lambda<IncludeDocumentationToSendState>(1), ((IncludeDocumentationToSendState) -> IncludeDocumentationToSendState) {
  /**
   * Changing the new list leaves fileUpdateList untouched.
   */
  override fun invoke(receiver: IncludeDocumentationToSendState) =
      receiver.copy(fileUpdate = fileUpdateList.toMutableList())
}
