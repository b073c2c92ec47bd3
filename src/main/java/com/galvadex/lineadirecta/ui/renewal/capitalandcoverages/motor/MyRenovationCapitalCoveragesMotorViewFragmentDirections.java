/*
 * Supplies navigation directions from the motor capital and coverages renewal screen, whose single
 * web view route comes from the shared renewal graph directions.
 */
package com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.motor;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationRenewalDirections;

public class MyRenovationCapitalCoveragesMotorViewFragmentDirections {
  private MyRenovationCapitalCoveragesMotorViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections fragmentToWebViewFragment() {
    return NavigationRenewalDirections.fragmentToWebViewFragment();
  }
}
