/*
 * Rejects an ImageRequest that carries a target or a lifecycle; the target is checked first, so a
 * request with both reports only the target.
 */
package app.coroutines2;

import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;

public abstract class RequestValidation {
    public static final void validateRequest(ImageRequest request) {
        if (request.getTarget() != null) {
            throw new IllegalArgumentException("request.target must be null.");
        } else if (ImageRequests_androidKt.getLifecycle(request) != null) {
            throw new IllegalArgumentException("request.lifecycle must be null.");

        }
    }
}
