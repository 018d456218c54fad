/*
 * Abstract key lookup: matches tests a key, lookup resolves it.
 */
package lookup;

abstract class AbstractStringLookup {

    public AbstractStringLookup() {
    }

    public abstract boolean matches(String key);

    public abstract Object lookup(String key);
}
