/*
 * Returns the single navigation action available here, an ActionOnlyNavDirections that holds
 * action_to_confirm_changes and an empty argument Bundle.
 */
package com.galvadex.lineadirecta.ui.management.coverages.home.editCapitalCoverages;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class EditCapitalCoveragesViewFragmentDirections {
  private EditCapitalCoveragesViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToConfirmChanges() {
    return new ActionOnlyNavDirections(R.id.action_to_confirm_changes);
  }
}
