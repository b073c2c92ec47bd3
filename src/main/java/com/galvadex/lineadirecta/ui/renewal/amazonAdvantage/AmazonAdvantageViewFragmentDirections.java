/*
 * Gives the Amazon advantage screen two actions. One is a move to promotions, built from its id in
 * R with no arguments. The other is the renewal web view move, taken from
 * NavigationRenewalDirections.
 */
package com.galvadex.lineadirecta.ui.renewal.amazonAdvantage;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationRenewalDirections;
import com.galvadex.lineadirecta.R;

public class AmazonAdvantageViewFragmentDirections {
  private AmazonAdvantageViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAmazonDetailToPromotions() {
    return new ActionOnlyNavDirections(R.id.action_amazonDetail_to_promotions);
  }

  @NonNull
  public static NavDirections fragmentToWebViewFragment() {
    return NavigationRenewalDirections.fragmentToWebViewFragment();
  }
}
