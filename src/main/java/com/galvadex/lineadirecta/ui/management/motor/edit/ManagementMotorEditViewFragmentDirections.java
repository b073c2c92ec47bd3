/*
 * Offers one static factory for leaving the motor edit screen toward change confirmation,
 * returning an argument-free ActionOnlyNavDirections for R.id.action_to_confirm_changes.
 */
package com.galvadex.lineadirecta.ui.management.motor.edit;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ManagementMotorEditViewFragmentDirections {
  private ManagementMotorEditViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToConfirmChanges() {
    return new ActionOnlyNavDirections(R.id.action_to_confirm_changes);
  }
}
