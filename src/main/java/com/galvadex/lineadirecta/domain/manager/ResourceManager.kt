/*
 * Declares the contract through which the rest of the program asks for display text, icon
 * identifiers and one flag without reaching their source directly. Every member is abstract, and
 * only a handful of formatting accessors take parameters, so implementations decide what each
 * value is and callers only choose which accessor to call. Most members return a String, the icon
 * accessors return Int identifiers, and getGmsAvailable returns the only Boolean. Because no
 * member has a body, every implementing class must supply all of them, and a member added here
 * must be added to each implementation too.
 */
package com.galvadex.lineadirecta.domain.manager

interface ResourceManager {
    /**
     * The interface fixes no format for this value, such as a trailing separator, so code that
     * appends paths to it depends on exactly what the implementation returns.
     */
    fun getURLBase(): String
    fun capitalAndCoverages(): String
    fun detailAndReceiptsTitle(): String
    fun getCapitalsAndCoverageText(): String
    fun getDocumentText(): String
    fun getReportsText(): String
    /**
     * Returns an Int identifier rather than an image, which keeps image types out of this
     * interface; every accessor here whose name ends in Icon follows the same rule, and the caller
     * turns the number into something drawable.
     */
    fun getReportIcon(): Int
    /**
     * The only member returning a Boolean, so it acts as a flag for callers to branch on rather
     * than as content to show.
     */
    fun getGmsAvailable(): Boolean
    fun getCraneIcon(): Int
    /**
     * Icon and text for the same entry are separate members (Init here, Hire below, Crane split
     * between this block and getCraneText), so changing one never changes its partner.
     */
    fun getInitIcon(): Int
    fun getInitText(): String
    fun getHireIcon(): Int
    fun getHireText(): String
    /**
     * A regular and a Small notification icon are declared as two accessors, and the caller must
     * pick the one that suits where it is shown.
     */
    fun getNotificationIcon(): Int
    fun getNotificationIconSmall(): Int
    /**
     * Error titles and error descriptions are separate accessors, so a caller builds one message
     * by pairing a title from this group with a description from the next.
     */
    fun getErrorTitleLda(): String
    fun getErrorBlockedTitleLda(): String
    fun getErrorForgetCredentialsTitleLda(): String
    fun getErrorDescriptionNotAccess(): String
    fun getErrorDescriptionMaxTries(): String
    fun getErrorDescriptionForgetPassword(): String
    fun getErrorDescriptionUserProblem(): String
    fun getErrorDescriptionInternalServer(): String
    fun getErrorDescriptionUnauthorized(): String
    fun getClientDataText(): String
    fun getClientDataAddEmail(): String
    fun getClientDataAddPhone(): String
    fun getClientDataNotInformed(): String
    fun getNationalEntityText(): String
    /**
     * Loan state texts come as one accessor per state, so the caller decides which state applies
     * and calls the matching member; nothing here maps a state value to a text.
     */
    fun getLoanActiveText(): String
    fun getLoanInactiveText(): String
    fun getLoanLessorText(): String
    fun getLoanNoInformated(): String
    fun getCoin(): String
    fun getFractionalPayment(): String
    fun getMortgageDataText(): String
    /**
     * Linked, linked-public and not-linked descriptions are three independent accessors, and
     * choosing among them is left to the caller.
     */
    fun getMortgageLinkedDesc(): String
    fun getMortgageLinkedPublicDesc(): String
    fun getMortgageNotLinkedDesc(): String
    fun getConfirmAddressText(): String
    fun getNewAddressText(): String
    fun getReserveDialog(): String
    fun getAsistanceFormat(): String
    /**
     * Year arrives as an Int while month and day arrive as Strings, so callers pass month and day
     * already formatted, for example with a leading zero, and the implementation only assembles
     * them into the final text.
     */
    fun getTowReserveDate(year: Int, month: String, day: String): String
    /**
     * Both parts are Strings, so any padding of hour or minute is the caller's job before the
     * call, not the implementation's.
     */
    fun getTowReserveTime(hour: String, minute: String): String
    fun getDamageOther(): String
    fun getDamageOtherSeatText(): String
    fun getDamageOtherRoofDamage(): String
    fun getDamageOtherSolarRoof(): String
    fun getDamageOtherAntennaOutside(): String
    fun getDamageOtherGloveBoxText(): String
    fun getDamageOtherSoundText(): String
    fun getDamageOtherNavigatorText(): String
    fun getDamageOtherTrayText(): String
    fun getDamageOtherGearCentralLockingText(): String
    fun getDamageOtherWindowWinderText(): String
    fun getDamageOtherMirrorText(): String
    fun getDamageOtherDashboardText(): String
    fun getDamageOtherSteeringText(): String
    fun getDamageOtherAirbagText(): String
    fun getDamageOtherAirText(): String
    fun getDamageOtherClausorText(): String
    fun getDamageOtherGearShiftLeverText(): String
    fun getDamageOtherPhoneText(): String
    /**
     * Each side (left, right, front, rear) has a Male and a Female variant, and the caller picks
     * the variant that fits the word it is combined with.
     */
    fun getDamageLeftMale(): String
    fun getDamageLeftFemale(): String
    fun getDamageRightMale(): String
    fun getDamageRightFemale(): String
    fun getDamageFrontMale(): String
    fun getDamageFrontFemale(): String
    fun getDamageRearMale(): String
    fun getDamageRearFemale(): String
    fun getDamageFrontTireText(): String
    fun getDamageRearTireText(): String
    fun getDamageFrontWindshieldText(): String
    fun getDamageFrontTriangleGlassText(): String
    fun getDamageRearGlassText(): String
    fun getDamageRearBackGlassText(): String
    fun getDamageRearTriangleGlassText(): String
    fun getDamageFrontHeadlightText(): String
    fun getDamageFrontFlasherText(): String
    fun getDamageFrontCentralFlasherText(): String
    fun getDamageRearHeadlightText(): String
    fun getDamageRearFlasherText(): String
    fun getDamageFrontGlassText(): String
    fun getDamageFrontLockText(): String
    fun getDamageRearLockText(): String
    fun getDamageFrontHoodText(): String
    fun getDamageFrontWingText(): String
    fun getDamageFrontGrillText(): String
    fun getDamageFrontBumperText(): String
    fun getDamageFrontAnagramText(): String
    fun getDamageFrontRearviewText(): String
    fun getDamageFrontRimText(): String
    fun getDamageRearRimText(): String
    fun getDamageFrontPlateText(): String
    fun getDamageFrontUndersText(): String
    fun getDamageFrontEngineText(): String
    fun getDamageFrontRadiatorText(): String
    fun getDamageRearFuelLockText(): String
    fun getDamageFrontSkirtText(): String
    fun getDamageRearSkirtText(): String
    fun getDamageRearDoorText(): String
    fun getDamageRearBumperText(): String
    fun getDamageRearAnagramText(): String
    fun getDamageRearAileronText(): String
    fun getDamageRearWingText(): String
    fun getDamageRearPlateText(): String
    fun getDamageRearUndersText(): String
    fun getDamageRearExhaustPipeText(): String
    fun getDamageRearTrunkText(): String
    fun getDamageRearTrunkLockText(): String
    fun getDamageRearSpareTireText(): String
    fun getDamageRearBallText(): String
    fun getDamageRearParkingSensorText(): String
    /**
     * Motorbike damage texts form their own group, separate from the car damage accessors above,
     * so a screen for one vehicle kind must gather its labels from the matching group.
     */
    fun getDamagesBikeBags(): String
    fun getDamagesBikeBrake(): String
    fun getDamagesBikeChange(): String
    fun getDamagesBikeChassis(): String
    fun getDamagesBikeClocks(): String
    fun getDamagesBikeClutch(): String
    fun getDamagesBikeExhaustPipe(): String
    fun getDamagesBikeFairing(): String
    fun getDamagesBikeFlasher(): String
    fun getDamagesBikeFootrests(): String
    fun getDamagesBikeFork(): String
    fun getDamagesBikeFuel(): String
    fun getDamagesBikeHandlebars(): String
    fun getDamagesBikeHeadlight(): String
    fun getDamagesBikeKeys(): String
    fun getDamagesBikeMudguards(): String
    fun getDamagesBikePlate(): String
    fun getDamagesBikeRearview(): String
    fun getDamagesBikeSaddle(): String
    fun getDamagesBikeSeat(): String
    fun getDamagesBikeWaiver(): String
    fun getDamagesBikeWheelFront(): String
    fun getDamagesBikeWheelRear(): String
    fun getBankAccountTitle(): String
    fun getBankAccountSuccessfulTitle(): String
    fun getNewBankAccountTitle(): String
    fun foreignBankTitle(): String
    fun getVerificationFormInsideToolbarTitle(): String
    fun getVerificationFormOutsideToolbarTitle(): String
    fun getVerificationFormDocumentationToolbarTitle(): String
    fun getVerificationDocumentationDrivingLicenseFront(): String
    fun getVerificationDocumentationDrivingLicenseBack(): String
    fun getVerificationDocumentationDataSheetFront(): String
    fun getVerificationDocumentationCirculationPermit(): String
    fun getVerificationDocumentationItv(): String
    fun getVerificationOutsideFrontRightTitle(): String
    fun getVerificationOutsideFrontLeftTitle(): String
    fun getVerificationOutsideBackRightTitle(): String
    fun getVerificationOutsideBackLeftTitle(): String
    fun getVerificationInsideOdometer(): String
    fun getVerificationInsideDashboard(): String
    fun otherContactDataTitle(): String
    fun getMainReceiptsSingleTitle(): String
    fun getMainReceiptsTitle(): String
    fun getMainPayWithCardTitle(): String
    fun getMainEditCardTitle(): String
    fun getMainRefundsTitle(): String
    fun getMainTabbarReceipt(): String
    fun getEmptyPenaltiesTitle(): String
    fun getSave(): String
    fun getPublicEntityText(): String
    fun getBarWindowText(): String
    /**
     * The plain SafeDeposit text is paired with Included and NotIncluded variants; which variant
     * applies is decided by the caller.
     */
    fun getSafeDeposit(): String
    fun getSafeDepositIncluded(): String
    fun getSafeDepositNotIncluded(): String
    fun getArmouredDoor(): String
    fun getConnectedAlarm(): String
    fun getChangePasswordToolbarTitle(): String
    fun getCredentialsToolbarTitle(): String
    fun getRerportInvolvedOptionsToShooseSelect(): String
    fun getReportInvolvedSelectorVehicleTitle(): String
    fun getReportInvolvedSelectorVehicleHeading(): String
    fun getReportInvolvedSelectorCompanyTitle(): String
    fun getReportInvolvedSelectorCompanyHeading(): String
    fun getReportSelectDamagesMyVehicleTitle(): String
    fun getReportSelectDamagesReverseVehicleTitle(): String
    fun getReportDetailOptionsToChooseSelect(): String
    fun getReportDetailOptionsToChooseParked(): String
    fun getReportDetailOptionsToChooseStopped(): String
    fun getReportDetailOptionsToChooseTurnRight(): String
    fun getReportDetailOptionsToChooseDrivingRoundabout(): String
    fun getReportDetailOptionsToChooseReverse(): String
    fun getReportDetailOptionsToChooseParkingEntrance(): String
    fun getReportDetailOptionsToChooseTurnLeft(): String
    fun getReportDetailOptionsToChooseAdvance(): String
    fun getReportDetailOptionsToChooseOpenningDor(): String
    fun getReportDetailOptionsToChooseLeavingParking(): String
    fun getReportDetailOptionsToChooseLeavingSpace(): String
    fun getReportDetailOptionsToChooseInvadeOppositeWaySameDirection(): String
    fun getReportDetailOptionsToChooseInvadeOppositeWayOppositeDirection(): String
    fun getReportDetailOptionsToChooseNoPreference(): String
    fun getReportDetailOptionsToChooseDrivingOnWay(): String
    fun getReportDetailOptionsToChooseEnterInRoundabout(): String
    fun getReportDetailOptionsToChooseHittingBackOfVehicle(): String
    fun getReportDetailOptionsToChooseForbidden(): String
    fun getReportDocumentationOptionsToChooseSelect(): String
    fun getReportDocumentationOptionsToChooseFriendlyDeclaration(): String
    fun getReportDocumentationOptionsToChoosePerfomances(): String
    fun getReportDocumentationOptionsToChooseOwnershipProof(): String
    fun getReportDocumentationOptionsToChoosePurchasingBudget(): String
    fun getReportDocumentationOptionsToChoosenoAccidentDeclaration(): String
    fun getReportDocumentationOptionsToChooseSinsisterPictures(): String
    fun getReportDocumentationOptionsToChooseVehicleDamages(): String
    fun getReportDocumentationOptionsToChooseBill(): String
    fun getReportDocumentationOptionsToChooseBillAccesories(): String
    fun getReportDocumentationOptionsToChooseComplaint(): String
    fun getReportDocumentationOptionsToChooseCounterComplaint(): String
    fun getReportDocumentationOptionsToChooseMedicalReport(): String
    fun getReportDocumentationOptionsToChooseClientInjuries(): String
    fun getReportDocumentationOptionsToChooseDrivingLicense(): String
    fun getReportDocumentationOptionsToChooseCrowded(): String
    fun getReportDocumentationOptionsToChooseWitnessDeclaration(): String
    fun getReportDocumentationOptionsToChooseJudicialDocumentation(): String
    fun getReportDocumentationOptionsToChooseOther(): String
    fun getReportInvolvedVehicleTypeBus(): String
    fun getReportInvolvedVehicleTypeTrailer(): String
    fun getReportInvolvedVehicleTypeCyclingMotor(): String
    fun getReportInvolvedVehicleTypeHeavyTruck(): String
    fun getReportInvolvedVehicleTypeMotorbike(): String
    fun getReportInvolvedVehicleTypeIndustrialVehicle(): String
    fun getReportInvolvedVehicleTypeMicroCar(): String
    fun getReportInvolvedVehicleTypePassengerCar(): String
    fun getReportInvolvedVehicleTypeAllTerrain(): String
    fun getReportInvolvedVehicleTypeFarmingVehicle(): String
    fun getReportInvolvedVehicleTypeTruck(): String
    fun getReportGenericVehicle(): String
    fun getReportCarVehicle(): String
    fun getReportBikeVehicle(): String
    fun getReportBikeFrontVehicle(): String
    fun getReportBikeRearVehicle(): String
    /**
     * Colour options are separate accessors rather than one list, so any spinner built from them
     * is assembled by the caller, which also fixes their order.
     */
    fun colorSpinnerBlack(): String
    fun colorSpinnerBlue(): String
    fun colorSpinnerGold(): String
    fun colorSpinnerGray(): String
    fun colorSpinnerGreen(): String
    fun colorSpinnerOther(): String
    fun colorSpinnerRed(): String
    fun colorSpinnerSilver(): String
    fun colorSpinnerWhite(): String
    fun colorSpinnerYellow(): String
    /**
     * Payment frequency options follow the same pattern as the colours: one accessor per entry,
     * with the list and its order built outside this interface.
     */
    fun dateSpinnerAnnual(): String
    fun dateSpinnerBiannual(): String
    fun dateSpinnerFourConsecutive(): String
    fun dateSpinnerMontly(): String
    fun dateSpinnerQuarterly(): String
    fun dateSpinnerThreeConsecutive(): String
    fun dateSpinnerTwoConsecutive(): String
    fun getProvinceText(): String
    fun getTownText(): String
    fun getRoadText(): String
    fun getMyPoliceTitle(): String
    fun getToolbarEditText(): String
    fun getPenaltiesTitle(): String
    fun getPaymentMethodsTitle(): String
    /**
     * The phone number is supplied by the caller, so the implementation only places it into the
     * text and never chooses it.
     */
    fun getPenaltyCallNumber(phone: String): String
    /**
     * Both parameters default to null, so callers may pass none, one or both, and how a null is
     * handled is left to the implementation. Kotlin forbids an overriding function from declaring
     * its own defaults, so these null defaults hold for every implementation and can only be
     * changed here.
     */
    fun getLoginTitle(welcomeMessage: String? = null, name: String? = null): String
    /**
     * Like the login title, name defaults to null, so callers without a name can omit it.
     */
    fun getLoginFirstTimeText(name: String? = null): String
    fun getAccessFirstTimeToolbarTitle(): String
    /**
     * The title and message accessors here accept an optional override that defaults to null, so a
     * caller with no text of its own can call them with no argument.
     */
    fun getPrivacyTitle(privacyTitle: String? = null): String
    fun getPrivacyMessage(privacyMessage: String? = null): String
    fun getConditionsTitle(conditionsTitle: String? = null): String
    /**
     * Unlike the optional title before it, this message requires a non-null phone with no default,
     * so every caller must have a number ready.
     */
    fun getConditionsMessage(phone: String): String
    fun getCraneText(): String
    fun getRenewalCardEditTitle(): String
    fun getNoOneText(): String
    fun getRenewalPayOnRenewalDayTitle(): String
    fun getRenewalPayNowTitle(): String
    fun getAdditionalCoveragesTitle(): String
    fun getAdditionalCoverageEditData(): String
    fun getButtonOpenReportHome(): String
    fun getButtonOpenReportVehicle(): String
    fun getManagementCapitalTitle(): String
    fun getLoginAccessTextDefault(): String
    fun getLoginAccessTextLogged(): String
    /**
     * The date arrives as an already formatted String, so the implementation only adds text around
     * it and does no date parsing here.
     */
    fun getLetterAPrefixForDate(dateToday: String): String
    fun getConducTopTitle(): String
    /**
     * Three greeting accessors are provided; choosing between them, for example by time of day,
     * happens in the caller.
     */
    fun getGoodMorning(): String
    fun getGoodAfternoon(): String
    fun getGoodNight(): String
    fun getMyRenewal(): String
    fun getInsuredVehicleTitle(): String
    fun getIncidenceReportCardHomeDescription(): String
    fun getIncidenceReportCardEmptyDescription(): String
    fun getReceipts(): String
    fun getDamageFrontDoorText(): String
    fun getTextProviderNorauto(): String
    fun getHomeSecuritiesUnavailable(): String
    fun getTextProviderMidas(): String
    fun getTextProviderCepsa(): String
    /**
     * Only the LDA variant takes a phone argument; the other two take none, so any number in their
     * text comes from the implementation.
     */
    fun getPenelopeErrorPhone(): String
    fun getLDAErrorPhone(phone: String): String
    fun getAprecioErrorPhone(): String
    fun getSinisterManagementState(): String
    fun getSinisterActiveState(): String
    /**
     * Several receipt texts exist side by side (getReceipts, getReceiptText, getReceiptTextTabbar,
     * getMainTabbarReceipt), so a caller must use the one meant for its place rather than any that
     * looks close.
     */
    fun getReceiptText(): String
    fun getReceiptTextTabbar(): String
    fun getTextTwoVehiclesToolbarTitle(): String
    /**
     * The detail title and the email subject both take the same expNum, so a caller showing one
     * penalty passes one number to both to keep them consistent.
     */
    fun getPenaltyDetailTitle(expNum: String): String
    fun getPenaltyEmailSubject(expNum: String): String
    fun getPenaltyEmailAddress(): String
    fun getPenaltyFactDefault(): String
    /**
     * Enabled and disabled receipt icons are separate identifiers, and the caller switches between
     * them according to its own state.
     */
    fun getReceiptIcon(): Int
    fun getReceiptIconDisabled(): Int
    fun getTextTwoVehiclesExitButton(): String
    /**
     * The three answers are separate accessors, so a selector built from them must be assembled,
     * and its order kept, by the caller.
     */
    fun getKnowCompanyYes(): String
    fun getKnowCompanyNo(): String
    fun getKnowCompanyNoCompany(): String
    fun helpUsImprove(): String

}
