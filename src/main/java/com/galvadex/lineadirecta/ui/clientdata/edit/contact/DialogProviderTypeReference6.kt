/*
 * A separate Kodein TypeReference subclass whose captured type is EmaDialogProvider.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import es.babel.easymvvm.core.dialog.EmaDialogProvider

import org.kodein.di.TypeReference

class DialogProviderTypeReference6 : TypeReference<EmaDialogProvider>()
