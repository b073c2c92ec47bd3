/*
 * Lists the moves out of the amounts and receipts screen: to the Suma card, refund amount, refund,
 * payment method and card pager screens, plus the renewal web view. The first five wrap an id from
 * R in an ActionOnlyNavDirections with no arguments. The web view move comes from
 * NavigationRenewalDirections.
 */
package com.galvadex.lineadirecta.ui.renewal.amountsandreceipts;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationRenewalDirections;
import com.galvadex.lineadirecta.R;

public class AmountsAndReceiptsViewFragmentDirections {
  private AmountsAndReceiptsViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAmountsAndReceiptsViewFragmentToSumaCardViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_amountsAndReceiptsViewFragment_to_sumaCardViewFragment);
  }

  @NonNull
  public static NavDirections actionRenewalToRefundAmount() {
    // action_renewal_to_refund_amount and action_renewal_to_refund differ only by their suffix, so
    // pick the method with care, because they are separate actions.
    return new ActionOnlyNavDirections(R.id.action_renewal_to_refund_amount);
  }

  @NonNull
  public static NavDirections actionRenewalDashboardViewFragmentToRenewalPaymentMethodViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_renewalDashboardViewFragment_to_renewalPaymentMethodViewFragment);
  }

  @NonNull
  public static NavDirections actionRenewalToCardPagerViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_renewal_to_cardPagerViewFragment);
  }

  @NonNull
  public static NavDirections actionRenewalToRefund() {
    return new ActionOnlyNavDirections(R.id.action_renewal_to_refund);
  }

  @NonNull
  public static NavDirections fragmentToWebViewFragment() {
    return NavigationRenewalDirections.fragmentToWebViewFragment();
  }
}
