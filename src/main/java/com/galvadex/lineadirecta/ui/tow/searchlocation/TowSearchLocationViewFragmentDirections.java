/*
 * Builds the two moves out of the location search screen, to the location form or to the map, each
 * as an ActionOnlyNavDirections with an empty argument Bundle.
 */
package com.galvadex.lineadirecta.ui.tow.searchlocation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class TowSearchLocationViewFragmentDirections {
  private TowSearchLocationViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTowSearchLocationViewFragmentToTowLocationFormFragment(
      ) {
    // The reverse moves back to this screen are separate actions, found in
    // MapLocationViewFragmentDirections and TowFormLocationViewFragmentDirections.
    return new ActionOnlyNavDirections(R.id.action_towSearchLocationViewFragment_to_towLocationFormFragment);
  }

  @NonNull
  public static NavDirections actionTowSearchLocationViewFragmentToTowMapViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_towSearchLocationViewFragment_to_towMapViewFragment);
  }
}
