/*
 * Builds one chain of singletons: the preferences, an OkHttp client with AuthInterceptor, and a
 * Retrofit on that client named api_retrofit. Every API created from that Retrofit sends its calls
 * through the interceptor and has its bodies converted by Gson. Injection sites must ask for it by
 * the same name. Retrofit rejects a base URL that does not end in a slash.
 */
package com.example.wezesha.network.dependencyinjection

import android.content.Context
import android.content.SharedPreferences

import com.example.wezesha.R

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit instance every API of the app is created from, its HTTP client, and the
 * preferences the tokens are kept in.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * "secure_prefs", the same preferences TokenStorage writes, so the interceptor reads the token
     * saved at login.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE)

    /**
     * Added as an application interceptor, so it sees each call once, even when OkHttp follows
     * redirects or retries.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(authInterceptor: AuthInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .build()

    /**
     * The base URL is the api_endpoint string resource.
     */
    @Provides
    @Singleton
    @Named("api_retrofit")
    fun provideRetrofit(@ApplicationContext context: Context, okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_endpoint))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
}
