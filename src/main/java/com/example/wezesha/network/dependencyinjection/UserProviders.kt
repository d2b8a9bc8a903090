/*
 * Turns the api_retrofit instance into one proxy per user API, keeps each proxy as a singleton,
 * and hands all seven to UserRepository. Because every proxy comes from the same Retrofit, user
 * calls share its base URL, HTTP client and auth interceptor. Hilt resolves the repository's
 * arguments by type, so Dagger would reject a second provider for any of these interfaces as a
 * duplicate binding.
 */
package com.example.wezesha.network.dependencyinjection

import com.example.wezesha.network.interfaces.CreateUserApi
import com.example.wezesha.network.interfaces.DeleteUserApi
import com.example.wezesha.network.interfaces.GetAllUsersApi
import com.example.wezesha.network.interfaces.GetOneUserApi
import com.example.wezesha.network.interfaces.GetSomeUsersApi
import com.example.wezesha.network.interfaces.UpdateUserApi
import com.example.wezesha.network.interfaces.updateProfilePictureApi
import com.example.wezesha.network.repository.UserRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * Dagger module binding the user Retrofit interfaces and the repository as singletons.
 */
@Module
@InstallIn(SingletonComponent::class)
object UserProviders {

    @Provides
    @Singleton
    fun provideGetAllUsersApi(@Named("api_retrofit") retrofit: Retrofit): GetAllUsersApi =
        retrofit.create(GetAllUsersApi::class.java)

    @Provides
    @Singleton
    fun provideGetSomeUsersApi(@Named("api_retrofit") retrofit: Retrofit): GetSomeUsersApi =
        retrofit.create(GetSomeUsersApi::class.java)

    @Provides
    @Singleton
    fun provideGetOneUserApi(@Named("api_retrofit") retrofit: Retrofit): GetOneUserApi =
        retrofit.create(GetOneUserApi::class.java)

    @Provides
    @Singleton
    fun provideCreateUserApi(@Named("api_retrofit") retrofit: Retrofit): CreateUserApi =
        retrofit.create(CreateUserApi::class.java)

    @Provides
    @Singleton
    fun provideUpdateUserApi(@Named("api_retrofit") retrofit: Retrofit): UpdateUserApi =
        retrofit.create(UpdateUserApi::class.java)

    @Provides
    @Singleton
    fun provideDeleteUserApi(@Named("api_retrofit") retrofit: Retrofit): DeleteUserApi =
        retrofit.create(DeleteUserApi::class.java)

    /**
     * Retrofit accepts only interfaces in create and throws IllegalArgumentException otherwise,
     * which would surface when this provider first runs.
     */
    @Provides
    @Singleton
    fun provideUpdateProfilePictureApi(@Named("api_retrofit") retrofit: Retrofit): updateProfilePictureApi =
        retrofit.create(updateProfilePictureApi::class.java)

    /**
     * The argument order mirrors the UserRepository constructor.
     */
    @Provides
    @Singleton
    fun provideUserRepository(
        getAllUsersApi: GetAllUsersApi,
        getSomeUsersApi: GetSomeUsersApi,
        getOneUserApi: GetOneUserApi,
        createUserApi: CreateUserApi,
        updateUserApi: UpdateUserApi,
        deleteUserApi: DeleteUserApi,
        updateProfilePictureApi: updateProfilePictureApi
    ): UserRepository = UserRepository(
        getAllUsersApi,
        getSomeUsersApi,
        getOneUserApi,
        createUserApi,
        updateUserApi,
        deleteUserApi,
        updateProfilePictureApi
    )
}
