/*
 * Wires the task endpoints and the TaskRepository into Hilt's application-wide graph. Seven
 * functions each turn one task interface into a Retrofit proxy, all built from the same
 * "api_retrofit" instance and so sharing its base URL and client settings. The last function asks
 * Hilt for those seven cached proxies and wraps them in a single TaskRepository. Because
 * everything is @Singleton, asking for a task API twice returns the same object.
 */
package com.example.wezesha.network.dependencyinjection.profitability

import com.example.wezesha.network.interfaces.profitability.CreateTaskApi
import com.example.wezesha.network.interfaces.profitability.DeleteTaskApi
import com.example.wezesha.network.interfaces.profitability.GetAllClientTasksApi
import com.example.wezesha.network.interfaces.profitability.GetAllProjectTasksApi
import com.example.wezesha.network.interfaces.profitability.GetAllTasksApi
import com.example.wezesha.network.interfaces.profitability.GetOneTaskApi
import com.example.wezesha.network.interfaces.profitability.UpdateTaskApi
import com.example.wezesha.network.repository.profitability.TaskRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * This is an object module, so Hilt calls its functions directly without creating a module
 * instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object TaskProviders {
    @Provides
    @Singleton
    fun provideGetAllTasksApi(@Named("api_retrofit") retrofit: Retrofit): GetAllTasksApi {
        return retrofit.create(GetAllTasksApi::class.java)
    }
    @Provides
    @Singleton
    fun provideGetOneTaskApi(@Named("api_retrofit") retrofit: Retrofit): GetOneTaskApi {
        return retrofit.create(GetOneTaskApi::class.java)
    }
    @Provides
    @Singleton
    fun provideCreateTaskApi(@Named("api_retrofit") retrofit: Retrofit): CreateTaskApi {
        return retrofit.create(CreateTaskApi::class.java)
    }
    @Provides
    @Singleton
    fun provideUpdateTaskApi(@Named("api_retrofit") retrofit: Retrofit): UpdateTaskApi {
        return retrofit.create(UpdateTaskApi::class.java)
    }
    @Provides
    @Singleton
    fun provideDeleteTaskApi(@Named("api_retrofit") retrofit: Retrofit): DeleteTaskApi {
        return retrofit.create(DeleteTaskApi::class.java)
    }
    /**
     * Project- and client-scoped task listings are separate interfaces, so each needs its own
     * provider and proxy.
     */
    @Provides
    @Singleton
    fun provideGetAllProjectTasksApi(@Named("api_retrofit") retrofit: Retrofit): GetAllProjectTasksApi {
        return retrofit.create(GetAllProjectTasksApi::class.java)
    }
    @Provides
    @Singleton
    fun provideGetAllClientTasksApi(@Named("api_retrofit") retrofit: Retrofit): GetAllClientTasksApi {
        return retrofit.create(GetAllClientTasksApi::class.java)
    }
    /**
     * Hilt resolves all seven parameters from the providers above before it calls this function,
     * so any failing provider stops the repository from being built.
     */
    @Provides
    @Singleton
    fun provideTaskRepository(
        getAllTasksApi: GetAllTasksApi,
        getOneTaskApi: GetOneTaskApi,
        createTaskApi: CreateTaskApi,
        updateTaskApi: UpdateTaskApi,
        deleteTaskApi: DeleteTaskApi,
        getAllProjectTasksApi: GetAllProjectTasksApi,
        getAllClientTasksApi: GetAllClientTasksApi
    ): TaskRepository {
        // The order here must follow TaskRepository's constructor; the distinct parameter types
        // make a wrong order a compile error.
        return TaskRepository(
            getAllTasksApi,
            getOneTaskApi,
            createTaskApi,
            updateTaskApi,
            deleteTaskApi,
            getAllProjectTasksApi,
            getAllClientTasksApi
        )
    }
}
