/*
 * Supplies navigation directions from the advantage screen. Three local actions lead to sending a
 * gift card, paying by card and the web view receipts destination, and none of them carries
 * arguments. The web view route shared across the renewal graph is also offered here.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationRenewalDirections;
import com.galvadex.lineadirecta.R;

public class AdvantageViewFragmentDirections {
  private AdvantageViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAdvantageViewFragmentToSendGiftCardViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_advantageViewFragment_to_sendGiftCardViewFragment);
  }

  @NonNull
  public static NavDirections actionAdvantageViewFragmentToPayWithCardFragment() {
    return new ActionOnlyNavDirections(R.id.action_advantageViewFragment_to_payWithCardFragment);
  }

  @NonNull
  public static NavDirections actionAdvantageViewFragmentToNavigationWebviewReceipts() {
    return new ActionOnlyNavDirections(R.id.action_advantageViewFragment_to_navigation_webview_receipts);
  }

  @NonNull
  public static NavDirections fragmentToWebViewFragment() {
    // Delegated, so this screen reaches the web view through the same action that the renewal
    // graph directions define for the other renewal screens.
    return NavigationRenewalDirections.fragmentToWebViewFragment();
  }
}
