/*
 * Builds TaskRepository objects for Dagger from seven task API dependencies, one for each
 * operation: list all, fetch one, create, update, delete, list by project and list by client. The
 * factory holds a Provider for each dependency. get() asks every provider for a value at call time
 * and hands the seven results to newInstance, which calls the TaskRepository constructor. Whether
 * each API object is new or shared is decided by its provider, not by this factory.
 */
package com.example.wezesha.network.repository.profitability;

import com.example.wezesha.network.interfaces.profitability.CreateTaskApi;
import com.example.wezesha.network.interfaces.profitability.DeleteTaskApi;
import com.example.wezesha.network.interfaces.profitability.GetAllClientTasksApi;
import com.example.wezesha.network.interfaces.profitability.GetAllProjectTasksApi;
import com.example.wezesha.network.interfaces.profitability.GetAllTasksApi;
import com.example.wezesha.network.interfaces.profitability.GetOneTaskApi;
import com.example.wezesha.network.interfaces.profitability.UpdateTaskApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() call builds a new TaskRepository, because the factory itself caches nothing between
 * calls.
 */
public final class TaskRepository_Factory implements Factory<TaskRepository> {
  private final Provider<GetAllTasksApi> getAllTasksApiProvider;

  private final Provider<GetOneTaskApi> getOneTaskApiProvider;

  private final Provider<CreateTaskApi> createTaskApiProvider;

  private final Provider<UpdateTaskApi> updateTaskApiProvider;

  private final Provider<DeleteTaskApi> deleteTaskApiProvider;

  private final Provider<GetAllProjectTasksApi> getAllProjectTasksApiProvider;

  private final Provider<GetAllClientTasksApi> getAllClientTasksApiProvider;

  /**
   * Only stores the providers and does not call them, so no API object is resolved until get()
   * runs.
   */
  public TaskRepository_Factory(Provider<GetAllTasksApi> getAllTasksApiProvider,
      Provider<GetOneTaskApi> getOneTaskApiProvider,
      Provider<CreateTaskApi> createTaskApiProvider,
      Provider<UpdateTaskApi> updateTaskApiProvider,
      Provider<DeleteTaskApi> deleteTaskApiProvider,
      Provider<GetAllProjectTasksApi> getAllProjectTasksApiProvider,
      Provider<GetAllClientTasksApi> getAllClientTasksApiProvider) {
    this.getAllTasksApiProvider = getAllTasksApiProvider;
    this.getOneTaskApiProvider = getOneTaskApiProvider;
    this.createTaskApiProvider = createTaskApiProvider;
    this.updateTaskApiProvider = updateTaskApiProvider;
    this.deleteTaskApiProvider = deleteTaskApiProvider;
    this.getAllProjectTasksApiProvider = getAllProjectTasksApiProvider;
    this.getAllClientTasksApiProvider = getAllClientTasksApiProvider;
  }

  @Override
  public TaskRepository get() {
    // Providers are read in constructor-parameter order. The seven API types all differ, so
    // passing them in the wrong order fails to compile rather than silently mixing up operations.
    return newInstance(getAllTasksApiProvider.get(), getOneTaskApiProvider.get(), createTaskApiProvider.get(), updateTaskApiProvider.get(), deleteTaskApiProvider.get(), getAllProjectTasksApiProvider.get(), getAllClientTasksApiProvider.get());
  }

  /**
   * Same as calling the constructor, and returns a new factory on every call.
   */
  public static TaskRepository_Factory create(Provider<GetAllTasksApi> getAllTasksApiProvider,
      Provider<GetOneTaskApi> getOneTaskApiProvider,
      Provider<CreateTaskApi> createTaskApiProvider,
      Provider<UpdateTaskApi> updateTaskApiProvider,
      Provider<DeleteTaskApi> deleteTaskApiProvider,
      Provider<GetAllProjectTasksApi> getAllProjectTasksApiProvider,
      Provider<GetAllClientTasksApi> getAllClientTasksApiProvider) {
    return new TaskRepository_Factory(getAllTasksApiProvider, getOneTaskApiProvider, createTaskApiProvider, updateTaskApiProvider, deleteTaskApiProvider, getAllProjectTasksApiProvider, getAllClientTasksApiProvider);
  }

  /**
   * Builds a repository directly from API objects that are already resolved, bypassing the
   * providers; get() routes through here.
   */
  public static TaskRepository newInstance(GetAllTasksApi getAllTasksApi,
      GetOneTaskApi getOneTaskApi, CreateTaskApi createTaskApi, UpdateTaskApi updateTaskApi,
      DeleteTaskApi deleteTaskApi, GetAllProjectTasksApi getAllProjectTasksApi,
      GetAllClientTasksApi getAllClientTasksApi) {
    return new TaskRepository(getAllTasksApi, getOneTaskApi, createTaskApi, updateTaskApi, deleteTaskApi, getAllProjectTasksApi, getAllClientTasksApi);
  }
}
