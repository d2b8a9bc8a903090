/*
 * Hilt module that builds each auth API interface from the Retrofit named "api_retrofit" and wires
 * all four into one AuthRepository. Every provider is a singleton, so the app shares a single
 * instance of each.
 */
package com.example.wezesha.network.dependencyinjection

import com.example.wezesha.network.interfaces.LoginApi
import com.example.wezesha.network.interfaces.RefreshAccessTokenApi
import com.example.wezesha.network.interfaces.ResetPasswordApi
import com.example.wezesha.network.interfaces.WhoAmIApi
import com.example.wezesha.network.repository.AuthRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object AuthProviders {
    @Provides
    @Singleton
    fun provideLoginApi(@Named("api_retrofit") retrofit: Retrofit): LoginApi = retrofit.create(LoginApi::class.java)

    @Provides
    @Singleton
    fun provideResetPasswordApi(@Named("api_retrofit") retrofit: Retrofit): ResetPasswordApi =
        retrofit.create(ResetPasswordApi::class.java)

    @Provides
    @Singleton
    fun provideRefreshAccessTokenApi(@Named("api_retrofit") retrofit: Retrofit): RefreshAccessTokenApi =
        retrofit.create(RefreshAccessTokenApi::class.java)

    @Provides
    @Singleton
    fun provideWhoAmIApi(@Named("api_retrofit") retrofit: Retrofit): WhoAmIApi =
        retrofit.create(WhoAmIApi::class.java)

    @Provides
    @Singleton
    fun provideAuthRepository(
        loginApi: LoginApi,
        resetPasswordApi: ResetPasswordApi,
        refreshAccessTokenApi: RefreshAccessTokenApi,
        whoAmIApi: WhoAmIApi,
    ): AuthRepository = AuthRepository(loginApi, resetPasswordApi, refreshAccessTokenApi, whoAmIApi)
}
