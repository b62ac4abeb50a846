/*
 * Builds an RSA PublicKey from an embedded Base64 X.509 key, once, on the first read of publicKey.
 */
package com.bilibili.common.chronoscommon.pkg

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

internal object PackageSignKey {

    val publicKey: PublicKey
        get() = publicKeyLazy.value

    /**
     * By default lazy initializes under a lock, so concurrent first reads get the same key. A
     * decode or key-spec error is thrown from the publicKey getter.
     */
    private val publicKeyLazy = lazy {
        val keyBytes = decodeBase64("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDE+qJWp2pql1sIHwKU9J0vJfuONk1m4SyDeFVUlG5XjEPjend3eUduXKW4CcSbezlhlh75XSE0FS6pUHa/1ppSa1TZeSWsoWnhiYpW23rcXNx0jloe8qGkyPcpwZzpfAUwwcctKY1WMCZLGtizgQgAMygCXUV+nCT9Zy0kOhpRywIDAQAB")
        KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(keyBytes))
    }
}
