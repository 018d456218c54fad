package serialization;

/**
 * Abstract and memberless, so it serves only as a supertype.
 */
public abstract class AbstractMarker {
}
