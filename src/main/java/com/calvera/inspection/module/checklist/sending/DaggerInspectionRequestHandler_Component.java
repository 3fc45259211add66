/*
 * Builds the object graph that yields an InspectionRequestHandler from a ContextModule, a
 * CalveraServerModule and a ChecklistApiModule. initialize wires providers in dependency order:
 * the context feeds the device id, the request authentication data and the language; those plus
 * the page provider feed the server; the server feeds the request factory; the request factory and
 * the language feed the handler. Providers wrapped in DoubleCheck create their value on the first
 * get and return that same instance afterwards, so one component keeps one server and one handler.
 * Components come only from the Builder, which checks the modules first.
 */
package com.calvera.inspection.module.checklist.sending;

import android.content.Context;

import com.calvera.inspection.injections.ChecklistApiModule;
import com.calvera.inspection.injections.ChecklistApiModule_RequestFactory$app_prodReleaseFactory;
import com.calvera.inspection.injections.ChecklistApiModule_SetChecklistRequestHandler$app_prodReleaseFactory;
import com.calvera.inspection.injections.ContextModule;
import com.calvera.inspection.injections.ContextModule_ContextFactory;
import com.calvera.inspection.injections.CalveraServerModule;
import com.calvera.inspection.injections.CalveraServerModule_ApplicationLanguage$app_prodReleaseFactory;
import com.calvera.inspection.injections.CalveraServerModule_DeviceId$app_prodReleaseFactory;
import com.calvera.inspection.injections.CalveraServerModule_CalveraServer$app_prodReleaseFactory;
import com.calvera.inspection.injections.CalveraServerModule_PageProviderFactory;
import com.calvera.inspection.injections.CalveraServerModule_RequestConfData$app_prodReleaseFactory;
import com.calvera.inspection.model.network.executor.request.RequestFactory;
import com.calvera.inspection.utils.InspectionPageProvider;
import com.calvera.lib.network.authentication.AuthenticationData;
import com.calvera.lib.network.server.ICalveraServer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInspectionRequestHandler_Component implements InspectionRequestHandler.Component {
  /**
   * Not wrapped in DoubleCheck, so every get goes back to the ContextModule factory.
   */
  private Provider<Context> contextProvider;

  private Provider<String> deviceId$app_prodReleaseProvider;

  private Provider<AuthenticationData> requestConfData$app_prodReleaseProvider;

  private Provider<InspectionPageProvider> pageProvider;

  private Provider<ICalveraServer> calveraServer$app_prodReleaseProvider;

  private Provider<RequestFactory> requestFactory$app_prodReleaseProvider;

  private Provider<InspectionRequestHandler> setChecklistRequestHandler$app_prodReleaseProvider;

  private Provider<String> applicationLanguage$app_prodReleaseProvider;

  /**
   * Private: the only way in is builder().build(), after the module checks.
   */
  private DaggerInspectionRequestHandler_Component(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is passed to factories assigned below it, so moving a line above
   * its dependencies would hand a null provider to a factory.
   */
  private void initialize(final Builder builder) {

    this.contextProvider = ContextModule_ContextFactory.create(builder.contextModule);

    this.deviceId$app_prodReleaseProvider = DoubleCheck.provider(CalveraServerModule_DeviceId$app_prodReleaseFactory.create(builder.calveraServerModule, contextProvider));

    this.requestConfData$app_prodReleaseProvider = DoubleCheck.provider(CalveraServerModule_RequestConfData$app_prodReleaseFactory.create(builder.calveraServerModule, contextProvider));

    // Left unscoped, so the server factory may receive a new page provider from the module on each
    // request.
    this.pageProvider = CalveraServerModule_PageProviderFactory.create(builder.calveraServerModule);

    // Scoped with DoubleCheck, so the device id, request data, context and page provider are
    // requested once, when the server is first built.
    this.calveraServer$app_prodReleaseProvider = DoubleCheck.provider(CalveraServerModule_CalveraServer$app_prodReleaseFactory.create(builder.calveraServerModule, deviceId$app_prodReleaseProvider, requestConfData$app_prodReleaseProvider, contextProvider, pageProvider));

    this.requestFactory$app_prodReleaseProvider = DoubleCheck.provider(ChecklistApiModule_RequestFactory$app_prodReleaseFactory.create(builder.checklistApiModule, calveraServer$app_prodReleaseProvider));

    this.applicationLanguage$app_prodReleaseProvider = DoubleCheck.provider(CalveraServerModule_ApplicationLanguage$app_prodReleaseFactory.create(builder.calveraServerModule, contextProvider));

    // The handler gets providers rather than values, so the request factory and language are
    // resolved through their own DoubleCheck caches.
    this.setChecklistRequestHandler$app_prodReleaseProvider = DoubleCheck.provider(ChecklistApiModule_SetChecklistRequestHandler$app_prodReleaseFactory.create(builder.checklistApiModule, requestFactory$app_prodReleaseProvider, applicationLanguage$app_prodReleaseProvider));
  }

  /**
   * Returns the same handler on every call for this component instance; a new component builds a
   * new one.
   */
  @Override
  public InspectionRequestHandler sendChecklistRequest() {
    return setChecklistRequestHandler$app_prodReleaseProvider.get();
  }

  public static final class Builder {
    private ContextModule contextModule;

    private CalveraServerModule calveraServerModule;

    private ChecklistApiModule checklistApiModule;

    private Builder() {
    }

    /**
     * ContextModule and ChecklistApiModule must be supplied. CalveraServerModule falls back to a
     * new default instance.
     */
    public InspectionRequestHandler.Component build() {
      // Checked before the default server module is filled in, so a missing context fails the
      // build.
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (calveraServerModule == null) {
        this.calveraServerModule = new CalveraServerModule();
      }
      if (checklistApiModule == null) {
        throw new IllegalStateException(ChecklistApiModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerInspectionRequestHandler_Component(this);
    }

    /**
     * Preconditions.checkNotNull throws at once on null, so a null module is rejected here rather
     * than at build time.
     */
    public Builder checklistApiModule(ChecklistApiModule checklistApiModule) {
      this.checklistApiModule = Preconditions.checkNotNull(checklistApiModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder calveraServerModule(CalveraServerModule calveraServerModule) {
      this.calveraServerModule = Preconditions.checkNotNull(calveraServerModule);
      return this;
    }
  }
}
