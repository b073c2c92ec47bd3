/*
 * Supplies the single navigation direction from the rejected receipt screen: an argument-free
 * action to the receipts fragment, built anew on each call.
 */
package com.galvadex.lineadirecta.ui.renewal.rejectedreceipt;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class RejectedReceiptViewFragmentDirections {
  private RejectedReceiptViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRejectReceiptToReceiptsFragment() {
    return new ActionOnlyNavDirections(R.id.action_rejectReceipt_to_receiptsFragment);
  }
}
