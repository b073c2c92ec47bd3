/*
 * Collects four navigation actions used from the tow location form: to the map, to the location
 * search, to routing, and to the request form. Each method returns a new ActionOnlyNavDirections
 * for one R action id with no arguments, and the class keeps no state.
 */
package com.galvadex.lineadirecta.ui.tow.towForm;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class TowFormLocationViewFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private TowFormLocationViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTowLocationFormFragmentToTowMapViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_towLocationFormFragment_to_towMapViewFragment);
  }

  @NonNull
  public static NavDirections actionTowLocationFormFragmentToTowSearchLocationViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_towLocationFormFragment_to_towSearchLocationViewFragment);
  }

  @NonNull
  public static NavDirections actionTowFormViewToTowRoutingViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_TowFormView_to_towRoutingViewFragment);
  }

  @NonNull
  public static NavDirections actionTowLocationFormViewToTowFormRequestViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_TowLocationFormView_to_towFormRequestViewFragment);
  }
}
