package com.galvadex.lineadirecta.ui.widget.View

/**
 * Only updateWidgets pushes changes made by the setters to the screen.
 */
interface IWidget {
    //set del layout de appWidget
    fun setSumaCardViewVisibility(visibility: Int)
    /**
     * Each visibility value goes to RemoteViews.setViewVisibility, so it takes View visibility
     * constants.
     */
    fun setTowViewVisibility(visibility: Int)
    fun setReportViewVisibility(visibility: Int)
    fun setLoginViewVisibility(visibility: Int)
    //cambiar el texto de previsualizaci√≥n de la tarjeta suma
    fun setSumaCardText(sumaDiscountAcumulatedMoney: String)

    fun updateWidgets()
}
