/*
 * Collects the actions leaving the web receipts screen. Five wrap an id from R in an
 * ActionOnlyNavDirections, so they carry no arguments. The sixth is taken from
 * NavigationWebviewReceiptsDirections. Each call returns a new object, and nothing is shared
 * between calls.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.webView;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationWebviewReceiptsDirections;
import com.galvadex.lineadirecta.R;

public class WebViewReceiptsFragmentDirections {
  private WebViewReceiptsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionWebReceiptsFragmentToSendGiftCardViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_webReceiptsFragment_to_sendGiftCardViewFragment);
  }

  @NonNull
  public static NavDirections actionWebReceiptsFragmentToNavigationConfirmChanges() {
    return new ActionOnlyNavDirections(R.id.action_webReceiptsFragment_to_navigation_confirm_changes);
  }

  @NonNull
  public static NavDirections actionWebReceiptsFragmentToRenovationErrorFeedbackViewFragment2() {
    return new ActionOnlyNavDirections(R.id.action_webReceiptsFragment_to_renovationErrorFeedbackViewFragment2);
  }

  @NonNull
  public static NavDirections actionWebReceiptsFragmentToPaymentConfirmationViewFragment3() {
    return new ActionOnlyNavDirections(R.id.action_webReceiptsFragment_to_paymentConfirmationViewFragment3);
  }

  @NonNull
  public static NavDirections actionWebReceiptsFragmentToNavigationPaymentConfirmation() {
    return new ActionOnlyNavDirections(R.id.action_webReceiptsFragment_to_navigation_payment_confirmation);
  }

  @NonNull
  public static NavDirections actionPayWithCardFragmentToWebReceiptsFragment() {
    // Shares its name with the method in PayWithCardFragmentDirections, but this one goes through
    // NavigationWebviewReceiptsDirections instead of building the action from R directly.
    return NavigationWebviewReceiptsDirections.actionPayWithCardFragmentToWebReceiptsFragment();
  }
}
