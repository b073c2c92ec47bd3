/*
 * Callbacks from the download and send pages to their host, which forwards each state to the view
 * model or refreshes the selected page.
 */
package com.galvadex.lineadirecta.ui.documentation.detail

import com.galvadex.lineadirecta.ui.documentation.download.DocumentationDownloadState
import com.galvadex.lineadirecta.ui.documentation.send.DocumentationSendState

interface DocumentationLogicInterface {
    fun forceUpdateSendDocumentation(data: DocumentationSendState)
    fun forceUpdateDownloadDocumentation(data: DocumentationDownloadState)
    fun forceUpdateSignDocumentation(data: DocumentationDownloadState)
    fun notifySendDocumentationFinished()
}
