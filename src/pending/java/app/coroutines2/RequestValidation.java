package app.coroutines2;

import request.ImageRequest;
import request.ImageRequests;

public abstract class RequestValidation {
    /**
     * Rejects requests that already carry a target or a lifecycle. The target is checked first, so
     * only its message appears when both are set.
     */
    public static final void validateRequest(ImageRequest request) {
        if (request.getTarget() != null) {
            throw new IllegalArgumentException("request.target must be null.");
        } else if (ImageRequests.getLifecycle(request) != null) {
            throw new IllegalArgumentException("request.lifecycle must be null.");

        }
    }
}
