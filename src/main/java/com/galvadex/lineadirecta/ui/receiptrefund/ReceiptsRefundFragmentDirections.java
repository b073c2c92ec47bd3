/*
 * Gives the receipt and refund chooser two argument-free navigation actions, one toward the
 * receipt cards list and one toward the refund cards list, each as a new ActionOnlyNavDirections.
 */
package com.galvadex.lineadirecta.ui.receiptrefund;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ReceiptsRefundFragmentDirections {
  /**
   * Not instantiable; use the static methods.
   */
  private ReceiptsRefundFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionChooseReceiptRefundToReceiptCardsViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_chooseReceiptRefund_to_receiptCardsViewFragment);
  }

  @NonNull
  public static NavDirections actionChooseReceiptRefundToRefundsCardsViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_chooseReceiptRefund_to_refundsCardsViewFragment);
  }
}
