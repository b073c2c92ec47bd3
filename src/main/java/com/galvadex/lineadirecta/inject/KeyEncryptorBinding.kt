package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.security.KeyEncryptor

import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * KeyEncryptor takes no constructor arguments, so nothing is resolved from the container.
 */
internal object KeyEncryptorBinding : (NoArgSimpleBindingKodein<*>) -> KeyEncryptor {

  override fun invoke(kodein: NoArgSimpleBindingKodein<*>) = KeyEncryptor()

}
