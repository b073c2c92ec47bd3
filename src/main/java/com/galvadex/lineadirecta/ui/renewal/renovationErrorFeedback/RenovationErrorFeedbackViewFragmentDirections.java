/*
 * Supplies navigation directions from the renovation error feedback screen. It offers only two
 * routes re-exported from the web view receipts graph directions, the same pair that the gift card
 * and email selection screens offer.
 */
package com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationWebviewReceiptsDirections;

public class RenovationErrorFeedbackViewFragmentDirections {
  private RenovationErrorFeedbackViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionWebReceiptsFragmentToSendGiftCardViewFragment() {
    return NavigationWebviewReceiptsDirections.actionWebReceiptsFragmentToSendGiftCardViewFragment();
  }

  @NonNull
  public static NavDirections actionPayWithCardFragmentToWebReceiptsFragment() {
    return NavigationWebviewReceiptsDirections.actionPayWithCardFragmentToWebReceiptsFragment();
  }
}
