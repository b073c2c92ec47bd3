/*
 * Another Kodein TypeReference capturing the same EmaDialogProvider type as
 * EmaDialogProviderTypeRef.
 */
package com.galvadex.lineadirecta.ui.home

import es.babel.easymvvm.core.dialog.EmaDialogProvider

import org.kodein.di.TypeReference

class EmaDialogProviderTypeRef3 : TypeReference<EmaDialogProvider>()
