/*
 * Supplies a CourseObjectiveRepository to a Dagger object graph. It gathers six course-objective
 * API objects and passes them to provideCourseObjectiveRepository on
 * CourseObjectiveProviders.INSTANCE. The graph builds the factory through create, with one
 * Provider per API, and each get call resolves all six providers before the repository is built.
 * The static provideCourseObjectiveRepository can also be called directly with ready API objects,
 * which skips the providers. A null repository from the providers class ends in an exception and
 * is never returned.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.CreateCourseObjectiveApi;
import com.example.wezesha.network.interfaces.elearning.DeleteCourseObjectiveApi;
import com.example.wezesha.network.interfaces.elearning.GetAllCourseObjectivesApi;
import com.example.wezesha.network.interfaces.elearning.GetCourseObjectivesByCourseApi;
import com.example.wezesha.network.interfaces.elearning.GetOneCourseObjectiveApi;
import com.example.wezesha.network.interfaces.elearning.UpdateCourseObjectiveApi;
import com.example.wezesha.network.repository.elearning.CourseObjectiveRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseObjectiveProviders_ProvideCourseObjectiveRepositoryFactory implements Factory<CourseObjectiveRepository> {
  // Each of the six provider fields is set once in the constructor and read again on every get
  // call. Their order matches the parameter order of the repository method.
  private final Provider<GetAllCourseObjectivesApi> getAllCourseObjectivesApiProvider;

  private final Provider<GetOneCourseObjectiveApi> getOneCourseObjectiveApiProvider;

  private final Provider<CreateCourseObjectiveApi> createCourseObjectiveApiProvider;

  private final Provider<UpdateCourseObjectiveApi> updateCourseObjectiveApiProvider;

  private final Provider<DeleteCourseObjectiveApi> deleteCourseObjectiveApiProvider;

  private final Provider<GetCourseObjectivesByCourseApi> getCourseObjectivesByCourseApiProvider;

  public CourseObjectiveProviders_ProvideCourseObjectiveRepositoryFactory(
      Provider<GetAllCourseObjectivesApi> getAllCourseObjectivesApiProvider,
      Provider<GetOneCourseObjectiveApi> getOneCourseObjectiveApiProvider,
      Provider<CreateCourseObjectiveApi> createCourseObjectiveApiProvider,
      Provider<UpdateCourseObjectiveApi> updateCourseObjectiveApiProvider,
      Provider<DeleteCourseObjectiveApi> deleteCourseObjectiveApiProvider,
      Provider<GetCourseObjectivesByCourseApi> getCourseObjectivesByCourseApiProvider) {
    // No null check is made on the providers here, so a null Provider only surfaces when get
    // dereferences it.
    this.getAllCourseObjectivesApiProvider = getAllCourseObjectivesApiProvider;
    this.getOneCourseObjectiveApiProvider = getOneCourseObjectiveApiProvider;
    this.createCourseObjectiveApiProvider = createCourseObjectiveApiProvider;
    this.updateCourseObjectiveApiProvider = updateCourseObjectiveApiProvider;
    this.deleteCourseObjectiveApiProvider = deleteCourseObjectiveApiProvider;
    this.getCourseObjectivesByCourseApiProvider = getCourseObjectivesByCourseApiProvider;
  }

  @Override
  public CourseObjectiveRepository get() {
    // Java evaluates the six get calls left to right, so the get-all API is requested first and
    // the by-course API last. Whether each call hands back a new object or a shared one depends on
    // how that Provider is bound in the graph.
    return provideCourseObjectiveRepository(getAllCourseObjectivesApiProvider.get(), getOneCourseObjectiveApiProvider.get(), createCourseObjectiveApiProvider.get(), updateCourseObjectiveApiProvider.get(), deleteCourseObjectiveApiProvider.get(), getCourseObjectivesByCourseApiProvider.get());
  }

  // The graph uses this static entry point in place of the constructor. It only wraps the six
  // providers and resolves none of them, so no API object is built until get is called.
  public static CourseObjectiveProviders_ProvideCourseObjectiveRepositoryFactory create(
      Provider<GetAllCourseObjectivesApi> getAllCourseObjectivesApiProvider,
      Provider<GetOneCourseObjectiveApi> getOneCourseObjectiveApiProvider,
      Provider<CreateCourseObjectiveApi> createCourseObjectiveApiProvider,
      Provider<UpdateCourseObjectiveApi> updateCourseObjectiveApiProvider,
      Provider<DeleteCourseObjectiveApi> deleteCourseObjectiveApiProvider,
      Provider<GetCourseObjectivesByCourseApi> getCourseObjectivesByCourseApiProvider) {
    return new CourseObjectiveProviders_ProvideCourseObjectiveRepositoryFactory(getAllCourseObjectivesApiProvider, getOneCourseObjectiveApiProvider, createCourseObjectiveApiProvider, updateCourseObjectiveApiProvider, deleteCourseObjectiveApiProvider, getCourseObjectivesByCourseApiProvider);
  }

  public static CourseObjectiveRepository provideCourseObjectiveRepository(
      GetAllCourseObjectivesApi getAllCourseObjectivesApi,
      GetOneCourseObjectiveApi getOneCourseObjectiveApi,
      CreateCourseObjectiveApi createCourseObjectiveApi,
      UpdateCourseObjectiveApi updateCourseObjectiveApi,
      DeleteCourseObjectiveApi deleteCourseObjectiveApi,
      GetCourseObjectivesByCourseApi getCourseObjectivesByCourseApi) {
    // checkNotNullFromProvides throws a NullPointerException if CourseObjectiveProviders returns
    // null, so callers of this method or of get never receive a null repository.
    return Preconditions.checkNotNullFromProvides(CourseObjectiveProviders.INSTANCE.provideCourseObjectiveRepository(getAllCourseObjectivesApi, getOneCourseObjectiveApi, createCourseObjectiveApi, updateCourseObjectiveApi, deleteCourseObjectiveApi, getCourseObjectivesByCourseApi));
  }
}
