/*
 * Provides three service interfaces, each created by Retrofit from the injected instance. Each
 * service therefore uses that instance's base URL, client, call adapters and converters.
 */
package di2

import app.hallow.android.api.services.BibleService
import app.hallow.android.api.services.CohortsService
import app.hallow.android.api.services.PublicService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/** Builds the Retrofit services that live beside the main API. */
@Module
class ServiceFactory {
    @Provides
    fun provideBibleService(retrofit: Retrofit): BibleService = retrofit.create(BibleService::class.java)

    @Provides
    fun provideCohortsService(retrofit: Retrofit): CohortsService = retrofit.create(CohortsService::class.java)

    @Provides
    fun providePublicService(retrofit: Retrofit): PublicService = retrofit.create(PublicService::class.java)
}
