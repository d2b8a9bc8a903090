/*
 * Builds a ReviewQuizViewModel from eight dependency providers: seven repositories and a
 * TokenManager. The constructor, or create, stores the providers. Each get call wraps every
 * provider in a fresh caching Lazy and hands the wrappers to newInstance, which calls the view
 * model constructor. No repository is resolved while the view model is being built. Each one is
 * fetched only the first time the view model calls get on its Lazy.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.AnswerRepository;
import com.example.wezesha.network.repository.elearning.ChapterRepository;
import com.example.wezesha.network.repository.elearning.CorrectAnswerRepository;
import com.example.wezesha.network.repository.elearning.CourseRepository;
import com.example.wezesha.network.repository.elearning.QuestionRepository;
import com.example.wezesha.network.repository.elearning.QuizRepository;
import com.example.wezesha.network.repository.elearning.UserAnswerRepository;
import com.example.wezesha.store.TokenManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReviewQuizViewModel_Factory implements Factory<ReviewQuizViewModel> {
  /**
   * Kept as providers rather than instances so that nothing is resolved when the factory is built.
   * The same eight providers serve every view model this factory makes.
   */
  private final Provider<QuizRepository> quizRepositoryProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<ChapterRepository> chapterRepositoryProvider;

  private final Provider<QuestionRepository> questionRepositoryProvider;

  private final Provider<AnswerRepository> answerRepositoryProvider;

  private final Provider<UserAnswerRepository> userAnswerRepositoryProvider;

  private final Provider<CorrectAnswerRepository> correctAnswerRepositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  /**
   * Stores the providers in the same order as the view model's constructor parameters. create
   * passes its arguments straight through to this constructor.
   */
  public ReviewQuizViewModel_Factory(Provider<QuizRepository> quizRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider, Provider<ChapterRepository> chapterRepositoryProvider, Provider<QuestionRepository> questionRepositoryProvider,
      Provider<AnswerRepository> answerRepositoryProvider, Provider<UserAnswerRepository> userAnswerRepositoryProvider,
      Provider<CorrectAnswerRepository> correctAnswerRepositoryProvider, Provider<TokenManager> tokenManagerProvider) {
    this.quizRepositoryProvider = quizRepositoryProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.chapterRepositoryProvider = chapterRepositoryProvider;
    this.questionRepositoryProvider = questionRepositoryProvider;
    this.answerRepositoryProvider = answerRepositoryProvider;
    this.userAnswerRepositoryProvider = userAnswerRepositoryProvider;
    this.correctAnswerRepositoryProvider = correctAnswerRepositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public ReviewQuizViewModel get() {
    // Each call makes a new view model with new Lazy wrappers. The at-most-once caching of
    // DoubleCheck.lazy therefore holds per view model, not across them: two view models each make
    // their own provider call for the same repository. The argument order must match newInstance,
    // but because all eight types differ, a swap fails to compile.
    return newInstance(DoubleCheck.lazy(quizRepositoryProvider), DoubleCheck.lazy(courseRepositoryProvider), DoubleCheck.lazy(chapterRepositoryProvider), DoubleCheck.lazy(questionRepositoryProvider), DoubleCheck.lazy(answerRepositoryProvider), DoubleCheck.lazy(userAnswerRepositoryProvider), DoubleCheck.lazy(correctAnswerRepositoryProvider), DoubleCheck.lazy(tokenManagerProvider));
  }

  /**
   * Static entry point that only forwards to the constructor, keeping the same parameter order, so
   * callers need not use new.
   */
  public static ReviewQuizViewModel_Factory create(Provider<QuizRepository> quizRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider, Provider<ChapterRepository> chapterRepositoryProvider, Provider<QuestionRepository> questionRepositoryProvider,
      Provider<AnswerRepository> answerRepositoryProvider, Provider<UserAnswerRepository> userAnswerRepositoryProvider,
      Provider<CorrectAnswerRepository> correctAnswerRepositoryProvider, Provider<TokenManager> tokenManagerProvider) {
    return new ReviewQuizViewModel_Factory(quizRepositoryProvider, courseRepositoryProvider, chapterRepositoryProvider, questionRepositoryProvider, answerRepositoryProvider, userAnswerRepositoryProvider, correctAnswerRepositoryProvider, tokenManagerProvider);
  }

  /**
   * Lets code that already holds Lazy instances build the view model directly, without wrapping
   * any providers. Whatever caching the passed Lazy objects have is kept as it is.
   */
  public static ReviewQuizViewModel newInstance(Lazy<QuizRepository> quizRepository,
      Lazy<CourseRepository> courseRepository, Lazy<ChapterRepository> chapterRepository, Lazy<QuestionRepository> questionRepository,
      Lazy<AnswerRepository> answerRepository, Lazy<UserAnswerRepository> userAnswerRepository, Lazy<CorrectAnswerRepository> correctAnswerRepository,
      Lazy<TokenManager> tokenManager) {
    return new ReviewQuizViewModel(quizRepository, courseRepository, chapterRepository, questionRepository, answerRepository, userAnswerRepository, correctAnswerRepository, tokenManager);
  }
}
