/*
 * Immutable screen state for the documentation detail view. Every property has a default, so
 * DocumentationDetailState() gives an empty state on page PAGE_INIT with origin UNKNOWN.
 */
package com.galvadex.lineadirecta.ui.documentation.detail

import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.DocumentToSignModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.model.TabbarModel
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

data class DocumentationDetailState(
    val tabbarModel: TabbarModel? = null,
    val police: PoliceModel? = null,
    val isFromManagement:Boolean = false,
    val beanListadoDocumentos: BeanListadosDocumentosDescargaEnvioModel? = null,
    val documentsToSign: List<DocumentToSignModel>? = null,
    val pageSelected: PageSelected = PageSelected(PAGE_INIT),
    val refreshPager:Boolean = false,
    val origin: Origin = Origin.UNKNOWN
): EmaBaseState {
    companion object {
        const val PAGE_INIT = 0
    }

    /**
     * Holds the page index plus an optional payload of any type. Serializing it only succeeds at
     * runtime if that payload is serializable too.
     */
    data class PageSelected(val index: Int, val data: Any? = null) : Serializable

    enum class Origin {
        HOME, UNKNOWN
    }
}
