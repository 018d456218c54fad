package app.pager;

import v1.i_2;
import v1.r1_2;

final class PagerItemProvider extends v1.u_2 {
   private final int pageCount;
   private final i_2 items;
   private final c70.r_2 pageContent;
   private final c70.l_2 key;

   public PagerItemProvider(c70.r_2 pageContent, c70.l_2 key, int pageCount) {
      this.pageContent = pageContent;
      this.key = key;
      this.pageCount = pageCount;
      // One interval covers all pageCount pages, and every page uses the same key and content
      // functions.
      r1_2 intervals = new r1_2();
      intervals.b(pageCount, new x1.u_2(key, pageContent));
      this.items = intervals;
   }

   @Override
   public i_2 i() {
      return this.items;
   }
}
