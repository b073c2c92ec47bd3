/*
 * Captures EmaDialogProvider as a Kodein TypeReference subclass, usable as a binding or lookup
 * key.
 */
package com.galvadex.lineadirecta.ui.home

import es.babel.easymvvm.core.dialog.EmaDialogProvider

import org.kodein.di.TypeReference

class EmaDialogProviderTypeRef : TypeReference<EmaDialogProvider>()
