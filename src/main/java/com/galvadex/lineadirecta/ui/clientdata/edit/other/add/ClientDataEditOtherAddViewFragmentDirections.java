/*
 * Exposes two actions for the other-data add screen, each returned by the
 * NavigationWebviewReceiptsDirections method of the same name.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.other.add;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationWebviewReceiptsDirections;

public class ClientDataEditOtherAddViewFragmentDirections {
  private ClientDataEditOtherAddViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionWebReceiptsFragmentToSendGiftCardViewFragment() {
    // Gives back the shared method's result, leading from the web receipts fragment to the gift
    // card screen.
    return NavigationWebviewReceiptsDirections.actionWebReceiptsFragmentToSendGiftCardViewFragment();
  }

  @NonNull
  public static NavDirections actionPayWithCardFragmentToWebReceiptsFragment() {
    // Delegates as well; its id names a card payment fragment as the starting point.
    return NavigationWebviewReceiptsDirections.actionPayWithCardFragmentToWebReceiptsFragment();
  }
}
