package com.galvadex.lineadirecta.ui.management.confirmModifications.otherContactData

import org.kodein.di.TypeReference

/**
 * Used to retrieve Kodein generics in inline function, as view model injection
 */
class OtherContactDataViewFragmentInlinedInstance1 : TypeReference<OtherContactDataViewModel>()
