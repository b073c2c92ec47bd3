/*
 * Lists three actions leaving the receipts screen. Each is a fresh ActionOnlyNavDirections that
 * holds only an action id from R, so none of them passes arguments to its destination.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.receipts;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ReceiptsFragmentDirections {
  private ReceiptsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionReceiptsFragmentToPayWithCardFragment() {
    return new ActionOnlyNavDirections(R.id.action_receiptsFragment_to_payWithCardFragment);
  }

  @NonNull
  public static NavDirections actionReceiptFragmentToReceiptsDiscountsFragment() {
    // This id is spelled receiptFragment, unlike the receiptsFragment id above. Each id must match
    // its field in R exactly or the class will not compile.
    return new ActionOnlyNavDirections(R.id.action_receiptFragment_to_receiptsDiscountsFragment);
  }

  @NonNull
  public static NavDirections actionReceiptFragmentToNavigationRenewal() {
    return new ActionOnlyNavDirections(R.id.action_receiptFragment_to_navigation_renewal);
  }
}
