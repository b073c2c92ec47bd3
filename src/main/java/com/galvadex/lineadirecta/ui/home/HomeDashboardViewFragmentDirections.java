/*
 * Gives the home dashboard screen ready-made navigation requests. Each static method returns a
 * NavDirections that a caller hands to NavController.navigate, which reads the action id and
 * argument Bundle and moves to the destination that action names. Most methods wrap an action id
 * from R.id in ActionOnlyNavDirections, so the request carries that id and an empty Bundle. The
 * final group forwards to GraphMainDirections, so shared actions are reachable here under the same
 * names. Nothing is stored between calls, and NavController throws IllegalArgumentException when
 * the action id cannot be resolved from the destination that is current when navigate runs.
 */
package com.galvadex.lineadirecta.ui.home;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;
import com.galvadex.lineadirecta.R;

/**
 * The annotation silences warnings for the whole class, and the class has no fields, so each
 * method's result depends only on the constant or delegate it uses.
 */
@SuppressWarnings("all")
public class HomeDashboardViewFragmentDirections {
  /**
   * Private because the class only holds static factories and is never meant to be instantiated.
   */
  private HomeDashboardViewFragmentDirections() {
  }

  /**
   * This action is separate from the actionToLoginViewFragment method further down, which
   * delegates to GraphMainDirections instead, so switching a caller between the two changes which
   * action entry NavController resolves.
   */
  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToLoginViewFragment() {
    // A new ActionOnlyNavDirections is built on every call and holds only the action id, so no
    // data reaches the destination through this request's Bundle.
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_loginViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToSettingsViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_settingsViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToTutorialViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_tutorialViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToHireInsuranceViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_hireInsuranceViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToNavigationManagement() {
    // Ids ending in navigation_ are passed exactly like the others, because NavController decides
    // at runtime whether an action leads to a single destination or to a nested graph, so this
    // class needs no special handling for either.
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_navigation_management);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToPictureVerificationStartViewFragment(
      ) {
    // R.id constants come from the navigation resource, so renaming or removing this action there
    // breaks compilation here instead of failing at runtime.
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_pictureVerificationStartViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToGraphVerification() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_graphVerification);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToTowSelector() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_towSelector);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToReceiptSelectorViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_receiptSelectorViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToPenaltySelectorViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_penaltySelectorViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToPenaltiesViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_penaltiesViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToNavigationTow() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_navigation_tow);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToSumaAcumulatedDiscountViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_sumaAcumulatedDiscountViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToNavigationTowRouting() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_navigation_tow_routing);
  }

  /**
   * Unlike its neighbours, this action id is named with towSelector as its source even though it
   * is exposed from the home dashboard class. NavController looks the id up on the current
   * destination and its enclosing graphs, so the call works only if that lookup finds the action
   * from where the caller is.
   */
  @NonNull
  public static NavDirections actionTowSelectorToTowReserveDefaultViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_towSelector_to_towReserveDefaultViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToNavigationTowRouting2(
      ) {
    // The numbered routing variants use distinct action ids and may carry different options in the
    // navigation resource, so callers should choose the one whose id matches the intended entry
    // rather than treating them as equivalent.
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_navigation_tow_routing2);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToNavigationTowRouting3(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_navigation_tow_routing3);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToNavigationTowRouting4(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_navigation_tow_routing4);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToNavigationReports() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_navigation_reports);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToNewgraphLogin() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_newgraphLogin);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToNavigationReceiptsRefunds(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_navigation_receipts_refunds);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToNavigationReceiptsRefundsChooser(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_navigation_receipts_refunds_chooser);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToNavigationReceipts() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_navigation_receipts);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToTips() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_tips);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToConductTopViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_conductTopViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToGraphVerificationReview(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_graphVerificationReview);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToVerificationInformationViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_verificationInformationViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToNavigationSumaProgram(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_navigation_suma_program);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToConductTopGiftCardViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_conductTopGiftCardViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToConductTopRegistrationViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_conductTopRegistrationViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToNavigationTowState(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_navigation_tow_state);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToTowEfiViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_towEfiViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToTowStateNoEfiViewFragment2(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_towStateNoEfiViewFragment2);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToTowStateFinishedViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_towStateFinishedViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToTowReservationResumeViewFragment2(
      ) {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_towReservationResumeViewFragment2);
  }

  /**
   * Every method from here down only forwards to GraphMainDirections and returns its result
   * unchanged, so the action and any arguments are decided in that class. Editing a shared action
   * there also changes it for the web view and login classes, which forward the same calls.
   */
  @NonNull
  public static NavDirections actionToExpiredSessionViewFragment() {
    return GraphMainDirections.actionToExpiredSessionViewFragment();
  }

  @NonNull
  public static NavDirections actionToLoginViewFragment() {
    return GraphMainDirections.actionToLoginViewFragment();
  }

  /**
   * Two poll methods exist, this one and actionGlobalPollValorationFragment below, and each
   * forwards to its own GraphMainDirections method, so they may resolve to different action
   * entries.
   */
  @NonNull
  public static NavDirections actionToPollValorationFragment() {
    return GraphMainDirections.actionToPollValorationFragment();
  }

  @NonNull
  public static NavDirections actionDocumentationSelectorViewFragmentToDocumentationDetailViewFragment(
      ) {
    return GraphMainDirections.actionDocumentationSelectorViewFragmentToDocumentationDetailViewFragment();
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
