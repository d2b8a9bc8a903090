/*
 * Registers the six course-review network interfaces in Hilt's application-wide graph and combines
 * them into a single ReviewRepository. Every interface is created from the Retrofit bound as
 * "api_retrofit". The @Singleton scope keeps one proxy of each, plus one repository, for the
 * lifetime of the SingletonComponent.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateReview
import com.example.wezesha.network.interfaces.elearning.DeleteReview
import com.example.wezesha.network.interfaces.elearning.GetAllReviewsByCourseId
import com.example.wezesha.network.interfaces.elearning.GetOneReviewById
import com.example.wezesha.network.interfaces.elearning.GetUserReviewByCourseId
import com.example.wezesha.network.interfaces.elearning.UpdateReview
import com.example.wezesha.network.repository.elearning.ReviewRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ReviewProviders {
    @Singleton
    @Provides
    fun provideGetUserReviewByCourseIdApi(@Named("api_retrofit") retrofit : Retrofit): GetUserReviewByCourseId{
        return retrofit.create(GetUserReviewByCourseId::class.java)
    }
    @Singleton
    @Provides
    fun provideGetAllReviewsByCourseIdApi(@Named("api_retrofit") retrofit : Retrofit): GetAllReviewsByCourseId{
        return retrofit.create(GetAllReviewsByCourseId::class.java)
    }
    @Singleton
    @Provides
    fun provideGetOneReviewByIdApi(@Named("api_retrofit") retrofit : Retrofit): GetOneReviewById{
        return retrofit.create(GetOneReviewById::class.java)
    }
    @Singleton
    @Provides
    fun provideCreateReviewApi(@Named("api_retrofit") retrofit : Retrofit): CreateReview{
        return retrofit.create(CreateReview::class.java)
    }
    @Singleton
    @Provides
    fun provideUpdateReviewApi(@Named("api_retrofit") retrofit : Retrofit): UpdateReview{
        return retrofit.create(UpdateReview::class.java)
    }
    @Singleton
    @Provides
    fun provideDeleteReviewApi(@Named("api_retrofit") retrofit : Retrofit): DeleteReview{
        return retrofit.create(DeleteReview::class.java)
    }
    /**
     * Hilt supplies each parameter from the six providers above, and a missing provider for any of
     * them stops the graph from compiling.
     */
    @Singleton
    @Provides
    fun provideReviewRepository(
        getUserReviewByCourseId: GetUserReviewByCourseId,
        getAllReviewsByCourseId: GetAllReviewsByCourseId,
        getOneReviewById: GetOneReviewById,
        createReview: CreateReview,
        updateReview: UpdateReview,
        deleteReview: DeleteReview
    ): ReviewRepository{
        // Positional arguments must follow ReviewRepository's constructor order; the order used
        // here matches this parameter list.
        return ReviewRepository(getUserReviewByCourseId, getAllReviewsByCourseId, getOneReviewById, createReview, updateReview, deleteReview)
    }
}
