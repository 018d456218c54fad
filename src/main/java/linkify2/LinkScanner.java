package linkify2;

import org.nibor.autolink.LinkSpan;

/**
 * Implementations here return spans whose end index is exclusive.
 */
public interface LinkScanner {
    /**
     * Looks for a link around the trigger character at `candidateIndex` and returns it, or null if none was found.
     *
     * The left side of the link can begin anywhere in `[searchBoundsBegin, candidateIndex]`.
     */
    LinkSpan find(CharSequence text, int candidateIndex, int searchBoundsBegin);
}
