/*
 * Builds CorrectAnswerViewModel objects from a stored CorrectAnswerRepository provider. create
 * stores the provider, and get wraps it in a Lazy and passes it to newInstance, which calls the
 * view model constructor.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.CorrectAnswerRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CorrectAnswerViewModel_Factory implements Factory<CorrectAnswerViewModel> {
  private final Provider<CorrectAnswerRepository> answerRepositoryProvider;

  public CorrectAnswerViewModel_Factory(
      Provider<CorrectAnswerRepository> answerRepositoryProvider) {
    this.answerRepositoryProvider = answerRepositoryProvider;
  }

  @Override
  public CorrectAnswerViewModel get() {
    // The Lazy defers the repository lookup until the view model first calls get on it, then
    // returns the same repository on later calls; each factory get still builds a new view model.
    return newInstance(DoubleCheck.lazy(answerRepositoryProvider));
  }

  public static CorrectAnswerViewModel_Factory create(
      Provider<CorrectAnswerRepository> answerRepositoryProvider) {
    return new CorrectAnswerViewModel_Factory(answerRepositoryProvider);
  }

  public static CorrectAnswerViewModel newInstance(
      Lazy<CorrectAnswerRepository> answerRepository) {
    return new CorrectAnswerViewModel(answerRepository);
  }
}
