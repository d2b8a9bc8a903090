/*
 * Supplies a CourseRepository to a Dagger graph. It resolves six course API objects and passes
 * them to provideCourseRepository on CourseProviders.INSTANCE. The graph creates the factory
 * through create with one Provider per API, and nothing is resolved until get runs. The static
 * provideCourseRepository also accepts ready API objects directly, and it rejects a null
 * repository with an exception.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.CreateCourseApi;
import com.example.wezesha.network.interfaces.elearning.DeleteCourseApi;
import com.example.wezesha.network.interfaces.elearning.GetAllCoursesApi;
import com.example.wezesha.network.interfaces.elearning.GetAllCoursesEnrolledApi;
import com.example.wezesha.network.interfaces.elearning.GetOneCourseApi;
import com.example.wezesha.network.interfaces.elearning.UpdateCourseApi;
import com.example.wezesha.network.repository.elearning.CourseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseProviders_ProvideCourseRepositoryFactory implements Factory<CourseRepository> {
  // These provider fields are assigned once in the constructor and read on every get. Their order
  // matches the parameter order of provideCourseRepository.
  private final Provider<GetAllCoursesApi> getAllCoursesApiProvider;

  private final Provider<GetAllCoursesEnrolledApi> getAllCoursesEnrolledApiProvider;

  private final Provider<GetOneCourseApi> getOneCourseApiProvider;

  private final Provider<CreateCourseApi> createCourseApiProvider;

  private final Provider<UpdateCourseApi> updateCourseApiProvider;

  private final Provider<DeleteCourseApi> deleteCourseApiProvider;

  public CourseProviders_ProvideCourseRepositoryFactory(
      Provider<GetAllCoursesApi> getAllCoursesApiProvider,
      Provider<GetAllCoursesEnrolledApi> getAllCoursesEnrolledApiProvider,
      Provider<GetOneCourseApi> getOneCourseApiProvider,
      Provider<CreateCourseApi> createCourseApiProvider,
      Provider<UpdateCourseApi> updateCourseApiProvider,
      Provider<DeleteCourseApi> deleteCourseApiProvider) {
    // The providers are stored without any null check, so a null one fails only when get calls it.
    this.getAllCoursesApiProvider = getAllCoursesApiProvider;
    this.getAllCoursesEnrolledApiProvider = getAllCoursesEnrolledApiProvider;
    this.getOneCourseApiProvider = getOneCourseApiProvider;
    this.createCourseApiProvider = createCourseApiProvider;
    this.updateCourseApiProvider = updateCourseApiProvider;
    this.deleteCourseApiProvider = deleteCourseApiProvider;
  }

  @Override
  public CourseRepository get() {
    // The arguments resolve left to right: the get-all API first, then the enrolled, get-one,
    // create, update and delete APIs. Any exception from an earlier provider stops the later ones
    // from being asked.
    return provideCourseRepository(getAllCoursesApiProvider.get(), getAllCoursesEnrolledApiProvider.get(), getOneCourseApiProvider.get(), createCourseApiProvider.get(), updateCourseApiProvider.get(), deleteCourseApiProvider.get());
  }

  // The graph uses this static entry point in place of the constructor, and it resolves nothing
  // itself.
  public static CourseProviders_ProvideCourseRepositoryFactory create(
      Provider<GetAllCoursesApi> getAllCoursesApiProvider,
      Provider<GetAllCoursesEnrolledApi> getAllCoursesEnrolledApiProvider,
      Provider<GetOneCourseApi> getOneCourseApiProvider,
      Provider<CreateCourseApi> createCourseApiProvider,
      Provider<UpdateCourseApi> updateCourseApiProvider,
      Provider<DeleteCourseApi> deleteCourseApiProvider) {
    return new CourseProviders_ProvideCourseRepositoryFactory(getAllCoursesApiProvider, getAllCoursesEnrolledApiProvider, getOneCourseApiProvider, createCourseApiProvider, updateCourseApiProvider, deleteCourseApiProvider);
  }

  public static CourseRepository provideCourseRepository(GetAllCoursesApi getAllCoursesApi,
      GetAllCoursesEnrolledApi getAllCoursesEnrolledApi, GetOneCourseApi getOneCourseApi,
      CreateCourseApi createCourseApi, UpdateCourseApi updateCourseApi,
      DeleteCourseApi deleteCourseApi) {
    // A null CourseRepository from CourseProviders makes checkNotNullFromProvides throw a
    // NullPointerException, so this method never returns null.
    return Preconditions.checkNotNullFromProvides(CourseProviders.INSTANCE.provideCourseRepository(getAllCoursesApi, getAllCoursesEnrolledApi, getOneCourseApi, createCourseApi, updateCourseApi, deleteCourseApi));
  }
}
