package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.security.KeyEncryptor

import org.kodein.di.TypeReference

/** Custom reference used when injecting KeyEncryptor implementations.  */
class KeyEncryptorReference : TypeReference<KeyEncryptor>()
