/*
 * Supplies ContextHolder instances; create returns one shared factory, while get and newInstance
 * each build a new, empty holder.
 */
package app.player;

import dagger.internal.Factory;

public final class HolderProvider implements Factory {
   public static HolderProvider create() {
      return SingletonHolder.instance;
   }

   public static ContextHolder newInstance() {
      return new ContextHolder();
   }

   @Override
   public ContextHolder get() {
      return newInstance();
   }

   /**
    * Loaded on first access, so the shared factory is created once and thread-safely.
    */
   private abstract static class SingletonHolder {
      static final HolderProvider instance = new HolderProvider();
   }
}
