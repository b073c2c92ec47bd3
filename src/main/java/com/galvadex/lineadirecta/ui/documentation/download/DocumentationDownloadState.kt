/*
 * Holds the documentation download state as one immutable data class. Every field has a default,
 * so a new instance starts empty, and changes are made by copying it.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.DocumentToSignModel
import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel
import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.model.TabbarModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * documentsToSign stays null until it is set, while elementsToDownload starts as an empty list.
 * forceReload is nullable even though it defaults to false.
 */
data class DocumentationDownloadState(
    val tabbarModel: TabbarModel? = null,
    val police: PoliceModel? = null,
    val elementsToDownload: List<DocumentationDownloadModel> = emptyList(),
    val beanListadoDocumentos : BeanListadosDocumentosDescargaEnvioModel? = null,
    val managementMotorModel : ManagementMotorModel? = null,
    val managementHomeModel : ManagementHomeModel? = null,
    val documentsToSign: List<DocumentToSignModel>? = null,
    val indRenovacion: String? = null,
    val forceReload: Boolean? = false,
    val infoDialog: InfoDialog  = InfoDialog(),
    val documentToSignSelected: DocumentToSignModel? = null
): EmaBaseState {
    /**
     * By default the dialog is hidden with yPosition 0.
     */
    data class InfoDialog(
        val yPosition: Int = 0,
        val visibility: Boolean = false
    )
}
