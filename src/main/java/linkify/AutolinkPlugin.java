/*
 * Post-processes a parsed CommonMark tree so URLs and email addresses in plain text become Link
 * nodes. LinkVisitor walks the tree and hands each Text outside a link to processLink. That method
 * splits the literal into extractor spans, inserts a Text, or a Link around one, for each span
 * after the previous insert, and then removes the original node. Source positions are copied only
 * when the original has exactly one source span.
 */
package linkify;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import org.commonmark.node.AbstractVisitor;
import org.commonmark.node.Link;
import org.commonmark.node.Node;
import org.commonmark.node.SourceSpan;
import org.commonmark.node.Text;
import org.commonmark.parser.PostProcessor;

import org.nibor.autolink.LinkExtractor;
import org.nibor.autolink.LinkSpan;
import org.nibor.autolink.LinkType;
import org.nibor.autolink.Span;

public class AutolinkPlugin implements PostProcessor {
    /**
     * Finds URL and email spans; built once and reused for every text node.
     */
    private LinkExtractor linkifier;

    public AutolinkPlugin() {
        this.linkifier = LinkExtractor.builder().linkTypes(EnumSet.of(LinkType.URL, LinkType.EMAIL)).build();
    }

    private static Text createLinkNode(String text, Span span, SourceSpan entityAndContentNode) {

        int begin = span.getBeginIndex();
        int end = span.getEndIndex();
        String spanText = text.substring(begin, end);
        Text contentNode = new Text(spanText);
        if (entityAndContentNode != null) {

            // The part is given the text node's column plus the span's begin offset, and the span's
            // length; for example, span 4..10 gives length 6.
            SourceSpan contentNodePart = SourceSpan.of(entityAndContentNode.getLineIndex(),
                    entityAndContentNode.getColumnIndex() + begin, end - begin);
            contentNode.addSourceSpan(contentNodePart);
        }

        return contentNode;
    }

    /**
     * Email spans point to their text prefixed with mailto:, and URL spans point to their text
     * unchanged.
     */
    private static String linkDestination(LinkSpan entity, String text) {
        return entity.getType() == LinkType.EMAIL ? "mailto:" + text : text;
    }

    /**
     * Each new node goes after the previous one, so the nodes keep the spans' order; the returned
     * node is the next anchor.
     */
    private static Node attachNode(Node newNode, Node lastNode) {

        lastNode.insertAfter(newNode);
        return newNode;
    }

    private void processLink(Text textNode) {
        String literal = textNode.getLiteral();
        List<SourceSpan> contentNodes = textNode.getSourceSpans();
        // Span offsets are added to a single line and column, so positions carry over only from
        // one source span; otherwise new nodes get none.
        SourceSpan contentNode = contentNodes.size() == 1 ? contentNodes.get(0) : null;
        Iterable spans = this.linkifier.extractSpans(literal);
        Node lastNode = (Node)textNode;
        Iterator spanIterator = spans.iterator();

        while (spanIterator.hasNext()) {
            Span span = (Span)spanIterator.next();
            // a single plain span covering the whole text needs no change
            if (lastNode == textNode && !spanIterator.hasNext() && !(span instanceof LinkSpan)) {
                return;
            }

            Text newNode = createLinkNode(literal, span, contentNode);

            if (span instanceof LinkSpan) {
                String url = linkDestination((LinkSpan) span, newNode.getLiteral());
                Link link = new Link(url, (String)null);
                link.appendChild(newNode);
                link.setSourceSpans(newNode.getSourceSpans());
                lastNode = attachNode(link, lastNode);
            } else {
                lastNode = attachNode(newNode, lastNode);
            }
        }

        // The original node is the first insertion anchor, so it is removed only after every span
        // has been placed.
        textNode.unlink();
    }

    @Override
    public Node process(Node document) {
        document.accept(new AutolinkPlugin.LinkVisitor());
        return document;
    }

    private class LinkVisitor extends AbstractVisitor {
        /**
         * Count of Link nodes being descended into; text is linkified only at zero, so text
         * already inside a link is left alone.
         */
        int depth = 0;

        private LinkVisitor() {
        }

        @Override
        public void visit(Text textNode) {
            if (depth == 0) {
                AutolinkPlugin.this.processLink(textNode);
            }

        }

        @Override
        public void visit(Link link) {
            ++depth;
            super.visit(link);
            --depth;
        }
    }
}
