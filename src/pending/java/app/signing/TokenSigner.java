/*
 * Contract for producing a SignedToken from an HTTP method, a path, an invocation id, key ids, a
 * public key, a challenge and signing options.
 */
package app.signing;

import java.security.PublicKey;
import java.util.List;

import options.SigningOptions;

import signing.HttpMethod;
import signing.SignedToken;

public interface TokenSigner {
   SignedToken sign(HttpMethod httpMethod, String path, String invocationId, boolean forceSync, String reason, List kids, PublicKey publicKey, String challenge, SigningOptions options);
}
