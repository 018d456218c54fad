/*
 * Empty interface declaring no methods, so implementing it adds no obligations.
 */
package resids;

public interface Marker {
}
