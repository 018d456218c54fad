package app.saveable;

/**
 * Both methods work on untyped values; restoreIf also takes a Matcher2.
 */
public interface Saver {
    Object save(Object value);

    Object restoreIf(Matcher2 matcher, Object value);
}
