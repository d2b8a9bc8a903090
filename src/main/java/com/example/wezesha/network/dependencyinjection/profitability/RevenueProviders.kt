/*
 * Makes the revenue endpoints injectable application-wide. Six providers create one Retrofit
 * service interface each from the Retrofit qualified "api_retrofit". provideRevenueRepository
 * collects the six from the graph into a RevenueRepository. Because every provider is @Singleton
 * in SingletonComponent, the interface objects and the repository are each made once, on first
 * request, and shared by every injection site.
 */
package com.example.wezesha.network.dependencyinjection.profitability

import com.example.wezesha.network.interfaces.profitability.CreateRevenueApi
import com.example.wezesha.network.interfaces.profitability.DeleteRevenueApi
import com.example.wezesha.network.interfaces.profitability.GetAllRevenuesApi
import com.example.wezesha.network.interfaces.profitability.GetAllRevenuesOfProjectApi
import com.example.wezesha.network.interfaces.profitability.GetOneRevenueApi
import com.example.wezesha.network.interfaces.profitability.UpdateRevenueApi
import com.example.wezesha.network.repository.profitability.RevenueRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object RevenueProviders {

    @Singleton
    @Provides
    fun provideGetAllRevenuesApi(@Named("api_retrofit") retrofit: Retrofit): GetAllRevenuesApi {
        return retrofit.create(GetAllRevenuesApi::class.java)
    }

    @Singleton
    @Provides
    fun provideGetOneRevenueApi(@Named("api_retrofit") retrofit: Retrofit): GetOneRevenueApi {
        return retrofit.create(GetOneRevenueApi::class.java)
    }

    @Singleton
    @Provides
    fun provideCreateRevenueApi(@Named("api_retrofit") retrofit: Retrofit): CreateRevenueApi {
        return retrofit.create(CreateRevenueApi::class.java)
    }

    @Singleton
    @Provides
    fun provideUpdateRevenueApi(@Named("api_retrofit") retrofit: Retrofit): UpdateRevenueApi {
        return retrofit.create(UpdateRevenueApi::class.java)
    }

    @Singleton
    @Provides
    fun provideDeleteRevenueApi(@Named("api_retrofit") retrofit: Retrofit): DeleteRevenueApi {
        return retrofit.create(DeleteRevenueApi::class.java)
    }

    /**
     * A failure in retrofit.create, such as a class that is not an interface, surfaces when Dagger
     * first builds this binding, which happens at its first injection or at the first injection of
     * RevenueRepository.
     */
    @Singleton
    @Provides
    fun provideGetAllRevenuesOfProjectApi(@Named("api_retrofit") retrofit: Retrofit): GetAllRevenuesOfProjectApi {
        return retrofit.create(GetAllRevenuesOfProjectApi::class.java)
    }

    @Singleton
    @Provides
    fun provideRevenueRepository(
        getAllRevenuesApi: GetAllRevenuesApi,
        getOneRevenueApi: GetOneRevenueApi,
        createRevenueApi: CreateRevenueApi,
        updateRevenueApi: UpdateRevenueApi,
        deleteRevenueApi: DeleteRevenueApi,
        getAllRevenuesOfProjectApi: GetAllRevenuesOfProjectApi,
    ): RevenueRepository {
        // Passed by position in the order RevenueRepository's constructor declares; the repository
        // then holds the same instances handed to any other consumer.
        return RevenueRepository(
            getAllRevenuesApi,
            getOneRevenueApi,
            createRevenueApi,
            updateRevenueApi,
            deleteRevenueApi,
            getAllRevenuesOfProjectApi,
        )
    }
}
