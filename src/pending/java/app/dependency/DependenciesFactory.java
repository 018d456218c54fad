/*
 * Adapts Dependencies to the AudioServiceComponent.Completion interface by forwarding create, and
 * wraps a new adapter in a Dagger InstanceFactory so it can be supplied as a Provider.
 */
package app.dependency;

import audio.AudioConfig;

import dagger.internal.Provider;

public final class DependenciesFactory implements AudioServiceComponent.Completion {
   private final Dependencies dependencies;

   DependenciesFactory(Dependencies dependencies) {
      this.dependencies = dependencies;
   }

   public static Provider provider(Dependencies dependencies) {
      return dagger.internal.InstanceFactory.create(new DependenciesFactory(dependencies));
   }

   @Override
   public AudioServiceComponent create(AudioConfig config) {
      return dependencies.create(config);
   }
}
