/*
 * Builds ChaptersViewModel objects: get wraps the stored repository provider in a Lazy and hands
 * it to newInstance, so the repository is fetched only when the view model first uses it.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.ChapterRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChaptersViewModel_Factory implements Factory<ChaptersViewModel> {
  private final Provider<ChapterRepository> repositoryProvider;

  public ChaptersViewModel_Factory(Provider<ChapterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChaptersViewModel get() {
    // Each call yields a new view model with its own Lazy, and that Lazy calls the provider once
    // and then reuses the result.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static ChaptersViewModel_Factory create(Provider<ChapterRepository> repositoryProvider) {
    return new ChaptersViewModel_Factory(repositoryProvider);
  }

  public static ChaptersViewModel newInstance(Lazy<ChapterRepository> repository) {
    return new ChaptersViewModel(repository);
  }
}
