/*
 * Exposes the navigation actions from the bank-account edit screen as static factories, each
 * returning a new ActionOnlyNavDirections with one R.id action and an empty argument bundle.
 * Outcomes split into success and error variants for the plain, management and upselling flows,
 * plus confirmation, a tpv step and a move to payment-data editing. The caller chooses the
 * variant, since no argument carries the originating flow.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class EditBankAccountViewFragmentDirections {
  private EditBankAccountViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToConfirmChanges() {
    return new ActionOnlyNavDirections(R.id.action_to_confirm_changes);
  }

  /**
   * Only this factory leads to payment-data editing; the others end in confirmation, the tpv step,
   * or a success or error outcome.
   */
  @NonNull
  public static NavDirections actionEditBankAccountViewFragmentToEditPaymentDataViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_editBankAccountViewFragment_to_editPaymentDataViewFragment);
  }

  @NonNull
  public static NavDirections actionEditBankAccountViewFragmentToSuccessful() {
    return new ActionOnlyNavDirections(R.id.action_editBankAccountViewFragment_to_successful);
  }

  @NonNull
  public static NavDirections actionEditBankAccountViewFragmentToSuccessfulFromManagement() {
    return new ActionOnlyNavDirections(R.id.action_editBankAccountViewFragment_to_successful_from_management);
  }

  @NonNull
  public static NavDirections actionEditBankAccountViewFragmentToSuccessfulFromUpselling() {
    return new ActionOnlyNavDirections(R.id.action_editBankAccountViewFragment_to_successful_from_upselling);
  }

  @NonNull
  public static NavDirections actionEditBankAccountViewFragmentToTpv() {
    return new ActionOnlyNavDirections(R.id.action_editBankAccountViewFragment_to_tpv);
  }

  /**
   * The error variants here use suffix 4 and FromManagement, where the add-account screen uses 3,
   * List and Renovation. The two screens therefore cannot swap factories when routing errors.
   */
  @NonNull
  public static NavDirections actionEditBankAccountViewFragmentToRenovationErrorFeedbackViewFragment4(
      ) {
    return new ActionOnlyNavDirections(R.id.action_editBankAccountViewFragment_to_renovationErrorFeedbackViewFragment4);
  }

  @NonNull
  public static NavDirections actionEditBankAccountViewFragmentToRenovationErrorFeedbackViewFragmentFromManagement(
      ) {
    return new ActionOnlyNavDirections(R.id.action_editBankAccountViewFragment_to_renovationErrorFeedbackViewFragment_from_management);
  }

  @NonNull
  public static NavDirections actionEditBankAccountViewFragmentToRenovationErrorFeedbackViewFragmentFromUpselling(
      ) {
    return new ActionOnlyNavDirections(R.id.action_editBankAccountViewFragment_to_renovationErrorFeedbackViewFragment_from_upselling);
  }
}
