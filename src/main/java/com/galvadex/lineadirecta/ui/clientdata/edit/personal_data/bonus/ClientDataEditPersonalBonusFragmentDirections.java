/*
 * Lets the personal data bonus screen go back to client data through the global action from
 * NewgraphLoginDirections.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.bonus;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NewgraphLoginDirections;

public class ClientDataEditPersonalBonusFragmentDirections {
  private ClientDataEditPersonalBonusFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalClientDataFragment() {
    // Adds nothing to the shared result, so no arguments travel with it.
    return NewgraphLoginDirections.actionGlobalClientDataFragment();
  }
}
