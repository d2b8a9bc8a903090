/*
 * Builds QuestionViewModel for Dagger from a QuestionRepository provider. Every call to get
 * creates a new view model with its own Lazy, so the repository is resolved only when that view
 * model first asks for it.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.QuestionRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QuestionViewModel_Factory implements Factory<QuestionViewModel> {
  private final Provider<QuestionRepository> repositoryProvider;

  public QuestionViewModel_Factory(Provider<QuestionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuestionViewModel get() {
    // DoubleCheck.lazy invokes the provider once per wrapper and returns the cached value on later
    // reads.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static QuestionViewModel_Factory create(
      Provider<QuestionRepository> repositoryProvider) {
    return new QuestionViewModel_Factory(repositoryProvider);
  }

  /**
   * Takes a Lazy directly for callers that already hold one.
   */
  public static QuestionViewModel newInstance(Lazy<QuestionRepository> repository) {
    return new QuestionViewModel(repository);
  }
}
