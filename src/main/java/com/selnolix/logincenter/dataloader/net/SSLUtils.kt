/*
 * Builds the TLS pieces for HTTPS connections, which check certificates against the platform's
 * default trust store and hostnames with the default rules. getSSLSocketFactory sets up a TLS
 * SSLContext with the single wrapping X509TrustManager from getTrustAllManager, so every
 * certificate check passes through that wrapper to the default manager. No key managers are given,
 * so no client certificate is offered. The hostname verifier stands apart and hands each check to
 * HttpsURLConnection's default verifier.
 */
package com.selnolix.logincenter.dataloader.net

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal object SSLUtils {
    fun getSSLSocketFactory(): SSLSocketFactory {
        try {
            val sslContext = SSLContext.getInstance("TLS")
            // The trust manager array is built anew on each call, so each returned factory has its
            // own wrapper around a freshly created default manager.
            sslContext.init(null, getTrustAllManager(), SecureRandom())
            return sslContext.socketFactory
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to create SSL Socket Factory", e)
        } catch (e: KeyManagementException) {
            throw RuntimeException("Failed to create SSL Socket Factory", e)
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to create SSL Socket Factory", e)
        }
    }

    /**
     * 使用系统默认的域名校验
     */
    fun getTrustAllHostnameVerifier(): HostnameVerifier {
        // The default verifier is fetched on each verify call rather than captured once, so a
        // later change to the default takes effect here.
        return HostnameVerifier { hostname, session ->
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }

    /**
     * 使用系统默认的证书校验
     */
    fun getTrustAllManager(): Array<X509TrustManager> {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory gives no X509TrustManager, and
        // getSSLSocketFactory does not catch that exception.
        val defaultManager = factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        // Each method forwards unchanged, so an untrusted chain raises the same
        // CertificateException the default manager would raise.
        return arrayOf(object : X509TrustManager {
            override fun checkClientTrusted(
                certs: Array<out X509Certificate>,
                authType: String
            ) {
                defaultManager.checkClientTrusted(certs, authType)
            }

            override fun checkServerTrusted(
                certs: Array<out X509Certificate>,
                authType: String
            ) {
                defaultManager.checkServerTrusted(certs, authType)
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                return defaultManager.acceptedIssuers
            }

        })
    }
}
