/*
 * Holds UI state as one data class implementing EmaBaseState, and every property has a default, so
 * a no-argument instance is a valid starting state.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.DocumentationSendModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.model.FileUpdateDocumentation
import com.galvadex.lineadirecta.model.TabbarModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * copy() builds new states but is shallow, so fileUpdate's mutable list is shared by both
 * instances, and the nullable Booleans start as false, not null.
 */
data class IncludeDocumentationToSendState(
    val tabbarModel: TabbarModel? = null,
    val police: PoliceModel? = null,
    val documentIsTypeRescision: Boolean? = false,
    val hayDocsSubidaPendientes: Boolean? = false,
    val itemClicked: DocumentationSendModel = DocumentationSendModel(),
    val beanListadosDocumentosDescargaEnvioModel: BeanListadosDocumentosDescargaEnvioModel? = null,
    val fileUpdate: MutableList<FileUpdateDocumentation> = mutableListOf(),
    val backToHome: Boolean = false
): EmaBaseState
