/*
 * Creates AnswerViewModel instances for Dagger, handing each one a Lazy AnswerRepository instead
 * of a resolved repository.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.AnswerRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnswerViewModel_Factory implements Factory<AnswerViewModel> {
  private final Provider<AnswerRepository> answerRepositoryProvider;

  public AnswerViewModel_Factory(Provider<AnswerRepository> answerRepositoryProvider) {
    this.answerRepositoryProvider = answerRepositoryProvider;
  }

  @Override
  public AnswerViewModel get() {
    // Each view model gets its own Lazy, so each AnswerViewModel resolves its repository at most
    // once, on first use, and not at construction.
    return newInstance(DoubleCheck.lazy(answerRepositoryProvider));
  }

  public static AnswerViewModel_Factory create(
      Provider<AnswerRepository> answerRepositoryProvider) {
    return new AnswerViewModel_Factory(answerRepositoryProvider);
  }

  public static AnswerViewModel newInstance(Lazy<AnswerRepository> answerRepository) {
    return new AnswerViewModel(answerRepository);
  }
}
