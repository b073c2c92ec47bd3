/*
 * Exposes one static factory that wraps a fixed action id in an argument-free NavDirections; the
 * private constructor keeps the class uninstantiable.
 */
package com.galvadex.lineadirecta;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavigationRenewalDirections {
  private NavigationRenewalDirections() {
  }

  @NonNull
  public static NavDirections fragmentToWebViewFragment() {
    return new ActionOnlyNavDirections(R.id.fragment_to_webViewFragment);
  }
}
