/*
 * Builds the sales endpoints and the SalesRepository for Hilt. Each of the seven API providers
 * takes the Retrofit instance qualified as "api_retrofit" and uses retrofit.create to turn an
 * endpoint interface into a generated proxy. Hilt then passes those seven proxies into
 * provideSalesRepository. Every provider is @Singleton in SingletonComponent, so the application
 * shares one proxy per interface and one repository.
 */
package com.example.wezesha.network.dependencyinjection.profitability

import com.example.wezesha.network.interfaces.profitability.CreateSalesApi
import com.example.wezesha.network.interfaces.profitability.DeleteSalesApi
import com.example.wezesha.network.interfaces.profitability.GetAllClientSalesApi
import com.example.wezesha.network.interfaces.profitability.GetAllProjectSalesApi
import com.example.wezesha.network.interfaces.profitability.GetAllSalesApi
import com.example.wezesha.network.interfaces.profitability.GetOneSalesApi
import com.example.wezesha.network.interfaces.profitability.UpdateSalesApi
import com.example.wezesha.network.repository.profitability.SalesRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * Installing into SingletonComponent ties these bindings to the application lifetime, so each is
 * built at most once and lives until the process ends.
 */
@Module
@InstallIn(SingletonComponent::class)
object SalesProviders {

    @Provides
    @Singleton
    fun provideGetAllSalesApi(@Named("api_retrofit") retrofit: Retrofit): GetAllSalesApi =
        retrofit.create(GetAllSalesApi::class.java)

    @Provides
    @Singleton
    fun provideGetOneSalesApi(@Named("api_retrofit") retrofit: Retrofit): GetOneSalesApi =
        retrofit.create(GetOneSalesApi::class.java)

    @Provides
    @Singleton
    fun provideCreateSalesApi(@Named("api_retrofit") retrofit: Retrofit): CreateSalesApi =
        retrofit.create(CreateSalesApi::class.java)

    @Provides
    @Singleton
    fun provideUpdateSalesApi(@Named("api_retrofit") retrofit: Retrofit): UpdateSalesApi =
        retrofit.create(UpdateSalesApi::class.java)

    @Provides
    @Singleton
    fun provideDeleteSalesApi(@Named("api_retrofit") retrofit: Retrofit): DeleteSalesApi =
        retrofit.create(DeleteSalesApi::class.java)

    /**
     * Project and client sales get their own interfaces and proxies, built the same way from the
     * shared Retrofit instance.
     */
    @Provides
    @Singleton
    fun provideGetAllProjectSalesApi(@Named("api_retrofit") retrofit: Retrofit): GetAllProjectSalesApi =
        retrofit.create(GetAllProjectSalesApi::class.java)

    @Provides
    @Singleton
    fun provideGetAllClientSalesApi(@Named("api_retrofit") retrofit: Retrofit): GetAllClientSalesApi =
        retrofit.create(GetAllClientSalesApi::class.java)

    /**
     * There is no Retrofit parameter here: the repository only receives the cached proxies, so it
     * never creates endpoints itself.
     */
    @Provides
    @Singleton
    fun provideSalesRepository(
        getAllSalesApi: GetAllSalesApi,
        getOneSalesApi: GetOneSalesApi,
        createSalesApi: CreateSalesApi,
        updateSalesApi: UpdateSalesApi,
        deleteSalesApi: DeleteSalesApi,
        getAllProjectSalesApi: GetAllProjectSalesApi,
        getAllClientSalesApi: GetAllClientSalesApi
    ): SalesRepository {
        // Arguments are passed by position, and all seven have distinct types, so a mismatch with
        // SalesRepository's constructor fails to compile instead of silently swapping endpoints.
        return SalesRepository(
            getAllSalesApi,
            getOneSalesApi,
            createSalesApi,
            updateSalesApi,
            deleteSalesApi,
            getAllProjectSalesApi,
            getAllClientSalesApi
        )
    }
}
