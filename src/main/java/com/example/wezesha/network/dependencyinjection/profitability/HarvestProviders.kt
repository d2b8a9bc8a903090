/*
 * Supplies the harvest endpoints to Hilt's application-wide graph. Six providers each turn one
 * Retrofit service interface into a working object, using the Retrofit named "api_retrofit".
 * provideHarvestRepository receives those six from Dagger and builds HarvestRepository from them.
 * Dagger creates each endpoint before the repository that needs it, and @Singleton keeps one of
 * each for the component's lifetime.
 */
package com.example.wezesha.network.dependencyinjection.profitability

import com.example.wezesha.network.interfaces.profitability.CreateHarvestApi
import com.example.wezesha.network.interfaces.profitability.DeleteHarvestApi
import com.example.wezesha.network.interfaces.profitability.GetAllHarvestsApi
import com.example.wezesha.network.interfaces.profitability.GetAllProjectHarvestsApi
import com.example.wezesha.network.interfaces.profitability.GetOneHarvestApi
import com.example.wezesha.network.interfaces.profitability.UpdateHarvestApi
import com.example.wezesha.network.repository.profitability.HarvestRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object HarvestProviders {

    /**
     * Every provider in this module uses the same qualified Retrofit, so all harvest endpoints
     * share its base URL, HTTP client and converters.
     */
    @Singleton
    @Provides
    fun provideGetAllHarvestsApi(@Named("api_retrofit") retrofit: Retrofit): GetAllHarvestsApi {
        return retrofit.create(GetAllHarvestsApi::class.java)
    }

    @Singleton
    @Provides
    fun provideGetOneHarvestApi(@Named("api_retrofit") retrofit: Retrofit): GetOneHarvestApi {
        return retrofit.create(GetOneHarvestApi::class.java)
    }

    @Singleton
    @Provides
    fun provideCreateHarvestApi(@Named("api_retrofit") retrofit: Retrofit): CreateHarvestApi {
        return retrofit.create(CreateHarvestApi::class.java)
    }

    @Singleton
    @Provides
    fun provideUpdateHarvestApi(@Named("api_retrofit") retrofit: Retrofit): UpdateHarvestApi {
        return retrofit.create(UpdateHarvestApi::class.java)
    }

    @Singleton
    @Provides
    fun provideDeleteHarvestApi(@Named("api_retrofit") retrofit: Retrofit): DeleteHarvestApi {
        return retrofit.create(DeleteHarvestApi::class.java)
    }

    @Singleton
    @Provides
    fun provideGetAllProjectHarvestsApi(@Named("api_retrofit") retrofit: Retrofit): GetAllProjectHarvestsApi {
        return retrofit.create(GetAllProjectHarvestsApi::class.java)
    }

    @Singleton
    @Provides
    fun provideHarvestRepository(
        getAllHarvestsApi: GetAllHarvestsApi,
        getOneHarvestApi: GetOneHarvestApi,
        createHarvestApi: CreateHarvestApi,
        updateHarvestApi: UpdateHarvestApi,
        deleteHarvestApi: DeleteHarvestApi,
        getAllProjectHarvestsApi: GetAllProjectHarvestsApi,
    ): HarvestRepository {
        // Arguments are positional and must follow HarvestRepository's constructor order; adding
        // an endpoint means adding both a provider above and a parameter here.
        return HarvestRepository(
            getAllHarvestsApi,
            getOneHarvestApi,
            createHarvestApi,
            updateHarvestApi,
            deleteHarvestApi,
            getAllProjectHarvestsApi,
        )
    }
}
