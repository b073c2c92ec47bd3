/*
 * Supplies the single navigation direction from the receipts screen: the web view route, taken
 * unchanged from the shared renewal graph directions.
 */
package com.galvadex.lineadirecta.ui.renewal.receipts;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationRenewalDirections;

public class ReceiptsViewFragmentDirections {
  private ReceiptsViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections fragmentToWebViewFragment() {
    return NavigationRenewalDirections.fragmentToWebViewFragment();
  }
}
