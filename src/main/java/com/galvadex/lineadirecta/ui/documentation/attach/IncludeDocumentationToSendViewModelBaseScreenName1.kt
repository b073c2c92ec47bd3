/*
 * Maps the state to a screen-name string: a cancellation-request click gives one of two labels,
 * and any other click gives the document-upload label.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import kotlin.jvm.internal.Lambda

object IncludeDocumentationToSendViewModelBaseScreenName1 : Lambda<String>(1), ((IncludeDocumentationToSendState) -> String) {
  override fun invoke(it: IncludeDocumentationToSendState) =
      if (it.itemClicked.isCancellationRequest()) {
        // A null police or c3n3 falls to the non-renewal label.
        if (it.police?.c3n3?.cancelled == true) {
          "_miPoliza_detalle_documentacion_cancelarPoliza"
        } else {
          "_miPoliza_detalle_documentacion_noRenovacion"
        }
      } else "_miPoliza_detalle_documentacion_subirDocumento"
}
