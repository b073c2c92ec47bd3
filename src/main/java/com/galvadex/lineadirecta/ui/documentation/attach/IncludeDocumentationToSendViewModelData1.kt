/*
 * Ignores its argument and always returns the captured state, so applying it replaces the whole
 * state with that value.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import kotlin.jvm.internal.Lambda

class IncludeDocumentationToSendViewModelData1(
    private val value: IncludeDocumentationToSendState
) : Lambda<IncludeDocumentationToSendState>(1), ((IncludeDocumentationToSendState) -> IncludeDocumentationToSendState) {
  override fun invoke(p1: IncludeDocumentationToSendState) = value
}
