/*
 * Supplies one argument-free navigation directions object, for the action from payment
 * confirmation to renewal, as a new ActionOnlyNavDirections on every call.
 */
package com.galvadex.lineadirecta.ui.paymentConfirmation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class PaymentConfirmationViewFragmentDirections {
  private PaymentConfirmationViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPaymentConfirmationToRenewal() {
    return new ActionOnlyNavDirections(R.id.action_paymentConfirmation_to_renewal);
  }
}
