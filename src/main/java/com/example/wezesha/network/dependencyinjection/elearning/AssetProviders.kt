/*
 * Provides the asset endpoints and their repository through Hilt for the whole application. Each
 * of six providers asks Retrofit, qualified as "api_retrofit", to generate an implementation of
 * one endpoint interface. A last provider combines those six into AssetRepository. All bindings
 * are @Singleton, so every consumer shares a single instance of each proxy and of the repository.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateAssetApi
import com.example.wezesha.network.interfaces.elearning.DeleteAssetApi
import com.example.wezesha.network.interfaces.elearning.GetAllAssetsApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseAssetsApi
import com.example.wezesha.network.interfaces.elearning.GetAssetByIdApi
import com.example.wezesha.network.interfaces.elearning.UpdateAssetApi
import com.example.wezesha.network.repository.elearning.AssetRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object AssetProviders {
    @Provides
    @Singleton
    fun provideGetAllAssetsApi(@Named("api_retrofit") retrofit: Retrofit): GetAllAssetsApi{
        return retrofit.create(GetAllAssetsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetAllCourseAssetsApi(@Named("api_retrofit") retrofit: Retrofit): GetAllCourseAssetsApi{
        return retrofit.create(GetAllCourseAssetsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetAssetByIdApi(@Named("api_retrofit") retrofit: Retrofit): GetAssetByIdApi{
        return retrofit.create(GetAssetByIdApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCreateAssetApi(@Named("api_retrofit") retrofit: Retrofit): CreateAssetApi{
        return retrofit.create(CreateAssetApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUpdateAssetApi(@Named("api_retrofit") retrofit: Retrofit): UpdateAssetApi{
        return retrofit.create(UpdateAssetApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDeleteAssetApi(@Named("api_retrofit") retrofit: Retrofit): DeleteAssetApi{
        return retrofit.create(DeleteAssetApi::class.java)
    }

    /**
     * Each parameter is resolved by type from the providers above and then passed on by position
     * in the order listed. The first injection of AssetRepository therefore triggers creation of
     * all six asset proxies.
     */
    @Provides
    @Singleton
    fun provideAssetRepository(
        getAllAssetsApi: GetAllAssetsApi,
        getAllCourseAssetsApi: GetAllCourseAssetsApi,
        getAssetByIdApi: GetAssetByIdApi,
        createAssetApi: CreateAssetApi,
        updateAssetApi: UpdateAssetApi,
        deleteAssetApi: DeleteAssetApi
    ): AssetRepository {
        return AssetRepository(
            getAllAssetsApi,
            getAllCourseAssetsApi,
            getAssetByIdApi,
            createAssetApi,
            updateAssetApi,
            deleteAssetApi
        )
    }

}
