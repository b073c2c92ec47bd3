/*
 * Enumerates 18 finished operations, each bound to fixed string resources and a download flag for
 * the payment confirmation screen. The renewal entries share the renewal toolbar header and the
 * see-renewal button, while payment-method, receipt and coverage entries use their own headers and
 * the continue button. Header and title are typed nullable, yet every constant gives both; only
 * the description is null for some entries, which then have no text for the placeholder to fill.
 */
package com.galvadex.lineadirecta.ui.paymentConfirmation

import androidx.annotation.StringRes
import com.galvadex.lineadirecta.R

/**
 * What the payment confirmation screen shows for each finished operation: the toolbar header, the
 * title (the coverage types fill its placeholder with the coverage name), the description (its
 * placeholder takes the renewal date, or the email or address for the coverage types), the button
 * text and whether the receipt can be downloaded.
 */
enum class PaymentConfirmationType(
    @StringRes val header: Int?,
    @StringRes val title: Int?,
    @StringRes val description: Int?,
    @StringRes val action: Int,
    val showDownload: Boolean
) {
    /**
     * Annual and fractional paid renewals use identical resources; with RECEIPT_PAID they are the
     * only three entries that allow the receipt download.
     */
    ANNUAL_RENOVATION_PAID(
        R.string.my_renewal_toolbar_title,
        R.string.payment_confirmation_title_receipt_paid,
        R.string.payment_confirmation_description_renewal_paid,
        R.string.payment_confirmation_action_see_renewal,
        true
    ),
    FRACTIONAL_RENOVATION_PAID(
        R.string.my_renewal_toolbar_title,
        R.string.payment_confirmation_title_receipt_paid,
        R.string.payment_confirmation_description_renewal_paid,
        R.string.payment_confirmation_action_see_renewal,
        true
    ),
    /**
     * A scheduled renewal only stores the card, so the title speaks of a saved card and there is
     * no receipt to download.
     */
    ANNUAL_RENOVATION_SCHEDULED(
        R.string.my_renewal_toolbar_title,
        R.string.payment_confirmation_title_card_saved,
        R.string.payment_confirmation_description_scheduled,
        R.string.payment_confirmation_action_see_renewal,
        false
    ),
    FRACTIONAL_RENOVATION_SCHEDULED(
        R.string.my_renewal_toolbar_title,
        R.string.payment_confirmation_title_card_saved,
        R.string.payment_confirmation_description_scheduled,
        R.string.payment_confirmation_action_see_renewal,
        false
    ),
    PERIOD_CHANGE_RENOVATION(
        R.string.my_renewal_toolbar_title,
        R.string.payment_confirmation_title_period_changed,
        R.string.payment_confirmation_description_period,
        R.string.payment_confirmation_action_see_renewal,
        false
    ),
    /**
     * The bank-account and credit-card changes differ only in their title and share the
     * payment-method description.
     */
    CHANGE_PAYMENT_METHOD_BANK_ACCOUNT(
        R.string.my_renewal_toolbar_title,
        R.string.payment_confirmation_title_account_saved,
        R.string.payment_confirmation_description_payment_method,
        R.string.payment_confirmation_action_see_renewal,
        false
    ),
    CHANGE_PAYMENT_METHOD_CREDIT_CARD(
        R.string.my_renewal_toolbar_title,
        R.string.payment_confirmation_title_card_associated,
        R.string.payment_confirmation_description_payment_method,
        R.string.payment_confirmation_action_see_renewal,
        false
    ),
    /**
     * Same title and description family as the renewal payment-method changes, still under the
     * renewal header.
     */
    EDIT_BANK_ACCOUNT(
        R.string.my_renewal_toolbar_title,
        R.string.payment_confirmation_title_account_edited,
        R.string.payment_confirmation_description_payment_method,
        R.string.payment_confirmation_action_see_renewal,
        false
    ),
    /**
     * Same title as EDIT_BANK_ACCOUNT, but under the payment-method header, with no description
     * and the continue button.
     */
    EDIT_PAYMENT_METHOD_ACCOUNT(
        R.string.payment_confirmation_header_payment_method,
        R.string.payment_confirmation_title_account_edited,
        null,
        R.string.continue_,
        false
    ),
    /**
     * Receipt payment outside the renewal flow: receipts header, no description, download allowed.
     */
    RECEIPT_PAID(
        R.string.payment_confirmation_header_receipts,
        R.string.payment_confirmation_title_receipt_paid,
        null,
        R.string.continue_,
        true
    ),
    /**
     * The three coverage edit entries have no description, only a title under the coverage header.
     */
    ADDITIONAL_COVERAGE_EDIT_CONTACT_INFORMATION(
        R.string.payment_confirmation_header_coverage,
        R.string.payment_confirmation_title_data_updated,
        null,
        R.string.continue_,
        false
    ),
    ADDITIONAL_COVERAGE_EDIT_CREDIT_CARD(
        R.string.payment_confirmation_header_coverage,
        R.string.payment_confirmation_title_card_associated,
        null,
        R.string.continue_,
        false
    ),
    ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT(
        R.string.payment_confirmation_header_coverage,
        R.string.payment_confirmation_title_account_edited,
        null,
        R.string.continue_,
        false
    ),
    /**
     * Each email or address variant has a _WITH_DESCRIPTION twin that uses the detail version of
     * the description string.
     */
    INCLUDE_ASSISTENCE_WARRANTY_EMAIL(
        R.string.payment_confirmation_header_coverage,
        R.string.payment_confirmation_title_coverage_included,
        R.string.payment_confirmation_description_email,
        R.string.continue_,
        false
    ),
    INCLUDE_ASSISTENCE_WARRANTY_EMAIL_WITH_DESCRIPTION(
        R.string.payment_confirmation_header_coverage,
        R.string.payment_confirmation_title_coverage_included,
        R.string.payment_confirmation_description_email_detail,
        R.string.continue_,
        false
    ),
    INCLUDE_ASSISTENCE_WARRANTY_ADDRESS(
        R.string.payment_confirmation_header_coverage,
        R.string.payment_confirmation_title_coverage_included,
        R.string.payment_confirmation_description_address,
        R.string.continue_,
        false
    ),
    INCLUDE_ASSISTENCE_WARRANTY_ADDRESS_WITH_DESCRIPTION(
        R.string.payment_confirmation_header_coverage,
        R.string.payment_confirmation_title_coverage_included,
        R.string.payment_confirmation_description_address_detail,
        R.string.continue_,
        false
    ),
    /**
     * Reuses the email description of the assistance warranty, so its placeholder takes the email.
     */
    INCLUDE_MOBILE_PHONE_PROTECTION_COVERAGE(
        R.string.payment_confirmation_header_coverage,
        R.string.payment_confirmation_title_coverage_included,
        R.string.payment_confirmation_description_email,
        R.string.continue_,
        false
    )
}
