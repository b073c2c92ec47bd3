/*
 * Provides the two navigation actions out of the change-confirmation screen. Each is an
 * ActionOnlyNavDirections wrapping a fixed action id with no arguments, for a NavController to
 * follow.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ConfirmChangesRequestViewFragmentDirections {
  /**
   * The constructor is private, so the two static methods are the only entry points.
   */
  private ConfirmChangesRequestViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionConfirmChangesRequestViewFragmentToOtherContactDataViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_confirmChangesRequestViewFragment_to_otherContactDataViewFragment);
  }

  @NonNull
  public static NavDirections actionConfirmChangesRequestViewFragmentToAddressChangeViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_confirmChangesRequestViewFragment_to_addressChangeViewFragment);
  }
}
