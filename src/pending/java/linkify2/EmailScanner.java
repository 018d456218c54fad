/*
 * Finds an email link around an '@' at a given index by scanning left for the local part and right
 * for the domain. Both halves must be non-empty, or find returns null. With strictDomain set, the
 * domain must also contain a dot before its last letter or digit.
 */
package linkify2;

import org.nibor.autolink.LinkSpan;
import org.nibor.autolink.LinkType;

public class EmailScanner implements LinkScanner {
    private final boolean strictDomain;

    public EmailScanner(boolean strictDomain) {
        this.strictDomain = strictDomain;
    }

    @Override
    public LinkSpan find(CharSequence text, int atIndex, int searchLimit) {
        int start = findLocalStart(text, atIndex - 1, searchLimit);
        if (start == -1) return null;
        int end = findDomainEnd(text, atIndex + 1);
        if (end == -1) return null;
        return new LinkResult(LinkType.EMAIL, start, end + 1);
    }

    private int findLocalStart(CharSequence s, int i, int searchLimit) {
        // prevDots starts at 1 so a '.' right before '@' ends the scan; a dot is accepted only
        // when the character to its right was a local-part character, which rules out double dots,
        // and a leading dot is left out because start only moves on non-dot characters.
        int start = -1, prevDots = 1;
        while (i >= searchLimit) {
            char c = s.charAt(i);
            if (isLocalPartChar(c)) {
                prevDots = 0;
                start = i;
            } else if (!(c == '.' && prevDots == 0)) {
                break;
            } else {
                prevDots = 1;
            }
            i--;
        }
        return start;
    }

    private int findDomainEnd(CharSequence s, int i) {
        boolean onChar = true;
        boolean lastWasAlphanumeric = false;
        // index of the first '.' in the domain
        int firstDomainPart = -1;
        int lastValidChar = -1;
        // Each label must start with a letter or digit, hyphens may appear inside a label, and a
        // dot right after a hyphen stops the scan; lastValidChar only moves on letters and digits,
        // so trailing dots and hyphens are never part of the match.
        for (; i < s.length(); i++) {
            char c = s.charAt(i);
            if (onChar) {
                if (!isAlphanumeric(c)) break;
                onChar = false;
                lastValidChar = i;
                lastWasAlphanumeric = true;
            } else if (c == '.') {
                if (!lastWasAlphanumeric) break;
                if (firstDomainPart == -1) firstDomainPart = i;
                onChar = true;
            } else if (c == '-') {
                lastWasAlphanumeric = false;
            } else if (isAlphanumeric(c)) {
                lastValidChar = i;
                lastWasAlphanumeric = true;
            } else {
                break;
            }
        }
        // In strict mode "a@b" has no dot and "a@b." has its dot at 3 after the last valid
        // character at 2, so both return -1.
        if (strictDomain) {
            if (firstDomainPart == -1 || firstDomainPart > lastValidChar) return -1;
        }
        return lastValidChar;
    }

    /**
     * Besides letters and digits, the listed printable symbols are accepted in the local part.
     */
    private boolean isLocalPartChar(char c) {
        switch (c) {
            case '!':
            case '#':
            case '$':
            case '%':
            case '&':
            case '\'':
            case '*':
            case '+':
            case '-':
            case '/':
            case '=':
            case '?':
            case '^':
            case '_':
            case '`':
            case '{':
            case '|':
            case '}':
            case '~':
                return true;
            default:
                return CharClasses.isLetter(c) || CharClasses.isDigit(c);
        }
    }

    private boolean isAlphanumeric(char c) {
        return CharClasses.isLetter(c) || CharClasses.isDigit(c);
    }
}
