/*
 * Supplies navigation directions from the gift card sending screen: a local action onward to email
 * selection, plus the same two web view receipts routes that the email selection and error
 * feedback screens also re-export.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.sendgiftcard;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationWebviewReceiptsDirections;
import com.galvadex.lineadirecta.R;

public class SendGiftCardViewFragmentDirections {
  private SendGiftCardViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSendGiftCardViewFragmentToSelectEmailFragment() {
    // The next step of the gift card flow, carrying no arguments.
    return new ActionOnlyNavDirections(R.id.action_sendGiftCardViewFragment_to_selectEmailFragment);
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
