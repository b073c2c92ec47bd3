/*
 * Maps each failed renewal or payment operation to the string and drawable resources the error
 * feedback screen renders. Every entry uses the same icon, description and back-button text, so
 * the entries differ only in their header and title. All five parameters are nullable, but every
 * entry passes a resource for each.
 */
package com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvadex.lineadirecta.R

/**
 * What the error feedback screen shows for each failed operation: the toolbar header, the icon,
 * the title, the description (its placeholder takes the phone number) and the button text.
 */
enum class RenovationErrorFeedbackType(
    @StringRes val header: Int?,
    @DrawableRes val icon: Int?,
    @StringRes val title: Int?,
    @StringRes val description: Int?,
    @StringRes val action: Int?
) {
    /**
     * This entry and the next two belong to the renewal flow, share the renewal toolbar header and
     * differ only in their title.
     */
    ERROR_CHANGING_PERIODICITY_PAYMENT_RW(
        R.string.my_renewal_toolbar_title,
        R.drawable.ic_pay_error,
        R.string.renovation_error_title_periodicity,
        R.string.renovation_error_description,
        R.string.toolbar_back
    ),
    ERROR_PAYMENT_FROM_RW(
        R.string.my_renewal_toolbar_title,
        R.drawable.ic_pay_error,
        R.string.renovation_error_title_payment,
        R.string.renovation_error_description,
        R.string.toolbar_back
    ),
    ERROR_SAVING_OR_EDITING_BANK_CARD(
        R.string.my_renewal_toolbar_title,
        R.drawable.ic_pay_error,
        R.string.renovation_error_title_bank_card,
        R.string.renovation_error_description,
        R.string.toolbar_back
    ),
    /**
     * The coverage and receipts entries take their own header instead of the renewal toolbar
     * title.
     */
    ERROR_ADDITIONAL_COVERAGE(
        R.string.renovation_error_header_coverage,
        R.drawable.ic_pay_error,
        R.string.renovation_error_title_coverage,
        R.string.renovation_error_description,
        R.string.toolbar_back
    ),
    ERROR_PAYMENT_FROM_RECEIPTS(
        R.string.renovation_error_header_receipts,
        R.drawable.ic_pay_error,
        R.string.renovation_error_title_receipts,
        R.string.renovation_error_description,
        R.string.toolbar_back
    )
}
