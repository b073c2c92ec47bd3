/*
 * Chooses the dialog's accept event label: the 72h variant only when police and c3n3 are non-null
 * and isPending returns true.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import kotlin.jvm.internal.Lambda

object IncludeDocumentationToSendViewModelGetAcceptEventLabelDialogAnalytic1 :
    Lambda<String>(1), ((IncludeDocumentationToSendState) -> String) {
  override fun invoke(it: IncludeDocumentationToSendState) =
      if (it.police?.c3n3?.isPending() == true) {
        "AceptarModal_SolicitudRecibida72h"
      } else {
        "AceptarModal_SolicitudRecibida"
      }
}
