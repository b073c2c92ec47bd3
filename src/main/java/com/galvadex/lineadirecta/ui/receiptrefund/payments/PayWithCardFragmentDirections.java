/*
 * Gives the card payment screen one action, a move to the web receipts screen, by wrapping its
 * action id in an ActionOnlyNavDirections that carries no arguments.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.payments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class PayWithCardFragmentDirections {
  private PayWithCardFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPayWithCardFragmentToWebReceiptsFragment() {
    return new ActionOnlyNavDirections(R.id.action_payWithCardFragment_to_webReceiptsFragment);
  }
}
