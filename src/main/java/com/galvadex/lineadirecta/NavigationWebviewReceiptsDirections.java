/*
 * Turns two action ids into argument-free NavDirections for a NavController, and each call returns
 * a new object. Neither method checks that its action is reachable, because NavController does
 * that when it navigates.
 */
package com.galvadex.lineadirecta;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavigationWebviewReceiptsDirections {
  private NavigationWebviewReceiptsDirections() {
  }

  @NonNull
  public static NavDirections actionWebReceiptsFragmentToSendGiftCardViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_webReceiptsFragment_to_sendGiftCardViewFragment);
  }

  @NonNull
  public static NavDirections actionPayWithCardFragmentToWebReceiptsFragment() {
    return new ActionOnlyNavDirections(R.id.action_payWithCardFragment_to_webReceiptsFragment);
  }
}
