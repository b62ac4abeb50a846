/*
 * Keeps the application's component behind a component manager and injects the application once,
 * before the base Application.onCreate runs; callers reach the component through
 * generatedComponent().
 */
package com.galrator.tv.tribe;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.core.AppComponentManager;
import app.core.AppContextModule;
import app.core.ComponentSupplier;
import app.core.MainApplicationInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltApplicationBase extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final AppComponentManager componentHolder = new AppComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The supplier builds the singleton component; the builder only null-checks the context
      // module that wraps this application.
      return DaggerAppComponent.builder().applicationContextModule(new AppContextModule(HiltApplicationBase.this)).build();
    }
  });

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so any repeated or re-entrant call skips injection; it
      // is never reset.
      injected = true;
      ((MainApplicationInjector) generatedComponent()).injectMainApplication((MainApplication) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    injectIfNeeded();
    super.onCreate();
  }

  @Override
  public final AppComponentManager componentManager() {
    return componentHolder;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
