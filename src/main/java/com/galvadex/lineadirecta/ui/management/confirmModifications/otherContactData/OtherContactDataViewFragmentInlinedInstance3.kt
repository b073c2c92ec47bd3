package com.galvadex.lineadirecta.ui.management.confirmModifications.otherContactData

import com.galvadex.lineadirecta.navigation.ConfirmChangesNavigator

import org.kodein.di.TypeReference

/**
 * Used to retrieve Kodein generics in inline function, as navigator injection
 */
class OtherContactDataViewFragmentInlinedInstance3 : TypeReference<ConfirmChangesNavigator>()
