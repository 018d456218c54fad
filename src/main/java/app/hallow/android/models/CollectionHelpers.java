/*
 * Static queries over a Collection's prayer list and identity. The filter methods walk
 * getPrayers() once and copy matching prayers into a new ArrayList. The predicates build on those
 * filters or scan the list directly, and buildSummary copies fields into a Collection2. The
 * short-named methods at the end only forward to the earlier ones, so behaviour changes belong in
 * the method they forward to.
 */
package app.hallow.android.models;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import models.Collection2;

public abstract class CollectionHelpers {
   static {
      // Loads Collection's companion object.
      Collection.Companion companion = Collection.Companion;
   }

   /**
    * Returns an empty list, not null, when the collection has no prayer list, so callers can
    * iterate the result without a null check.
    */
   public static List<Prayer> filterAvailablePrayers(Collection collection) {
      List<Prayer> prayers = collection.getPrayers();
      if (prayers != null) {
         ArrayList<Prayer> list = new ArrayList<>();
         for (Prayer prayer : prayers) {
            if (prayer.isAvailable()) {
               list.add(prayer);
            }
         }
         return list;
      }
      return CollectionsKt.emptyList();
   }

   public static boolean matchesBackgroundTracksId(Collection collection) {
      return collection.getId() == Collection.Companion.getBACKGROUND_TRACKS_COLLECTION_ID();
   }

   /**
    * Relies on filterDownloadablePrayers returning null for a missing prayer list; that case and
    * an empty result both give false.
    */
   public static boolean hasDownloadablePrayers(Collection collection) {
      List<Prayer> downloadable = filterDownloadablePrayers(collection);
      return !(downloadable == null || downloadable.isEmpty());
   }

   public static boolean allPrayersFavorite(Collection collection) {
      List<Prayer> prayers = collection.getPrayers();
      if (prayers != null) {
         // An empty list counts as all-favorite and returns true, while a missing list returns
         // false below. For example, [fav, fav] gives true, and [fav, not fav] stops at the second
         // prayer and gives false.
         if (prayers.isEmpty()) {
            return true;
         }
         Iterator<Prayer> iterator = prayers.iterator();
         while (iterator.hasNext()) {
            if (!iterator.next().isFavorite()) {
               return false;
            }
         }
         return true;
      }
      return false;
   }

   public static Collection2 buildSummary(Collection collection) {
      // Arguments are positional and must stay in the Collection2 constructor's order. Swapping
      // two arguments of the same type would still compile but would mix up the fields.
      return new Collection2(collection.getId(), collection.getTitle(), collection.getSupertitle(),
            collection.getDesc(), collection.getShortDesc(), collection.getSessions(), collection.getPaid(),
            collection.isAlbum(), collection.getPrayersCount(), collection.getHasAccess(),
            collection.isCompleted(), collection.getImages(), collection.getHasHighResIllo());
   }

   public static List<Prayer> filterDownloadablePrayers(Collection collection) {
      List<Prayer> prayers = collection.getPrayers();
      if (prayers != null) {
         ArrayList<Prayer> list = new ArrayList<>();
         for (Prayer prayer : prayers) {
            if (prayer.isDownloadEnabled()) {
               list.add(prayer);
            }
         }
         return list;
      }
      // Unlike filterAvailablePrayers, a missing prayer list yields null here rather than an empty
      // list.
      return null;
   }

   public static List<Prayer> getAvailablePrayers(Collection collection) {
      return filterAvailablePrayers(collection);
   }

   public static boolean isBackgroundTracks(Collection collection) {
      return matchesBackgroundTracksId(collection);
   }

   public static boolean hasAnyDownloadablePrayers(Collection collection) {
      return hasDownloadablePrayers(collection);
   }

   public static boolean isFullyFavorite(Collection collection) {
      return allPrayersFavorite(collection);
   }

   public static Collection2 getSummary(Collection collection) {
      return buildSummary(collection);
   }
}
