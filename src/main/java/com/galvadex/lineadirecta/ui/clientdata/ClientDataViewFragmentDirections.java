/*
 * Holds the navigation actions out of the client data screen. Three argument-free actions open the
 * personal, contact and other-data edit screens. A global action comes from
 * NewgraphLoginDirections, so returning to client data uses the same id everywhere.
 */
package com.galvadex.lineadirecta.ui.clientdata;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NewgraphLoginDirections;
import com.galvadex.lineadirecta.R;

public class ClientDataViewFragmentDirections {
  /**
   * Private; only static access is intended.
   */
  private ClientDataViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionClientDataFragmentToClientDataEditPersonalViewFragment() {
    // Each call allocates a new ActionOnlyNavDirections with this id and an empty bundle.
    return new ActionOnlyNavDirections(R.id.action_clientDataFragment_to_clientDataEditPersonalViewFragment);
  }

  @NonNull
  public static NavDirections actionClientDataFragmentToClientDataEditContactViewFragment() {
    // Opens contact editing with no arguments passed.
    return new ActionOnlyNavDirections(R.id.action_clientDataFragment_to_clientDataEditContactViewFragment);
  }

  @NonNull
  public static NavDirections actionClientDataFragmentToClientDataEditOtherViewFragment() {
    // Opens the other-data edit screen in the same way.
    return new ActionOnlyNavDirections(R.id.action_clientDataFragment_to_clientDataEditOtherViewFragment);
  }

  @NonNull
  public static NavDirections actionGlobalClientDataFragment() {
    // The global action is defined once in NewgraphLoginDirections, and several edit screens call
    // it to come back here.
    return NewgraphLoginDirections.actionGlobalClientDataFragment();
  }
}
