/*
 * Contract for documentation detail pages: accept new data and expose their Fragment.
 */
package com.galvadex.lineadirecta.ui.documentation.detail.adapter

import androidx.fragment.app.Fragment

interface DocumentationDetailInterface {
    fun updateData(data:Any?)

    fun getFragment():Fragment
}
