/*
 * Lists the entry points from which the bank account screen can be opened.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

enum class BankAccountFrom {
    RENEWAL_EDIT_ACCOUNT,
    RENEWAL_CHANGE_TO_ACCOUNT,
    PAYMENT_METHOD,
    ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT,
}
