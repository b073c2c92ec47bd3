/*
 * Holds the exits of the personal data edit form. One is a local argument-free action to the
 * summary screen. The other is the shared global action back to client data.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NewgraphLoginDirections;
import com.galvadex.lineadirecta.R;

public class ClientDataEditPersonalViewFragmentDirections {
  /**
   * Private to prevent instantiation.
   */
  private ClientDataEditPersonalViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionClientDataEditPersonalViewFragmentToEditPersonalDataSummaryFragment(
      ) {
    // The summary gets no arguments from this object, so edited values must come from elsewhere.
    return new ActionOnlyNavDirections(R.id.action_clientDataEditPersonalViewFragment_to_editPersonalDataSummaryFragment);
  }

  @NonNull
  public static NavDirections actionGlobalClientDataFragment() {
    // Reuses the global client data action shared by the edit screens.
    return NewgraphLoginDirections.actionGlobalClientDataFragment();
  }
}
