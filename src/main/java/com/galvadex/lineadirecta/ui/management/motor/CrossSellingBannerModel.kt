/*
 * Banner state holding a url and a type, both empty by default.
 */
package com.galvadex.lineadirecta.ui.management.motor

import es.babel.easymvvm.core.state.EmaBaseState

data class CrossSellingBannerModel(val url : String = "", val type: String = "") : EmaBaseState
