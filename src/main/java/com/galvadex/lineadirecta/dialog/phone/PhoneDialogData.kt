/*
 * Holds what PhoneDialog displays: the texts, an optional image, the flags that show or hide the
 * pre and post text and the close icon, and the phoneMessage searched for a number. By default the
 * texts are empty, all flags are true, the width proportion is 0.9 and there is no height
 * proportion.
 */
package com.galvadex.lineadirecta.dialog.phone

import android.graphics.drawable.Drawable
import es.babel.easymvvm.core.dialog.EmaDialogData

data class PhoneDialogData(val title: String = "",
                           val message: String = "",
                           val image: Drawable? = null,
                           val preInfoVisibility: Boolean = true,
                           val postInfoVisibility: Boolean = true,
                           val phoneMessage: String = "",
                           val buttonText: String = "",
                           val showExitButton: Boolean = true,
                           override val proportionWidth: Float = 0.9f,
                           override val proportionHeight: Float? = null) : EmaDialogData
