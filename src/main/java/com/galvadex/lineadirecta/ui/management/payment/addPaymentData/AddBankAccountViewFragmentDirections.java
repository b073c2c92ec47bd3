/*
 * Gathers the navigation actions that leave the add-bank-account screen as static factories
 * returning new ActionOnlyNavDirections, each wrapping one R.id action and no arguments. Besides
 * confirmation and a tpv step, the success and error outcomes come in variants for management,
 * management list, upselling or renovation. The caller picks the variant that matches its flow,
 * because no argument tells the next screen where it came from.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class AddBankAccountViewFragmentDirections {
  private AddBankAccountViewFragmentDirections() {
  }

  /**
   * This factory shares R.id.action_to_confirm_changes with the loan, motor and bank-account
   * editors, so changing that id in the graph affects all four factories.
   */
  @NonNull
  public static NavDirections actionToConfirmChanges() {
    return new ActionOnlyNavDirections(R.id.action_to_confirm_changes);
  }

  @NonNull
  public static NavDirections actionAddBankAccountViewFragmentToSuccessful() {
    return new ActionOnlyNavDirections(R.id.action_addBankAccountViewFragment_to_successful);
  }

  @NonNull
  public static NavDirections actionAddBankAccountViewFragmentToSuccessfulFromManagement() {
    return new ActionOnlyNavDirections(R.id.action_addBankAccountViewFragment_to_successful_from_management);
  }

  @NonNull
  public static NavDirections actionAddBankAccountViewFragmentToSuccessfulFromManagementList() {
    return new ActionOnlyNavDirections(R.id.action_addBankAccountViewFragment_to_successful_from_management_list);
  }

  @NonNull
  public static NavDirections actionAddBankAccountViewFragmentToSuccessfulFromUpselling() {
    return new ActionOnlyNavDirections(R.id.action_addBankAccountViewFragment_to_successful_from_upselling);
  }

  @NonNull
  public static NavDirections actionAddBankAccountViewFragmentToTpv() {
    return new ActionOnlyNavDirections(R.id.action_addBankAccountViewFragment_to_tpv);
  }

  /**
   * The numeric suffix is part of the id name. The List and Renovation variants below keep it and
   * add further suffixes, so each of the three maps to a distinct action.
   */
  @NonNull
  public static NavDirections actionAddBankAccountViewFragmentToRenovationErrorFeedbackViewFragment3(
      ) {
    return new ActionOnlyNavDirections(R.id.action_addBankAccountViewFragment_to_renovationErrorFeedbackViewFragment3);
  }

  @NonNull
  public static NavDirections actionAddBankAccountViewFragmentToRenovationErrorFeedbackViewFragment3List(
      ) {
    return new ActionOnlyNavDirections(R.id.action_addBankAccountViewFragment_to_renovationErrorFeedbackViewFragment3_list);
  }

  @NonNull
  public static NavDirections actionAddBankAccountViewFragmentToRenovationErrorFeedbackViewFragment3Renovation(
      ) {
    return new ActionOnlyNavDirections(R.id.action_addBankAccountViewFragment_to_renovationErrorFeedbackViewFragment3_renovation);
  }

  @NonNull
  public static NavDirections actionAddBankAccountViewFragmentToRenovationErrorFeedbackViewFragmentFromUpselling(
      ) {
    return new ActionOnlyNavDirections(R.id.action_addBankAccountViewFragment_to_renovationErrorFeedbackViewFragment_from_upselling);
  }
}
