/*
 * Empty package-private abstract class at the base of the array comparison hierarchy.
 */
package app.arrays;

abstract class ArrayComparisonBase {
}
