/*
 * Declares a single operation that takes an X.509 certificate and returns a certificate.
 */
package certificates;

import java.security.cert.X509Certificate;

public interface CertificateProcessor {
    X509Certificate process(X509Certificate certificate);
}
