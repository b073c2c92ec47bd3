/*
 * Holds the documentation-send screen's state as an immutable EmaBaseState data class. Every field
 * has a default, so an empty state can be built with no arguments, and a changed state is a new
 * instance made with the data class copy().
 */
package com.galvadex.lineadirecta.ui.documentation.send

import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.DocumentationSendModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.model.TabbarModel

import es.babel.easymvvm.core.state.EmaBaseState

data class DocumentationSendState(
    val tabbarModel: TabbarModel? = null,
    val police: PoliceModel? = null,
    val isFromManagement : Boolean = false,
    val forceUpdateParentState : Boolean = false,
    val itemClicked : DocumentationSendModel? = null,
    val beanListadoDocumentos: BeanListadosDocumentosDescargaEnvioModel? = null,
    val documentsFiltered : List<DocumentationSendModel>? = null
) : EmaBaseState
