/*
 * Two-value edit mode, and the payment methods state starts in NO_EDIT.
 */
package com.galvadex.lineadirecta.ui.management.payment

enum class EditState {
    EDIT, NO_EDIT
}
