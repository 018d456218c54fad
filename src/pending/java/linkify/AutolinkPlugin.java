package linkify;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import sc0.c0_2;
import sc0.q_2;
import sc0.u_2;
import sc0.z_2;

import tc0.f_2;

import xc0.c_2;
import xc0.d_2;
import xc0.e_2;

/**
 * Turns URL and email spans in text nodes into link nodes. Text already inside a link is left
 * alone.
 */
public class AutolinkPlugin implements f_2 {
    private xc0.b_2 linkifier;

    public AutolinkPlugin() {
        this.linkifier = xc0.b_2.b().b(EnumSet.of(d_2.URL, d_2.EMAIL)).a();
    }

    private static c0_2 createLinkNode(String text, e_2 span, z_2 entityAndContentNode) {

        int begin = span.getBeginIndex();
        int end = span.getEndIndex();
        String spanText = text.substring(begin, end);
        c0_2 contentNode = new c0_2(spanText);
        if (entityAndContentNode != null) {

            // The part is given the span's begin offset and its length; for example, span 4..10
            // gives length 6.
            z_2 contentNodePart = z_2.d(entityAndContentNode.c(), begin, end - begin);
            contentNode.b(contentNodePart);
        }

        return contentNode;
    }

    private static String linkDestination(c_2 entity, String text) {
        // Email spans get a mailto: prefix. URLs are used as written.
        return entity.getType() == d_2.EMAIL ? "mailto:" + text : text;
    }

    private static u_2 attachNode(u_2 newNode, u_2 lastNode) {

        lastNode.i(newNode);
        return newNode;
    }

    private void processLink(c0_2 textNode) {
        String literal = textNode.o();
        List<z_2> contentNodes = textNode.h();
        // Source positions are carried over only when the text has exactly one of these. Otherwise
        // null skips them.
        z_2 contentNode = contentNodes.size() == 1 ? (z_2)contentNodes.get(0) : null;
        Iterable spans = this.linkifier.c(literal);
        // New nodes are chained from here one after another, so the spans keep their text order.
        u_2 lastNode = (u_2)textNode;
        Iterator spanIterator = spans.iterator();

        while (spanIterator.hasNext()) {
            e_2 span = (e_2)spanIterator.next();
            // a single plain span covering the whole text needs no change
            if (lastNode == textNode && !spanIterator.hasNext() && !(span instanceof c_2)) {
                return;
            }

            c0_2 newNode = createLinkNode(literal, span, contentNode);

            if (span instanceof c_2) {
                String url = linkDestination((c_2) span, newNode.o());
                q_2 link = new q_2(url, (String)null);
                link.c(newNode);
                link.l(newNode.h());
                lastNode = attachNode(link, lastNode);
            } else {
                lastNode = attachNode(newNode, lastNode);
            }
        }

        textNode.n();
    }

    @Override
    public u_2 a(u_2 document) {
        document.a(new AutolinkPlugin.LinkVisitor());
        return document;
    }

    private class LinkVisitor extends sc0.a_2 {
        int depth = 0;

        private LinkVisitor() {
        }

        @Override
        public void n(c0_2 textNode) {
            // Text under any link is skipped, so a link is never wrapped inside another link.
            if (depth == 0) {
                AutolinkPlugin.this.processLink(textNode);
            }

        }

        @Override
        public void r(q_2 link) {
            // Counts link nesting while the link's children are visited. It is restored
            // afterwards, even for nested links.
            ++depth;
            super.r(link);
            --depth;
        }
    }
}
