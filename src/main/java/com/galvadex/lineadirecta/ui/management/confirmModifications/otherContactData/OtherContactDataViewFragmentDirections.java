/*
 * Supplies the single navigation action out of the other-contact-data screen, as an
 * ActionOnlyNavDirections that carries a fixed action id and an empty argument Bundle.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.otherContactData;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class OtherContactDataViewFragmentDirections {
  private OtherContactDataViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOtherContactDataViewFragmentToClientDataEditOtherAddViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_otherContactDataViewFragment_to_clientDataEditOtherAddViewFragment);
  }
}
