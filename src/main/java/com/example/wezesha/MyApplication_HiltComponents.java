/*
 * Declares the Dagger component tree that Hilt builds for the app. It has a singleton root, then
 * activity-retained, activity, fragment and view levels, plus service and ViewModel branches. Each
 * child is attached to its parent by a builder module in the parent's module list, and that module
 * binds the child's generated Builder to a Hilt builder interface. Hilt's managers get those
 * builders through the entry-point interfaces each component implements, so a parent must exist
 * before its children can be built. Bindings on a parent are visible to all its descendants, and
 * each level carries its own scope.
 */
package com.example.wezesha;

import com.example.wezesha.network.dependencyinjection.AuthProviders;
import com.example.wezesha.network.dependencyinjection.NetworkModule;
import com.example.wezesha.network.dependencyinjection.SessionManagerEntryPoint;
import com.example.wezesha.network.dependencyinjection.UserProviders;
import com.example.wezesha.network.dependencyinjection.elearning.AnswerProviders;
import com.example.wezesha.network.dependencyinjection.elearning.ApplicationProviders;
import com.example.wezesha.network.dependencyinjection.elearning.AssetProviders;
import com.example.wezesha.network.dependencyinjection.elearning.CertificateProviders;
import com.example.wezesha.network.dependencyinjection.elearning.ChapterProviders;
import com.example.wezesha.network.dependencyinjection.elearning.CorrectAnswerProviders;
import com.example.wezesha.network.dependencyinjection.elearning.CourseObjectiveProviders;
import com.example.wezesha.network.dependencyinjection.elearning.CourseProviders;
import com.example.wezesha.network.dependencyinjection.elearning.CourseRequirementProviders;
import com.example.wezesha.network.dependencyinjection.elearning.CourseResourceProviders;
import com.example.wezesha.network.dependencyinjection.elearning.CourseSkillProviders;
import com.example.wezesha.network.dependencyinjection.elearning.CourseUserProviders;
import com.example.wezesha.network.dependencyinjection.elearning.ForumProviders;
import com.example.wezesha.network.dependencyinjection.elearning.LessonProviders;
import com.example.wezesha.network.dependencyinjection.elearning.MessageProviders;
import com.example.wezesha.network.dependencyinjection.elearning.QuestionProviders;
import com.example.wezesha.network.dependencyinjection.elearning.QuizProviders;
import com.example.wezesha.network.dependencyinjection.elearning.ReviewProviders;
import com.example.wezesha.network.dependencyinjection.elearning.UserAnswerProviders;
import com.example.wezesha.network.dependencyinjection.profitability.CategoryProviders;
import com.example.wezesha.network.dependencyinjection.profitability.ExpenseProviders;
import com.example.wezesha.network.dependencyinjection.profitability.HarvestProviders;
import com.example.wezesha.network.dependencyinjection.profitability.ProjectProviders;
import com.example.wezesha.network.dependencyinjection.profitability.RevenueProviders;
import com.example.wezesha.network.dependencyinjection.profitability.SalesProviders;
import com.example.wezesha.network.dependencyinjection.profitability.TaskProviders;
import com.example.wezesha.viewmodel.AnswerViewModel_HiltModules;
import com.example.wezesha.viewmodel.ApplicationViewModel_HiltModules;
import com.example.wezesha.viewmodel.AssetViewModel_HiltModules;
import com.example.wezesha.viewmodel.AuthViewModel_HiltModules;
import com.example.wezesha.viewmodel.CategoryViewModel_HiltModules;
import com.example.wezesha.viewmodel.CertificateViewModel_HiltModules;
import com.example.wezesha.viewmodel.ChaptersViewModel_HiltModules;
import com.example.wezesha.viewmodel.CorrectAnswerViewModel_HiltModules;
import com.example.wezesha.viewmodel.CourseObjectiveViewModel_HiltModules;
import com.example.wezesha.viewmodel.CourseRequirementViewModel_HiltModules;
import com.example.wezesha.viewmodel.CourseResourceViewModel_HiltModules;
import com.example.wezesha.viewmodel.CourseSkillViewModel_HiltModules;
import com.example.wezesha.viewmodel.CourseUserViewModel_HiltModules;
import com.example.wezesha.viewmodel.CourseViewModel_HiltModules;
import com.example.wezesha.viewmodel.CoursesViewModel_HiltModules;
import com.example.wezesha.viewmodel.ExpenseViewModel_HiltModules;
import com.example.wezesha.viewmodel.ForumViewModel_HiltModules;
import com.example.wezesha.viewmodel.LessonViewModel_HiltModules;
import com.example.wezesha.viewmodel.LoginViewModel_HiltModules;
import com.example.wezesha.viewmodel.MessageViewModel_HiltModules;
import com.example.wezesha.viewmodel.PotentialStudentsViewModel_HiltModules;
import com.example.wezesha.viewmodel.ProjectViewModel_HiltModules;
import com.example.wezesha.viewmodel.QuestionViewModel_HiltModules;
import com.example.wezesha.viewmodel.QuizViewModel_HiltModules;
import com.example.wezesha.viewmodel.RegistrationViewModel_HiltModules;
import com.example.wezesha.viewmodel.RevenueViewModel_HiltModules;
import com.example.wezesha.viewmodel.ReviewQuizViewModel_HiltModules;
import com.example.wezesha.viewmodel.ReviewViewModel_HiltModules;
import com.example.wezesha.viewmodel.TaskViewModel_HiltModules;
import com.example.wezesha.viewmodel.UserAnswerViewModel_HiltModules;
import com.example.wezesha.viewmodel.UserViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Acts only as a namespace for the nested components and modules, and its private constructor
 * blocks instantiation.
 */
