/*
 * Registers the two certificate endpoints with Hilt. Each endpoint is a Retrofit proxy built from
 * the "api_retrofit" instance, and both are passed into one CertificateRepository. Everything here
 * is scoped as a singleton of the application component.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CheckIfCertificateExists
import com.example.wezesha.network.interfaces.elearning.CreateCertificate
import com.example.wezesha.network.repository.elearning.CertificateRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object CertificateProviders {
    @Provides
    @Singleton
    fun provideCreateCertificateApi(@Named("api_retrofit") retrofit: Retrofit): CreateCertificate {
        return retrofit.create(CreateCertificate::class.java)
    }

    @Provides
    @Singleton
    fun provideCheckIfCertificateExistsApi(@Named("api_retrofit") retrofit: Retrofit): CheckIfCertificateExists {
        return retrofit.create(CheckIfCertificateExists::class.java)
    }

    /**
     * Requesting CertificateRepository makes Dagger build both proxies first. The two interface
     * types need no qualifiers, because Dagger tells bindings apart by type.
     */
    @Provides
    @Singleton
    fun provideCertificateRepository(
        createCertificate: CreateCertificate,
        checkIfCertificateExists: CheckIfCertificateExists
    ): CertificateRepository {
        return CertificateRepository(
            createCertificate,
            checkIfCertificateExists
        )
    }
}
