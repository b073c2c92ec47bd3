/*
 * Holds the texts, header image and sizing for the delete-card dialog; a blank phone number,
 * accept or cancel text hides its view.
 */
package com.galvadex.lineadirecta.dialog.delete_credit_card

import android.graphics.drawable.Drawable

import es.babel.easymvvm.core.dialog.EmaDialogData

data class DeleteCreditCardData(
    val image: Drawable? = null,
    val title: String = "",
    val description: String = "",
    val phoneNumber: String = "",
    val accept: String = "",
    val cancel: String = "",
    val handleImageColor: Boolean = true,
    override val proportionWidth: Float = 0.9f,
    override val proportionHeight: Float? = null
) : EmaDialogData