public final class MyApplication_HiltComponents {
  private MyApplication_HiltComponents() {
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ApplicationProviders.class,
          AuthProviders.class,
          CertificateProviders.class,
          CourseProviders.class,
          AssetProviders.class,
          CourseResourceProviders.class,
          CategoryProviders.class,
          CourseRequirementProviders.class,
          CourseSkillProviders.class,
          CourseObjectiveProviders.class,
          MessageProviders.class,
          ReviewProviders.class,
          LessonProviders.class,
          ChapterProviders.class,
          QuizProviders.class,
          QuestionProviders.class,
          CorrectAnswerProviders.class,
          AnswerProviders.class,
          UserAnswerProviders.class,
          CourseUserProviders.class,
          ForumProviders.class,
          ProjectProviders.class,
          HarvestProviders.class,
          TaskProviders.class,
          RevenueProviders.class,
          SalesProviders.class,
          ExpenseProviders.class,
          UserProviders.class,
          NetworkModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
      SessionManagerEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Registers ServiceC as a subcomponent of whichever component lists this module; SingletonC
   * lists it, so ServiceC inherits every singleton binding.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  @InstallIn(SingletonComponent.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Makes ActivityRetainedC a child of SingletonC, since SingletonC lists this module.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  @InstallIn(SingletonComponent.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the retained-level builder under Hilt's interface type. SingletonC hands it out
     * through its ActivityRetainedComponentBuilderEntryPoint, so callers never name the generated
     * class.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // The generated builder takes the activity through the setter ActivityComponentBuilder
    // declares, and that instance must be set before build().
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Listed by ActivityRetainedC, so each ActivityC is created under a retained component, not
   * directly under SingletonC.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  @InstallIn(ActivityRetainedComponent.class)
  interface ActivityCBuilderModule {
    /**
     * Aliases the generated builder to ActivityComponentBuilder, the type that ActivityRetainedC's
     * ActivityComponentBuilderEntryPoint returns.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Places ViewModelC under ActivityRetainedC as a sibling of ActivityC. ViewModel graphs
   * therefore reach retained and singleton bindings, but not activity or fragment ones.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  @InstallIn(ActivityRetainedComponent.class)
  interface ViewModelCBuilderModule {
    /**
     * Because this builder is bound at the retained level, ActivityC also sees it, and the
     * ViewModel factory entry point there fetches it.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * The builder receives the view through the setter that ViewComponentBuilder declares.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Makes ViewC a child of ActivityC, which lists this module.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  @InstallIn(ActivityComponent.class)
  interface ViewCBuilderModule {
    /**
     * ActivityC returns this builder through its ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Fragment-level component and child of ActivityC, so fragment graphs see activity, retained and
   * singleton bindings. Its only module adds the builder for ViewWithFragmentC, and
   * DefaultViewModelFactories.FragmentEntryPoint gives fragments the ViewModel factory setup.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * The builder takes the fragment through FragmentComponentBuilder's setter before build().
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Listed by ActivityC, so FragmentC sits below the activity component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  @InstallIn(ActivityComponent.class)
  interface FragmentCBuilderModule {
    /**
     * Returned through the FragmentComponentBuilderEntryPoint that ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * The builder takes the view through the setter that ViewWithFragmentComponentBuilder
     * declares.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Listed by FragmentC, which makes ViewWithFragmentC its child.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  @InstallIn(FragmentComponent.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC hands this builder out through ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Per-ViewModel component and child of ActivityRetainedC. Each BindsModule contributes one
   * ViewModel's binding, and the HiltViewModelFactory module plus ViewModelFactoriesEntryPoint let
   * the factory read those bindings from a newly built ViewModelC. Each ViewModel listed here has
   * its KeyModule in ActivityRetainedC, so adding a ViewModel means updating both lists.
   */
  @Subcomponent(
      modules = {
          AnswerViewModel_HiltModules.BindsModule.class,
          ApplicationViewModel_HiltModules.BindsModule.class,
          AssetViewModel_HiltModules.BindsModule.class,
          AuthViewModel_HiltModules.BindsModule.class,
          CategoryViewModel_HiltModules.BindsModule.class,
          CertificateViewModel_HiltModules.BindsModule.class,
          ChaptersViewModel_HiltModules.BindsModule.class,
          CorrectAnswerViewModel_HiltModules.BindsModule.class,
          CourseObjectiveViewModel_HiltModules.BindsModule.class,
          CourseRequirementViewModel_HiltModules.BindsModule.class,
          CourseResourceViewModel_HiltModules.BindsModule.class,
          CourseSkillViewModel_HiltModules.BindsModule.class,
          CourseUserViewModel_HiltModules.BindsModule.class,
          CourseViewModel_HiltModules.BindsModule.class,
          CoursesViewModel_HiltModules.BindsModule.class,
          ExpenseViewModel_HiltModules.BindsModule.class,
          ForumViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LessonViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MessageViewModel_HiltModules.BindsModule.class,
          PotentialStudentsViewModel_HiltModules.BindsModule.class,
          ProjectViewModel_HiltModules.BindsModule.class,
          QuestionViewModel_HiltModules.BindsModule.class,
          QuizViewModel_HiltModules.BindsModule.class,
          RegistrationViewModel_HiltModules.BindsModule.class,
          RevenueViewModel_HiltModules.BindsModule.class,
          ReviewQuizViewModel_HiltModules.BindsModule.class,
          ReviewViewModel_HiltModules.BindsModule.class,
          TaskViewModel_HiltModules.BindsModule.class,
          UserAnswerViewModel_HiltModules.BindsModule.class,
          UserViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // The builder's inputs are those that ViewModelComponentBuilder declares; @ViewModelScoped
    // bindings are shared only within one built ViewModelC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Retained-level component and child of SingletonC. Its KeyModules supply the ViewModel key set,
   * which ActivityC reads through the factory entry point to decide which ViewModels Hilt creates.
   * Its two builder modules make ActivityC and ViewModelC its children, and both inherit its
   * saved-state and lifecycle module bindings.
   */
  @Subcomponent(
      modules = {
          AnswerViewModel_HiltModules.KeyModule.class,
          ApplicationViewModel_HiltModules.KeyModule.class,
          AssetViewModel_HiltModules.KeyModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          CategoryViewModel_HiltModules.KeyModule.class,
          CertificateViewModel_HiltModules.KeyModule.class,
          ChaptersViewModel_HiltModules.KeyModule.class,
          CorrectAnswerViewModel_HiltModules.KeyModule.class,
          CourseObjectiveViewModel_HiltModules.KeyModule.class,
          CourseRequirementViewModel_HiltModules.KeyModule.class,
          CourseResourceViewModel_HiltModules.KeyModule.class,
          CourseSkillViewModel_HiltModules.KeyModule.class,
          CourseUserViewModel_HiltModules.KeyModule.class,
          CourseViewModel_HiltModules.KeyModule.class,
          CoursesViewModel_HiltModules.KeyModule.class,
          ExpenseViewModel_HiltModules.KeyModule.class,
          ForumViewModel_HiltModules.KeyModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          LessonViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MessageViewModel_HiltModules.KeyModule.class,
          PotentialStudentsViewModel_HiltModules.KeyModule.class,
          ProjectViewModel_HiltModules.KeyModule.class,
          QuestionViewModel_HiltModules.KeyModule.class,
          QuizViewModel_HiltModules.KeyModule.class,
          RegistrationViewModel_HiltModules.KeyModule.class,
          RevenueViewModel_HiltModules.KeyModule.class,
          ReviewQuizViewModel_HiltModules.KeyModule.class,
          ReviewViewModel_HiltModules.KeyModule.class,
          TaskViewModel_HiltModules.KeyModule.class,
          UserAnswerViewModel_HiltModules.KeyModule.class,
          UserViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // SingletonC supplies this builder through its entry point. The built component then hands out
    // ActivityC builders through ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * The builder receives the service through ServiceComponentBuilder's setter before build().
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
