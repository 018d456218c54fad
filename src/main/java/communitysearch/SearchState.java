/*
 * Four states a community search can be in, from no location to results or none.
 */
package communitysearch;

public enum SearchState {
  NO_LOCATION,
  SEARCHING,
  RESULTS,
  NO_RESULTS
}
