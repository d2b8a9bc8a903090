/*
 * Supplies a QuestionRepository to Dagger. It combines six question endpoint interfaces, each
 * taken from its own provider, through QuestionProviders.INSTANCE.provideQuestionRepository. The
 * six providers are stored at construction and are resolved only when get() runs, so building the
 * factory creates no API object. Each get() pulls all six dependencies again and reruns the module
 * method, and nothing is cached in this class.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.CreateQuestionApi;
import com.example.wezesha.network.interfaces.elearning.DeleteQuestionApi;
import com.example.wezesha.network.interfaces.elearning.GetAllChapterQuestions;
import com.example.wezesha.network.interfaces.elearning.GetAllQuizQuestions;
import com.example.wezesha.network.interfaces.elearning.GetOneQuestionById;
import com.example.wezesha.network.interfaces.elearning.UpdateQuestionApi;
import com.example.wezesha.network.repository.elearning.QuestionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class QuestionProviders_ProvideQuestionRepositoryFactory implements Factory<QuestionRepository> {
  /**
   * The six provider fields follow the same order as the parameters of the constructor and
   * create(). A new dependency must be added to the fields, to both parameter lists and to the
   * get() call together.
   */
  private final Provider<GetAllChapterQuestions> getAllChapterQuestionsProvider;

  private final Provider<GetAllQuizQuestions> getAllQuizQuestionsProvider;

  private final Provider<GetOneQuestionById> getOneQuestionByIdProvider;

  private final Provider<CreateQuestionApi> createQuestionApiProvider;

  private final Provider<UpdateQuestionApi> updateQuestionApiProvider;

  private final Provider<DeleteQuestionApi> deleteQuestionApiProvider;

  /**
   * This constructor only stores references. No provider is asked for a value until get().
   */
  public QuestionProviders_ProvideQuestionRepositoryFactory(
      Provider<GetAllChapterQuestions> getAllChapterQuestionsProvider,
      Provider<GetAllQuizQuestions> getAllQuizQuestionsProvider,
      Provider<GetOneQuestionById> getOneQuestionByIdProvider,
      Provider<CreateQuestionApi> createQuestionApiProvider,
      Provider<UpdateQuestionApi> updateQuestionApiProvider,
      Provider<DeleteQuestionApi> deleteQuestionApiProvider) {
    this.getAllChapterQuestionsProvider = getAllChapterQuestionsProvider;
    this.getAllQuizQuestionsProvider = getAllQuizQuestionsProvider;
    this.getOneQuestionByIdProvider = getOneQuestionByIdProvider;
    this.createQuestionApiProvider = createQuestionApiProvider;
    this.updateQuestionApiProvider = updateQuestionApiProvider;
    this.deleteQuestionApiProvider = deleteQuestionApiProvider;
  }

  @Override
  public QuestionRepository get() {
    // Providers are resolved left to right: chapter questions, quiz questions, one by id, create,
    // update, delete. The six types all differ, so a misordered argument fails to compile instead
    // of wiring the wrong API.
    return provideQuestionRepository(getAllChapterQuestionsProvider.get(), getAllQuizQuestionsProvider.get(), getOneQuestionByIdProvider.get(), createQuestionApiProvider.get(), updateQuestionApiProvider.get(), deleteQuestionApiProvider.get());
  }

  /**
   * This static counterpart of the constructor takes the same six providers in the same order.
   */
  public static QuestionProviders_ProvideQuestionRepositoryFactory create(
      Provider<GetAllChapterQuestions> getAllChapterQuestionsProvider,
      Provider<GetAllQuizQuestions> getAllQuizQuestionsProvider,
      Provider<GetOneQuestionById> getOneQuestionByIdProvider,
      Provider<CreateQuestionApi> createQuestionApiProvider,
      Provider<UpdateQuestionApi> updateQuestionApiProvider,
      Provider<DeleteQuestionApi> deleteQuestionApiProvider) {
    return new QuestionProviders_ProvideQuestionRepositoryFactory(getAllChapterQuestionsProvider, getAllQuizQuestionsProvider, getOneQuestionByIdProvider, createQuestionApiProvider, updateQuestionApiProvider, deleteQuestionApiProvider);
  }

  /**
   * Code that already holds the six API instances can call this directly, which bypasses the
   * providers.
   */
  public static QuestionRepository provideQuestionRepository(
      GetAllChapterQuestions getAllChapterQuestionsApi, GetAllQuizQuestions getAllQuizQuestionsApi,
      GetOneQuestionById getOneQuestionById, CreateQuestionApi createQuestionApi,
      UpdateQuestionApi updateQuestionApi, DeleteQuestionApi deleteQuestionApi) {
    // As in the single-API factories, a null repository from the module method makes
    // checkNotNullFromProvides throw instead of returning it.
    return Preconditions.checkNotNullFromProvides(QuestionProviders.INSTANCE.provideQuestionRepository(getAllChapterQuestionsApi, getAllQuizQuestionsApi, getOneQuestionById, createQuestionApi, updateQuestionApi, deleteQuestionApi));
  }
}
