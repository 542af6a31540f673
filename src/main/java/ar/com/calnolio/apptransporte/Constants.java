/*
 * Holds the fixed list of TLS cipher suites offered to the balance site, mixing ECDHE suites using
 * GCM or CBC with plain RSA key exchange CBC suites.
 */
package ar.com.calnolio.apptransporte;

import okhttp3.CipherSuite;

public final class Constants {
    /**
     * Cipher suites offered to the balance site over TLS.
     */
    public static final CipherSuite[] CIPHER_SUITES = {
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA,
    };
}
