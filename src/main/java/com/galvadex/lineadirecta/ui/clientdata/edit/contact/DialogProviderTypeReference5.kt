/*
 * One more distinct TypeReference subclass for Kodein, typed to EmaDialogProvider.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import es.babel.easymvvm.core.dialog.EmaDialogProvider

import org.kodein.di.TypeReference

class DialogProviderTypeReference5 : TypeReference<EmaDialogProvider>()
