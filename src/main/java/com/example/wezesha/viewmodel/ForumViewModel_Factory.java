/*
 * Builds ForumViewModel from three dependencies: the forum, message and user repositories. Each is
 * wrapped in its own Lazy, so none is created until the view model first uses it. The create and
 * newInstance methods let callers build the factory from providers, or build the view model
 * directly from ready Lazy values.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.UserRepository;
import com.example.wezesha.network.repository.elearning.ForumRepository;
import com.example.wezesha.network.repository.elearning.MessageRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForumViewModel_Factory implements Factory<ForumViewModel> {
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ForumViewModel_Factory(Provider<ForumRepository> forumRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ForumViewModel get() {
    // Every call yields a new view model with three new Lazy wrappers, and each wrapper calls its
    // provider at most once, then caches the result. The arguments follow the constructor's order:
    // forum, message, user.
    return newInstance(DoubleCheck.lazy(forumRepositoryProvider), DoubleCheck.lazy(messageRepositoryProvider), DoubleCheck.lazy(userRepositoryProvider));
  }

  public static ForumViewModel_Factory create(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new ForumViewModel_Factory(forumRepositoryProvider, messageRepositoryProvider, userRepositoryProvider);
  }

  public static ForumViewModel newInstance(Lazy<ForumRepository> forumRepository,
      Lazy<MessageRepository> messageRepository, Lazy<UserRepository> userRepository) {
    // The Lazy values pass through unchanged, so any deferral or caching depends on how the caller
    // built them.
    return new ForumViewModel(forumRepository, messageRepository, userRepository);
  }
}
