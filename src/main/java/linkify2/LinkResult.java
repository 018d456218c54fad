/*
 * Immutable LinkSpan recording a link's type and its begin and end indexes, which the scanners set
 * to the start they find and one past the end index their search returns.
 */
package linkify2;

import org.nibor.autolink.LinkSpan;
import org.nibor.autolink.LinkType;

public class LinkResult implements LinkSpan {
    private final LinkType type;
    private final int begin;
    private final int end;

    public LinkResult(LinkType type, int begin, int end) {
        this.type = type;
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
    public LinkType getType() {
        return type;
    }

    @Override
    public String toString() {
        // Prints the raw fields, for example Link{type=EMAIL, beginIndex=2, endIndex=10}.
        return "Link{type=" + getType() + ", beginIndex=" + begin + ", endIndex=" + end + "}";
    }
}
