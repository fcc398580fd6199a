package com.galnovia.documentscanner.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts the module's provideContext method to Dagger's Factory interface. Both get() and the
 * static helper read the module passed in.
 */
public final class DocumentScannerModule_ProvideContextFactory implements Factory<Context> {
  private final DocumentScannerModule module;

  public DocumentScannerModule_ProvideContextFactory(DocumentScannerModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static DocumentScannerModule_ProvideContextFactory create(DocumentScannerModule module) {
    return new DocumentScannerModule_ProvideContextFactory(module);
  }

  /**
   * Throws a NullPointerException carrying the quoted message if the module returns null, so
   * callers never receive a null Context.
   */
  public static Context provideContext(DocumentScannerModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
