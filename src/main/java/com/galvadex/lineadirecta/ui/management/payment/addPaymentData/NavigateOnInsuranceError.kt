/*
 * Forwards insurance errors straight to the view model's error-screen navigation.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

internal suspend fun AddBankAccountViewModel.navigateOnInsuranceError() {
    navigateToErrorScreen()
}
