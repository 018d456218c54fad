/*
 * Public abstract class that adds nothing to the inherited static array comparisons.
 */
package app.arrays;

public abstract class ArrayComparisonHelper extends ArrayComparisons {
}
