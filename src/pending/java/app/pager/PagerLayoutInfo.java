package app.pager;

import java.util.List;

import checkout.l1_2;

public interface PagerLayoutInfo {
   l1_2 getOrientation();

   /**
    * Width is in the high 32 bits and height in the low 32 bits.
    */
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

   o1.o_2 getSnapPosition();
}
