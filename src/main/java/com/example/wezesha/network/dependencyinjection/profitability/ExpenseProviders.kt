/*
 * Wires the expense endpoints into Hilt's application-wide graph. Six providers each build one
 * Retrofit service interface from the Retrofit qualified as "api_retrofit". The repository
 * provider takes all six from the graph and hands them to ExpenseRepository. With @Singleton on
 * every provider, each interface object and the repository are created once, on first request, and
 * reused afterwards.
 */
package com.example.wezesha.network.dependencyinjection.profitability

import com.example.wezesha.network.interfaces.profitability.CreateExpenseApi
import com.example.wezesha.network.interfaces.profitability.DeleteExpenseApi
import com.example.wezesha.network.interfaces.profitability.GetAllExpensesApi
import com.example.wezesha.network.interfaces.profitability.GetAllExpensesOfProjectApi
import com.example.wezesha.network.interfaces.profitability.GetOneExpenseApi
import com.example.wezesha.network.interfaces.profitability.UpdateExpenseApi
import com.example.wezesha.network.repository.profitability.ExpenseRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ExpenseProviders {

    @Singleton
    @Provides
    fun provideGetAllExpensesApi(@Named("api_retrofit") retrofit: Retrofit): GetAllExpensesApi {
        return retrofit.create(GetAllExpensesApi::class.java)
    }

    @Singleton
    @Provides
    fun provideGetOneExpenseApi(@Named("api_retrofit") retrofit: Retrofit): GetOneExpenseApi {
        return retrofit.create(GetOneExpenseApi::class.java)
    }

    @Singleton
    @Provides
    fun provideCreateExpenseApi(@Named("api_retrofit") retrofit: Retrofit): CreateExpenseApi {
        return retrofit.create(CreateExpenseApi::class.java)
    }

    @Singleton
    @Provides
    fun provideUpdateExpenseApi(@Named("api_retrofit") retrofit: Retrofit): UpdateExpenseApi {
        return retrofit.create(UpdateExpenseApi::class.java)
    }

    @Singleton
    @Provides
    fun provideDeleteExpenseApi(@Named("api_retrofit") retrofit: Retrofit): DeleteExpenseApi {
        return retrofit.create(DeleteExpenseApi::class.java)
    }

    @Singleton
    @Provides
    fun provideGetAllExpensesOfProjectApi(@Named("api_retrofit") retrofit: Retrofit): GetAllExpensesOfProjectApi {
        return retrofit.create(GetAllExpensesOfProjectApi::class.java)
    }

    @Singleton
    @Provides
    fun provideExpenseRepository(
        getAllExpensesApi: GetAllExpensesApi,
        getOneExpenseApi: GetOneExpenseApi,
        createExpenseApi: CreateExpenseApi,
        updateExpenseApi: UpdateExpenseApi,
        deleteExpenseApi: DeleteExpenseApi,
        getAllExpensesOfProjectApi: GetAllExpensesOfProjectApi,
    ): ExpenseRepository {
        // The six objects are passed positionally, in the order ExpenseRepository's constructor
        // declares them; retrofit.create sends no request, so building this repository does no
        // network work by itself.
        return ExpenseRepository(
            getAllExpensesApi,
            getOneExpenseApi,
            createExpenseApi,
            updateExpenseApi,
            deleteExpenseApi,
            getAllExpensesOfProjectApi,
        )
    }
}
