/*
 * Gives the other-data edit screen two exits. One is a local argument-free action to the add
 * screen. The other is the shared global action back to client data.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.other;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NewgraphLoginDirections;
import com.galvadex.lineadirecta.R;

public class ClientDataEditOtherViewFragmentDirections {
  /**
   * Private; the class exists only for its static methods.
   */
  private ClientDataEditOtherViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionClientDataEditOtherViewFragmentToClientDataEditOtherAddViewFragment(
      ) {
    // Wraps this id in a new ActionOnlyNavDirections whose bundle is empty.
    return new ActionOnlyNavDirections(R.id.action_clientDataEditOtherViewFragment_to_clientDataEditOtherAddViewFragment);
  }

  @NonNull
  public static NavDirections actionGlobalClientDataFragment() {
    // Same global action the other client data edit screens use.
    return NewgraphLoginDirections.actionGlobalClientDataFragment();
  }
}
