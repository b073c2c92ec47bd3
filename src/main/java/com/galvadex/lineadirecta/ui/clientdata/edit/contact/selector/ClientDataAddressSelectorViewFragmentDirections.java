/*
 * Lets the address selector screen return to client data by reusing the global action defined in
 * NewgraphLoginDirections.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact.selector;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NewgraphLoginDirections;

public class ClientDataAddressSelectorViewFragmentDirections {
  private ClientDataAddressSelectorViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalClientDataFragment() {
    // Returns the shared method's result unchanged, with no arguments added.
    return NewgraphLoginDirections.actionGlobalClientDataFragment();
  }
}
