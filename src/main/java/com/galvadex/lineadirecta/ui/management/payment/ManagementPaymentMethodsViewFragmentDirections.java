/*
 * Provides the two navigation actions that leave the payment-methods management screen, one to web
 * receipts and one to payer selection. Each is a new argument-free ActionOnlyNavDirections built
 * from its R.id action.
 */
package com.galvadex.lineadirecta.ui.management.payment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ManagementPaymentMethodsViewFragmentDirections {
  private ManagementPaymentMethodsViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionManagementPaymentToWebReceiptsFragment() {
    return new ActionOnlyNavDirections(R.id.action_managementPayment_to_webReceiptsFragment);
  }

  @NonNull
  public static NavDirections actionManagementPaymentMethodsViewFragmentToSelectPayerViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_managementPaymentMethodsViewFragment_to_selectPayerViewFragment);
  }
}
