/*
 * Exposes the category endpoints to Hilt's application-wide graph. Each provider turns one
 * Retrofit service interface into a working object, using the Retrofit bound under the name
 * "api_retrofit". The last provider gathers all eight of those objects into a CategoryRepository.
 * Dagger decides the call order, building each endpoint before the repository that asks for it,
 * and @Singleton keeps one of each for the life of the component.
 */
package com.example.wezesha.network.dependencyinjection.profitability

import com.example.wezesha.network.interfaces.profitability.CreateCategoryApi
import com.example.wezesha.network.interfaces.profitability.DeleteCategoryApi
import com.example.wezesha.network.interfaces.profitability.GetAllCategoriesApi
import com.example.wezesha.network.interfaces.profitability.GetAllCategoriesOfProjectApi
import com.example.wezesha.network.interfaces.profitability.GetAllExpenseCategories
import com.example.wezesha.network.interfaces.profitability.GetAllRevenueCategories
import com.example.wezesha.network.interfaces.profitability.GetOneCategoryApi
import com.example.wezesha.network.interfaces.profitability.UpdateCategoryApi
import com.example.wezesha.network.repository.profitability.CategoryRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * As an object, the module needs no instance, and SingletonComponent ties its bindings to the
 * application's lifetime; each return type here may be bound only once in that component, or Hilt
 * stops the build with a duplicate binding error.
 */
@Module
@InstallIn(SingletonComponent::class)
object CategoryProviders {

    @Singleton
    @Provides
    fun provideGetAllCategoriesApi(@Named("api_retrofit") retrofit: Retrofit): GetAllCategoriesApi {
        // retrofit.create throws IllegalArgumentException when the class is not an interface;
        // otherwise it returns a proxy whose method annotations Retrofit reads when each method is
        // first called, unless the Retrofit instance was built to validate eagerly.
        return retrofit.create(GetAllCategoriesApi::class.java)
    }

    @Singleton
    @Provides
    fun provideGetOneCategoryApi(@Named("api_retrofit") retrofit: Retrofit): GetOneCategoryApi {
        return retrofit.create(GetOneCategoryApi::class.java)
    }

    @Singleton
    @Provides
    fun provideCreateCategoryApi(@Named("api_retrofit") retrofit: Retrofit): CreateCategoryApi {
        return retrofit.create(CreateCategoryApi::class.java)
    }

    @Singleton
    @Provides
    fun provideUpdateCategoryApi(@Named("api_retrofit") retrofit: Retrofit): UpdateCategoryApi {
        return retrofit.create(UpdateCategoryApi::class.java)
    }

    @Singleton
    @Provides
    fun provideDeleteCategoryApi(@Named("api_retrofit") retrofit: Retrofit): DeleteCategoryApi {
        return retrofit.create(DeleteCategoryApi::class.java)
    }

    @Singleton
    @Provides
    fun provideGetAllExpenseCategories(@Named("api_retrofit") retrofit: Retrofit): GetAllExpenseCategories {
        return retrofit.create(GetAllExpenseCategories::class.java)
    }

    @Singleton
    @Provides
    fun provideGetAllRevenueCategories(@Named("api_retrofit") retrofit: Retrofit): GetAllRevenueCategories {
        return retrofit.create(GetAllRevenueCategories::class.java)
    }

    @Singleton
    @Provides
    fun provideGetAllCategoriesOfProjectApi(@Named("api_retrofit") retrofit: Retrofit): GetAllCategoriesOfProjectApi {
        return retrofit.create(GetAllCategoriesOfProjectApi::class.java)
    }

    @Singleton
    @Provides
    fun provideCategoryRepository(
        getAllCategoriesApi: GetAllCategoriesApi,
        getOneCategoryApi: GetOneCategoryApi,
        createCategoryApi: CreateCategoryApi,
        updateCategoryApi: UpdateCategoryApi,
        deleteCategoryApi: DeleteCategoryApi,
        getAllExpenseCategories: GetAllExpenseCategories,
        getAllRevenueCategories: GetAllRevenueCategories,
        getAllCategoriesOfProjectApi: GetAllCategoriesOfProjectApi,
    ): CategoryRepository {
        // Arguments are passed by position, so their order has to match CategoryRepository's
        // constructor parameters.
        return CategoryRepository(
            getAllCategoriesApi,
            getOneCategoryApi,
            createCategoryApi,
            updateCategoryApi,
            deleteCategoryApi,
            getAllExpenseCategories,
            getAllRevenueCategories,
            getAllCategoriesOfProjectApi,
        )
    }
}
