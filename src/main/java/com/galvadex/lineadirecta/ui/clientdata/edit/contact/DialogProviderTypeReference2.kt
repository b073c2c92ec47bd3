/*
 * A separate TypeReference subclass that also captures EmaDialogProvider for Kodein.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import es.babel.easymvvm.core.dialog.EmaDialogProvider

import org.kodein.di.TypeReference

class DialogProviderTypeReference2: TypeReference<EmaDialogProvider>()
