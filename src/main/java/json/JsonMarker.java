/*
 * Empty marker interface that declares no methods for implementers.
 */
package json;

public interface JsonMarker {
}
