/*
 * Collects the navigation actions reachable from the documentation selector screen as static
 * factories returning NavDirections. One factory wraps a screen-local action id in an
 * ActionOnlyNavDirections with an empty argument bundle. Every other factory forwards to the
 * same-named method on GraphMainDirections, so those destinations are defined once for the whole
 * graph and only re-exposed here. None of the factories take parameters or keep state, so they can
 * be called in any order.
 */
package com.galvadex.lineadirecta.ui.selector.documentation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;
import com.galvadex.lineadirecta.R;

public class DocumentationSelectorViewFragmentDirections {
  /**
   * Private constructor: the class holds only static factories and is never instantiated.
   */
  private DocumentationSelectorViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDocumentationSelectorViewFragmentToDocumentationDetailViewFragment(
      ) {
    // Builds a new object on each call that carries only the action id, so the detail screen
    // receives no arguments by this route.
    return new ActionOnlyNavDirections(R.id.action_documentationSelectorViewFragment_to_documentationDetailViewFragment);
  }

  @NonNull
  public static NavDirections actionToExpiredSessionViewFragment() {
    // From here on each factory returns whatever GraphMainDirections yields for the matching
    // action, so any change to these actions belongs there.
    return GraphMainDirections.actionToExpiredSessionViewFragment();
  }

  @NonNull
  public static NavDirections actionToLoginViewFragment() {
    return GraphMainDirections.actionToLoginViewFragment();
  }

  @NonNull
  public static NavDirections actionToPollValorationFragment() {
    return GraphMainDirections.actionToPollValorationFragment();
  }

  @NonNull
  public static NavDirections actionGlobalDocumentsAndReceiptsViewFragment() {
    return GraphMainDirections.actionGlobalDocumentsAndReceiptsViewFragment();
  }

  @NonNull
  public static NavDirections actionToNavigationDocumentation() {
    return GraphMainDirections.actionToNavigationDocumentation();
  }

  @NonNull
  public static NavDirections actionGlobalPollValorationFragment() {
    return GraphMainDirections.actionGlobalPollValorationFragment();
  }

  @NonNull
  public static NavDirections actionGlobalHomeDashboardViewFragment() {
    return GraphMainDirections.actionGlobalHomeDashboardViewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNavigationSuma() {
    return GraphMainDirections.actionGlobalNavigationSuma();
  }

  @NonNull
  public static NavDirections actionGlobalNavigationSumaRegister() {
    return GraphMainDirections.actionGlobalNavigationSumaRegister();
  }

  @NonNull
  public static NavDirections actionGlobalLightLoginViewFragment() {
    return GraphMainDirections.actionGlobalLightLoginViewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalError() {
    return GraphMainDirections.actionGlobalError();
  }
}
