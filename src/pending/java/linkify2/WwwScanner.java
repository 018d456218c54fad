package linkify2;

import org.nibor.autolink.LinkSpan;
import org.nibor.autolink.LinkType;

/**
 * Finds links starting with "www.".
 */
public class WwwScanner implements LinkScanner {
    @Override
    public LinkSpan find(CharSequence text, int wIndex, int searchLimit) {
        int textLength = text.length();
        if (wIndex + 4 >= textLength || !isWwwPrefix(text, wIndex)) return null;
        int start = checkBoundaryStart(text, wIndex, searchLimit);
        if (start == -1) return null;
        int end = findWwwEnd(text, wIndex + 4);
        if (end == -1) return null;
        return new LinkResult(LinkType.WWW, start, end + 1);
    }

    private static int checkBoundaryStart(CharSequence s, int firstIndex, int searchLimit) {
        // Accepts wIndex when it equals searchLimit; otherwise the previous character must pass
        // isDomainChar, which is true only for characters that are neither '.' nor a letter.
        return firstIndex == searchLimit || isDomainChar(s.charAt(firstIndex - 1)) ? firstIndex : -1;
    }

    private static int findWwwEnd(CharSequence s, int firstIndex) {
        int end = CharClasses.findHostEnd(s, firstIndex);
        if (end == -1) return -1;
        int i = end;
        // Looks for a dot strictly between firstIndex and end; with firstIndex 4 and end 6, only
        // index 5 is checked, and no dot there gives -1.
        while (--i > firstIndex) {
            if (s.charAt(i) == '.' && i > firstIndex) return end;
        }
        return -1;
    }

    private static boolean isDomainChar(char c) {
        return c != '.' && !CharClasses.isLetter(c);
    }

    private static boolean isWwwPrefix(CharSequence s, int i) {
        return s.charAt(i + 1) == 'w' && s.charAt(i + 2) == 'w'
                && s.charAt(i + 3) == '.';
    }
}
