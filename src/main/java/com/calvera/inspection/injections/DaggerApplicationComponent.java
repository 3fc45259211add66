/*
 * Builds the ApplicationComponent from a ContextModule. The builder must be given the module
 * before build(). Because ApplicationComponent declares no members, the constructor keeps nothing
 * from it.
 */
package com.calvera.inspection.injections;

import dagger.internal.Preconditions;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private DaggerApplicationComponent(ContextModule contextModule) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ContextModule contextModule;

    private Builder() {
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException when contextModule(...) was never called. Passing null to
      // contextModule throws earlier, a NullPointerException. The builder can be reused, and each
      // build() returns a new component.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      return new DaggerApplicationComponent(contextModule);
    }
  }
}
