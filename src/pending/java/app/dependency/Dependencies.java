/*
 * Holds two Dagger providers and builds an AudioServiceComponent from a given AudioConfig plus
 * values pulled from those providers on each create call.
 */
package app.dependency;

import audio.AudioConfig;

import com.stripe.android.link.g_2;

import core.CoreDependency;

import dagger.internal.Provider;

public final class Dependencies {
   private final Provider cxProvider;

   private final Provider linkProvider;

   public Dependencies(Provider cxProvider, Provider linkProvider) {
      this.cxProvider = cxProvider;
      this.linkProvider = linkProvider;
   }

   public static Dependencies of(Provider cxProvider, Provider linkProvider) {
      return new Dependencies(cxProvider, linkProvider);
   }

   public static AudioServiceComponent build(AudioConfig config, CoreDependency cx, g_2 link) {
      return new AudioServiceComponent(config, cx, link);
   }

   public AudioServiceComponent create(AudioConfig config) {
      // Each call invokes get on both providers; the casts expect a CoreDependency from the first
      // and a g_2 from the second.
      return build(config, (CoreDependency)cxProvider.get(), (g_2)linkProvider.get());
   }
}
