/*
 * Immutable Span that holds only a begin and end index, the typeless counterpart of LinkResult
 * with the same accessors and toString layout.
 */
package linkify2;

import org.nibor.autolink.Span;

public class TextSpan implements Span {
    private final int begin;
    private final int end;

    public TextSpan(int begin, int end) {
        this.begin = begin;
        this.end = end;
    }

    @Override
    public int getBeginIndex() {
        return begin;
    }

    @Override
    public int getEndIndex() {
        return end;
    }

    @Override
    public String toString() {
        return "Span{beginIndex=" + begin + ", endIndex=" + end + "}";
    }
}
