/*
 * Builds QuizViewModel for Dagger from providers for QuizRepository, QuestionRepository and
 * TokenManager. Every call to get creates a new view model and wraps each provider in a fresh
 * Lazy. As a result, none of the three dependencies is resolved until the view model reads it.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.QuestionRepository;
import com.example.wezesha.network.repository.elearning.QuizRepository;
import com.example.wezesha.store.TokenManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QuizViewModel_Factory implements Factory<QuizViewModel> {
  private final Provider<QuizRepository> quizRepositoryProvider;

  private final Provider<QuestionRepository> questionRepositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public QuizViewModel_Factory(Provider<QuizRepository> quizRepositoryProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.quizRepositoryProvider = quizRepositoryProvider;
    this.questionRepositoryProvider = questionRepositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public QuizViewModel get() {
    // Each DoubleCheck.lazy calls its provider at most once and caches the value, so each
    // dependency is fetched once per view model. For example, two get calls build two view models
    // and six separate Lazy wrappers.
    return newInstance(DoubleCheck.lazy(quizRepositoryProvider), DoubleCheck.lazy(questionRepositoryProvider), DoubleCheck.lazy(tokenManagerProvider));
  }

  public static QuizViewModel_Factory create(Provider<QuizRepository> quizRepositoryProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new QuizViewModel_Factory(quizRepositoryProvider, questionRepositoryProvider, tokenManagerProvider);
  }

  /**
   * Lets callers pass Lazy values directly; the argument order must match QuizViewModel's
   * constructor.
   */
  public static QuizViewModel newInstance(Lazy<QuizRepository> quizRepository,
      Lazy<QuestionRepository> questionRepository, Lazy<TokenManager> tokenManager) {
    return new QuizViewModel(quizRepository, questionRepository, tokenManager);
  }
}
