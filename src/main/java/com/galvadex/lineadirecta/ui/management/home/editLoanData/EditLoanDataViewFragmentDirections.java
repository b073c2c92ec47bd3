/*
 * Exposes a single static factory for leaving the loan-data edit screen toward change
 * confirmation, returning an argument-free ActionOnlyNavDirections for
 * R.id.action_to_confirm_changes.
 */
package com.galvadex.lineadirecta.ui.management.home.editLoanData;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class EditLoanDataViewFragmentDirections {
  private EditLoanDataViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToConfirmChanges() {
    return new ActionOnlyNavDirections(R.id.action_to_confirm_changes);
  }
}
