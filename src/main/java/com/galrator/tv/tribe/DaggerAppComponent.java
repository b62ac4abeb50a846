/*
 * Builds the dependency-injection component tree: a singleton component hands out builders for an
 * activity-retained component, which builds activity components, and each activity component
 * builds view-model components through the factory it returns. Each child holds references to its
 * parent implementations, passed down through the builders, so every component created from one
 * singleton shares that singleton. Both injection methods have empty bodies and the view-model map
 * is empty. What the tree actually supplies is builders, the retained lifecycle and the view-model
 * factory wiring.
 */
package com.galrator.tv.tribe;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.core.AppActivityComponent;
import app.core.AppActivityComponentBuilder;
import app.core.AppContextModule;
import app.core.AppRetainedComponent;
import app.core.AppRetainedLifecycle;
import app.core.AppSingletonComponent;
import app.core.AppViewModelComponent;
import app.core.AppViewModelComponentBuilder;
import app.core.AppViewModelLifecycle;
import app.core.RetainedComponentBuilder;
import app.core.ScopedProvider;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.galrator.tv.yst.ui.main.premium.play.view.PremiumPlayActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {

  // Reached through the component supplier in HiltApplicationBase, which chains
  // applicationContextModule and build on the returned builder.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Builder() {
    }

    @Deprecated
    public Builder applicationContextModule(AppContextModule applicationContextModule) {
      // The module is only null-checked and then dropped. Passing null throws
      // NullPointerException, but any non-null module leaves the built component unchanged.
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppSingletonComponent build() {
      // Each call returns a new, independent singleton component; nothing is cached here.
      return new SingletonCImpl();
    }
  }

  private static final class SingletonCImpl extends AppSingletonComponent {
    /**
     * This self-reference lets the builders created below receive this same instance as their
     * parent.
     */
    private final SingletonCImpl singletonCImpl = this;

    private SingletonCImpl() {
    }


    /**
     * The body is empty, so calling this sets nothing on the application.
     */
    @Override
    public void injectMainApplication(MainApplication application) {
    }

    @Override
    public RetainedComponentBuilder retainedComponentBuilder() {
      // A new builder is returned per call, and each build() of it yields a separate retained
      // component bound to this singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }
  }

  private static final class ActivityRetainedCImpl extends AppRetainedComponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<AppRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // The constructor creates the lifecycle provider, so it is already set before any caller can
      // reach activityRetainedLifecycle().
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Id 0 routes this provider to the retained-lifecycle factory in SwitchingProvider.get().
      // Callers of activityRetainedLifecycle() go through the ScopedProvider wrapper, not the raw
      // provider.
      this.lifecycleProvider = ScopedProvider.wrap(new SwitchingProvider<AppRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public AppActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public AppRetainedLifecycle activityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Maps an integer id, fixed at construction, to one binding, so a single class can back
     * several providers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Only id 0 is defined; any other id, for example 1, throws an AssertionError carrying
          // that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ViewModelCImpl extends AppViewModelComponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        AppViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // No view models are registered, so a lookup by class name finds no provider.
      return ImmutableMap.<String, Provider<ViewModel>>of();
    }
  }

  private static final class ActivityCImpl extends AppActivityComponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.c getHiltInternalFactoryFactory() {
      // Passes the factory an empty key set and a new ViewModelCBuilder tied to this activity's
      // parent components, so every call gets its own builder.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableSet.<String>of(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * The body is empty, so the activity receives no injected members.
     */
    @Override
    public void injectPremiumPlayActivity(PremiumPlayActivity activity) {
    }
  }

  private static final class ViewModelCBuilder implements AppViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private AppViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle is rejected here with NullPointerException rather than at build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(AppViewModelLifecycle lifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    @Override
    public AppViewModelComponent build() {
      // Both setters must run before build(). A missing value makes checkBuilderRequirement throw
      // IllegalStateException naming the class, for example SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, AppViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  private static final class ActivityCBuilder implements AppActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity throws NullPointerException here, and build() throws IllegalStateException
      // if this setter was never called.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  private static final class ActivityRetainedCBuilder implements RetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public AppRetainedComponent build() {
      // Each build() creates a new retained component, which sets up its lifecycle provider inside
      // its constructor.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }
}
