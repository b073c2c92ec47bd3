/*
 * Exposes the verification graph's self action to the poll screen by forwarding to
 * GraphVerificationDirections, adding no id or arguments of its own.
 */
package com.galvadex.lineadirecta.ui.poll;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphVerificationDirections;

public class PollValorationFragmentDirections {
  private PollValorationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGraphVerificationSelf() {
    return GraphVerificationDirections.actionGraphVerificationSelf();
  }
}
