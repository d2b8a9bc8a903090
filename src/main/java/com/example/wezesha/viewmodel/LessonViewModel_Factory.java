/*
 * Builds LessonViewModel from four dependencies: the lesson, chapter and course repositories and
 * the token manager. Each is passed as a Lazy, so constructing the view model resolves none of
 * them; each is fetched on first use instead. The create method takes the providers for later
 * builds, while newInstance accepts already-wrapped Lazy values.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.ChapterRepository;
import com.example.wezesha.network.repository.elearning.CourseRepository;
import com.example.wezesha.network.repository.elearning.LessonRepository;
import com.example.wezesha.store.TokenManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LessonViewModel_Factory implements Factory<LessonViewModel> {
  private final Provider<LessonRepository> lessonRepositoryProvider;

  private final Provider<ChapterRepository> chapterRepositoryProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public LessonViewModel_Factory(Provider<LessonRepository> lessonRepositoryProvider,
      Provider<ChapterRepository> chapterRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.lessonRepositoryProvider = lessonRepositoryProvider;
    this.chapterRepositoryProvider = chapterRepositoryProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public LessonViewModel get() {
    // Each call makes a new view model and four new DoubleCheck wrappers, and each wrapper calls
    // its provider at most once, caching the result. This means two view models do not share a
    // cached instance through these wrappers; whether they end up with the same object depends on
    // the providers. The argument order must stay lesson, chapter, course, token manager to match
    // the constructor.
    return newInstance(DoubleCheck.lazy(lessonRepositoryProvider), DoubleCheck.lazy(chapterRepositoryProvider), DoubleCheck.lazy(courseRepositoryProvider), DoubleCheck.lazy(tokenManagerProvider));
  }

  public static LessonViewModel_Factory create(Provider<LessonRepository> lessonRepositoryProvider,
      Provider<ChapterRepository> chapterRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    // Stores the four providers without resolving any of them.
    return new LessonViewModel_Factory(lessonRepositoryProvider, chapterRepositoryProvider, courseRepositoryProvider, tokenManagerProvider);
  }

  public static LessonViewModel newInstance(Lazy<LessonRepository> lessonRepository,
      Lazy<ChapterRepository> chapterRepository, Lazy<CourseRepository> courseRepository,
      Lazy<TokenManager> tokenManager) {
    // Passes the Lazy values to the constructor as given.
    return new LessonViewModel(lessonRepository, chapterRepository, courseRepository, tokenManager);
  }
}
