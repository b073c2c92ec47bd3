/*
 * Two argument-free navigation actions for the police edit flow, one to confirm changes and one to
 * a success screen, each returned as a new ActionOnlyNavDirections.
 */
package com.galvadex.lineadirecta.ui.police.edit;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class EditPoliceFragmentDirections {
  private EditPoliceFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToConfirmChanges() {
    return new ActionOnlyNavDirections(R.id.action_to_confirm_changes);
  }

  @NonNull
  public static NavDirections actionToEditPoliceSuccess() {
    return new ActionOnlyNavDirections(R.id.action_to_edit_police_success);
  }
}
