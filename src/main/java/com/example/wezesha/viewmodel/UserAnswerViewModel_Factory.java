/*
 * Builds a UserAnswerViewModel from one UserAnswerRepository provider. The factory stores the
 * provider, and each get call wraps it in a fresh caching Lazy before calling the constructor
 * through newInstance. The repository is therefore resolved only when the view model first reads
 * it.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.UserAnswerRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserAnswerViewModel_Factory implements Factory<UserAnswerViewModel> {
  private final Provider<UserAnswerRepository> userAnswerRepositoryProvider;

  public UserAnswerViewModel_Factory(
      Provider<UserAnswerRepository> userAnswerRepositoryProvider) {
    this.userAnswerRepositoryProvider = userAnswerRepositoryProvider;
  }

  @Override
  public UserAnswerViewModel get() {
    // A new Lazy per call means caching holds per view model: two view models each make their own
    // provider call.
    return newInstance(DoubleCheck.lazy(userAnswerRepositoryProvider));
  }

  public static UserAnswerViewModel_Factory create(
      Provider<UserAnswerRepository> userAnswerRepositoryProvider) {
    return new UserAnswerViewModel_Factory(userAnswerRepositoryProvider);
  }

  public static UserAnswerViewModel newInstance(Lazy<UserAnswerRepository> userAnswerRepository) {
    return new UserAnswerViewModel(userAnswerRepository);
  }
}
