/*
 * Provides the single action from the police-selector screen to the accept-conditions screen as an
 * ActionOnlyNavDirections, which carries the action id and no arguments.
 */
package com.galvadex.lineadirecta.ui.suma.policeSelector;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class SumaPoliceSelectorViewFragmentDirections {
  private SumaPoliceSelectorViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSumaPoliceSelectorViewFragment2ToSumaAcceptsConditionsViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_sumaPoliceSelectorViewFragment2_to_sumaAcceptsConditionsViewFragment);
  }
}
