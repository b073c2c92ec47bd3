/*
 * Offers the refund amount screen one action, the web view move, and returns whatever
 * NavigationRenewalDirections builds for it without change.
 */
package com.galvadex.lineadirecta.ui.refundamount;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationRenewalDirections;

public class RefundAmountViewFragmentDirections {
  private RefundAmountViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections fragmentToWebViewFragment() {
    return NavigationRenewalDirections.fragmentToWebViewFragment();
  }
}
