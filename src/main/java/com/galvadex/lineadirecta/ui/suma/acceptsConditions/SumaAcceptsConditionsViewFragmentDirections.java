/*
 * Supplies the accept-conditions screen's single navigation action as an ActionOnlyNavDirections,
 * which holds only an action id from R and an empty argument bundle.
 */
package com.galvadex.lineadirecta.ui.suma.acceptsConditions;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class SumaAcceptsConditionsViewFragmentDirections {
  private SumaAcceptsConditionsViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSumaAcceptsConditionsViewFragmentToDocusignViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_sumaAcceptsConditionsViewFragment_to_docusignViewFragment);
  }
}
