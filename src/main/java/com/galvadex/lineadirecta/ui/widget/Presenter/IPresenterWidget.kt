/*
 * Presenter contract the widget calls: a suspending remembered check, then showWidgets.
 */
package com.galvadex.lineadirecta.ui.widget.Presenter

interface IPresenterWidget {
    fun showWidgets()
    suspend fun isRemembered(): Boolean
}
