/*
 * Kodein type token for EmaDialogProvider, declared as its own subclass.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import es.babel.easymvvm.core.dialog.EmaDialogProvider

import org.kodein.di.TypeReference

class DialogProviderTypeReference1: TypeReference<EmaDialogProvider>()
