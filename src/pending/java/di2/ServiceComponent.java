package di2;

import injection.Injector;

/**
 * Declares no members of its own, and its Builder adds nothing to Injector.Factory.
 */
public interface ServiceComponent extends Injector {
    interface Builder extends Injector.Factory {
    }
}
