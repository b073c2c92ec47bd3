/*
 * Screen state with an optional tabbar model; when null the tabbar is left unchanged.
 */
package com.galvadex.lineadirecta.ui.documentreceipt

import com.galvadex.lineadirecta.model.TabbarModel

import es.babel.easymvvm.core.state.EmaBaseState

data class DocumentsAndReceiptsState(val tabbarModel: TabbarModel? = null) : EmaBaseState
