/*
 * Read-only view of a pager's measured layout: orientation, viewport size packed into a long, page
 * size and spacing, content paddings, visible pages, page count, current page and snap position.
 */
package app.pager;

import java.util.List;

import androidx.compose.foundation.gestures.Orientation;

public interface PagerLayoutInfo {
   Orientation getOrientation();

   long getViewportSize();

   int getPageSize();

   boolean isReverseLayout();

   int beforeContentPadding();

   int afterContentPadding();

   int pageSpacing();

   int visiblePagesCount();

   List visiblePagesInfo();

   int pageCount();

   int currentPage();

   androidx.compose.foundation.gestures.snapping.SnapPosition getSnapPosition();
}
