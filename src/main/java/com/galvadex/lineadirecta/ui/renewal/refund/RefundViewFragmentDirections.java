/*
 * Supplies the single navigation direction from the refund screen: the web view route, taken
 * unchanged from the shared renewal graph directions.
 */
package com.galvadex.lineadirecta.ui.renewal.refund;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationRenewalDirections;

public class RefundViewFragmentDirections {
  private RefundViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections fragmentToWebViewFragment() {
    return NavigationRenewalDirections.fragmentToWebViewFragment();
  }
}
