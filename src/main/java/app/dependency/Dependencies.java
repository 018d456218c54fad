package app.dependency;

import audio.AudioConfig;

import com.stripe.android.link.g_2;

import core.CoreDependency;

import y30.k_2;

/**
 * Builds an AudioServiceComponent from a config plus the current values of two providers.
 */
public final class Dependencies {
   private final k_2 cxProvider;

   private final k_2 linkProvider;

   public Dependencies(k_2 cxProvider, k_2 linkProvider) {
      this.cxProvider = cxProvider;
      this.linkProvider = linkProvider;
   }

   public static Dependencies of(k_2 cxProvider, k_2 linkProvider) {
      return new Dependencies(cxProvider, linkProvider);
   }

   public static AudioServiceComponent build(AudioConfig config, CoreDependency cx, g_2 link) {
      return new AudioServiceComponent(config, cx, link);
   }

   public AudioServiceComponent create(AudioConfig config) {
      // Both providers are read on every call. A result of the wrong type throws
      // ClassCastException.
      return build(config, (CoreDependency)cxProvider.get(), (g_2)linkProvider.get());
   }
}
