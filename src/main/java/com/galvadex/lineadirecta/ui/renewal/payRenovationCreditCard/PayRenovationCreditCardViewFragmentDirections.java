/*
 * Supplies navigation directions from the renewal credit card payment screen, as two argument-free
 * actions: one to payment confirmation and one to the web view receipts destination. It offers no
 * route to the renewal graph's web view.
 */
package com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class PayRenovationCreditCardViewFragmentDirections {
  private PayRenovationCreditCardViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPayRenovationCreditCardViewFragmentToPaymentConfirmationViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_payRenovationCreditCardViewFragment_to_paymentConfirmationViewFragment);
  }

  @NonNull
  public static NavDirections actionPayRenovationCreditCardViewFragmentToNavigationWebviewReceipts(
      ) {
    return new ActionOnlyNavDirections(R.id.action_payRenovationCreditCardViewFragment_to_navigation_webview_receipts);
  }
}
