package com.galvadex.lineadirecta.ui.management.confirmModifications.otherContactData

import es.babel.easymvvm.core.dialog.EmaDialogProvider

import org.kodein.di.TypeReference

/**
 * Used to retrieve Kodein generics in inline function, as loading dialog injection
 */
class OtherContactDataViewFragmentInlinedInstance2 : TypeReference<EmaDialogProvider>()
