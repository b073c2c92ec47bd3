/*
 * Supplies navigation directions from the email selection step: a local action to adding an email,
 * plus two routes re-exported from the web view receipts graph directions.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.sendemail;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationWebviewReceiptsDirections;
import com.galvadex.lineadirecta.R;

public class SelectEmailViewFragmentDirections {
  private SelectEmailViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSelectEmailToAddEmail() {
    return new ActionOnlyNavDirections(R.id.action__select_email_to_add_email);
  }

  @NonNull
  public static NavDirections actionWebReceiptsFragmentToSendGiftCardViewFragment() {
    // Delegated rather than built here, so any change to this action in the receipts graph
    // directions carries over to this screen as well.
    return NavigationWebviewReceiptsDirections.actionWebReceiptsFragmentToSendGiftCardViewFragment();
  }

  @NonNull
  public static NavDirections actionPayWithCardFragmentToWebReceiptsFragment() {
    return NavigationWebviewReceiptsDirections.actionPayWithCardFragmentToWebReceiptsFragment();
  }
}
