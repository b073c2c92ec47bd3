/*
 * Provides the single navigation step from the map screen to the location search screen, returned
 * as an ActionOnlyNavDirections that carries no arguments.
 */
package com.galvadex.lineadirecta.ui.tow.map;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class MapLocationViewFragmentDirections {
  private MapLocationViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTowMapViewFragmentToTowSearchLocationViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_towMapViewFragment_to_towSearchLocationViewFragment);
  }
}
