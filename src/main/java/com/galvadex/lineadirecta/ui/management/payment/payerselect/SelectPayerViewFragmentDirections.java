/*
 * Static factories that wrap navigation action ids in argument-free ActionOnlyNavDirections, which
 * a caller passes to a NavController from the payer selection screen.
 */
package com.galvadex.lineadirecta.ui.management.payment.payerselect;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class SelectPayerViewFragmentDirections {
  /**
   * Private so the class is only used through its static methods.
   */
  private SelectPayerViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSelectPayerFragmentToEditPaymentDataViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_selectPayerFragment_to_editPaymentDataViewFragment);
  }

  @NonNull
  public static NavDirections actionSelectPayerToCallUsError() {
    return new ActionOnlyNavDirections(R.id.action_select_payer_to_call_us_error);
  }

  /**
   * Each call builds a new object, and the action id is resolved against the current destination
   * only when it is navigated.
   */
  @NonNull
  public static NavDirections actionManagementPaymentMethodsViewFragmentToEditBankAccountViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_managementPaymentMethodsViewFragment_to_editBankAccountViewFragment);
  }
}
