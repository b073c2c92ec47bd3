/*
 * Selects which success message the fragment shows: the email one or the address one.
 */
package com.galvadex.lineadirecta.ui.police.edit.success

enum class EditPoliceSuccessType {
    EMAIL,
    ADDRESS
}
