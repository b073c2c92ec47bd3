/*
 * Offers the home capital and coverages screen its only action, the renewal web view move,
 * returned unchanged from NavigationRenewalDirections.
 */
package com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.home;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationRenewalDirections;

public class MyRenovationCapitalCoveragesHomeViewFragmentDirections {
  private MyRenovationCapitalCoveragesHomeViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections fragmentToWebViewFragment() {
    return NavigationRenewalDirections.fragmentToWebViewFragment();
  }
}
