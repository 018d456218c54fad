package app.dependency;

import audio.AudioConfig;

import y30.k_2;

public final class DependenciesFactory implements AudioServiceComponent.Completion {
   private final Dependencies dependencies;

   DependenciesFactory(Dependencies dependencies) {
      this.dependencies = dependencies;
   }

   /**
    * Every create call on the returned value goes straight to the given dependencies.
    */
   public static k_2 provider(Dependencies dependencies) {
      return y30.f_2.a(new DependenciesFactory(dependencies));
   }

   @Override
   public AudioServiceComponent create(AudioConfig config) {
      return dependencies.create(config);
   }
}
