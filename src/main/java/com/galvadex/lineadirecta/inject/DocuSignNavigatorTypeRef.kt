/*
 * Kodein type token whose superclass type argument captures DocuSignNavigator for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.navigation.DocuSignNavigator

import org.kodein.di.TypeReference

class DocuSignNavigatorTypeRef : TypeReference<DocuSignNavigator>()
