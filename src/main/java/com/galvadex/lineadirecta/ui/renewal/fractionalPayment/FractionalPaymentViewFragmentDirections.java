/*
 * Supplies navigation directions from the fractional payment screen: local actions to receipts,
 * payment confirmation and the renewal error feedback screen, plus the renewal graph's shared web
 * view route. None of the actions built here carries arguments, so any data the target screens
 * need must reach them some other way than through these directions.
 */
package com.galvadex.lineadirecta.ui.renewal.fractionalPayment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationRenewalDirections;
import com.galvadex.lineadirecta.R;

public class FractionalPaymentViewFragmentDirections {
  private FractionalPaymentViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRenewalToReceiptsViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_renewal_to_receiptsViewFragment);
  }

  @NonNull
  public static NavDirections actionFractionalPaymentViewFragmentToPaymentConfirmationViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_fractionalPaymentViewFragment_to_paymentConfirmationViewFragment);
  }

  @NonNull
  public static NavDirections actionFractionalPaymentViewFragmentToRenovationErrorFeedbackViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_fractionalPaymentViewFragment_to_renovationErrorFeedbackViewFragment);
  }

  @NonNull
  public static NavDirections fragmentToWebViewFragment() {
    return NavigationRenewalDirections.fragmentToWebViewFragment();
  }
}
