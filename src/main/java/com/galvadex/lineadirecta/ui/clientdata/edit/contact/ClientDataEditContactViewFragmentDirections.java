/*
 * Supplies the actions available from the contact edit screen: address confirmation, address
 * selection and a self action. Each is an argument-free ActionOnlyNavDirections built from an R.id
 * id.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ClientDataEditContactViewFragmentDirections {
  /**
   * Private so no instances exist.
   */
  private ClientDataEditContactViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionClientDataEditContactViewFragmentToClientDataConfirmAddressViewFragment(
      ) {
    // No address data travels with this action.
    return new ActionOnlyNavDirections(R.id.action_clientDataEditContactViewFragment_to_clientDataConfirmAddressViewFragment);
  }

  @NonNull
  public static NavDirections actionClientDataEditContactViewFragmentSelf() {
    // Built here directly from R.id, while the coverage classes obtain a method of the same name
    // through NavigationCoveragesDirections.
    return new ActionOnlyNavDirections(R.id.action_clientDataEditContactViewFragment_self);
  }

  @NonNull
  public static NavDirections actionClientDataEditContactViewFragmentToClientDataAddressSelectorViewFragment(
      ) {
    // Opens the address selector without arguments.
    return new ActionOnlyNavDirections(R.id.action_clientDataEditContactViewFragment_to_clientDataAddressSelectorViewFragment);
  }
}
