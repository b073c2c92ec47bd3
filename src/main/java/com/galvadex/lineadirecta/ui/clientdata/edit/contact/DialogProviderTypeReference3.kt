/*
 * Another distinct Kodein TypeReference subclass capturing EmaDialogProvider as its type.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import es.babel.easymvvm.core.dialog.EmaDialogProvider

import org.kodein.di.TypeReference

class DialogProviderTypeReference3: TypeReference<EmaDialogProvider>()
