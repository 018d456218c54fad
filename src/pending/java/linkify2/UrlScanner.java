/*
 * Finds a scheme-style URL around the trigger character at schemeIndex, which must be followed by
 * "//". The scheme is found by scanning left over ASCII letters, digits and '+', '-', '.', and the
 * host end comes from CharClasses.findHostEnd; -1 from either search gives null.
 */
package linkify2;

import org.nibor.autolink.LinkSpan;
import org.nibor.autolink.LinkType;

public class UrlScanner implements LinkScanner {
    @Override
    public LinkSpan find(CharSequence text, int schemeIndex, int searchLimit) {
        int textLength = text.length();
        // Need "//" right after the trigger character
        if (schemeIndex + 3 >= textLength || text.charAt(schemeIndex + 1) != '/' || text.charAt(schemeIndex + 2) != '/') return null;
        int start = findHostStart(text, schemeIndex - 1, searchLimit);
        if (start == -1) return null;
        int end = CharClasses.findHostEnd(text, schemeIndex + 3);
        if (end == -1) return null;
        return new LinkResult(LinkType.URL, start, end + 1);
    }

    private int findHostStart(CharSequence text, int i, int searchLimit) {
        int start = -1, lastDigit = -1;
        while (i >= searchLimit) {
            char c = text.charAt(i);
            if (CharClasses.isAsciiLetter(c)) {
                start = i;
            } else if (CharClasses.isAsciiDigit(c)) {
                lastDigit = i;
            } else if (!isUrlSymbol(c)) {
                break;
            }
            i--;
        }
        // Don't want to include a number, or something like that, in the scheme.
        if (start > 0 && start - 1 == lastDigit) return -1;
        return start;
    }

    private static boolean isUrlSymbol(char c) {
        return c == '+' || c == '-' || c == '.';
    }
}
