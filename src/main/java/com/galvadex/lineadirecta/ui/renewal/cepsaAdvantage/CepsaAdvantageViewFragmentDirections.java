/*
 * Supplies navigation directions from the Cepsa advantage detail screen: a local action to
 * promotions and the renewal graph's shared web view route.
 */
package com.galvadex.lineadirecta.ui.renewal.cepsaAdvantage;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationRenewalDirections;
import com.galvadex.lineadirecta.R;

public class CepsaAdvantageViewFragmentDirections {
  private CepsaAdvantageViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCepsaDetailToPromotions() {
    // Each call builds a new object holding just this action id, with no arguments.
    return new ActionOnlyNavDirections(R.id.action_cepsaDetail_to_promotions);
  }

  @NonNull
  public static NavDirections fragmentToWebViewFragment() {
    return NavigationRenewalDirections.fragmentToWebViewFragment();
  }
}
