/*
 * Declares a page contract: supply a Fragment and accept untyped, nullable data updates.
 */
package com.galvadex.lineadirecta.ui.home

import androidx.fragment.app.Fragment

interface HomeDashboardPage {
    fun getFragment(): Fragment
    fun updateData(data: Any?)
}
