/*
 * Exposes a page's index and its offset, both as ints.
 */
package app.pager;

public interface PageInfo {
    int getIndex();

    int getOffset();
}
