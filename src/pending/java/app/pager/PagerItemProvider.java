package app.pager;

import v1.i_2;
import v1.r1_2;

final class PagerItemProvider extends v1.u_2 {
   private final int pageCount;
   private final i_2 items;
   private final kotlin.jvm.functions.Function4 pageContent;
   private final kotlin.jvm.functions.Function1 key;

   public PagerItemProvider(kotlin.jvm.functions.Function4 pageContent, kotlin.jvm.functions.Function1 key, int pageCount) {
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
