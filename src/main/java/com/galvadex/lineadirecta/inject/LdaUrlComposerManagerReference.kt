/*
 * Type token through which Kodein resolves LdaUrlComposerManager by its type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.LdaUrlComposerManager

import org.kodein.di.TypeReference

class LdaUrlComposerManagerReference : TypeReference<LdaUrlComposerManager>()
