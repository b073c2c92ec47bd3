/*
 * Supplies navigation directions from the renewal card pager: its own route to credit card
 * payment, plus the web view route borrowed from the renewal graph.
 */
package com.galvadex.lineadirecta.ui.renewal.card;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationRenewalDirections;
import com.galvadex.lineadirecta.R;

public class RenewalCardPagerFragmentDirections {
  private RenewalCardPagerFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRenewalCardPagerViewFragmentToPayRenovationCreditCardViewFragment(
      ) {
    // Carries only the action id and an empty arguments bundle.
    return new ActionOnlyNavDirections(R.id.action_renewalCardPagerViewFragment_to_payRenovationCreditCardViewFragment);
  }

  @NonNull
  public static NavDirections fragmentToWebViewFragment() {
    return NavigationRenewalDirections.fragmentToWebViewFragment();
  }
}
