/*
 * Dagger factory that builds a new DocumentScannerDatabaseHelper on every get call, reading the
 * Context from the provider at that moment rather than when the factory is created. The static
 * create and newInstance methods offer the same two steps to callers that hold a provider or a
 * plain Context.
 */
package com.galnovia.documentscanner.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentScannerDatabaseHelper_Factory implements Factory<DocumentScannerDatabaseHelper> {
  private final Provider<Context> contextProvider;

  public DocumentScannerDatabaseHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DocumentScannerDatabaseHelper get() {
    return newInstance(contextProvider.get());
  }

  public static DocumentScannerDatabaseHelper_Factory create(
      Provider<Context> contextProvider) {
    return new DocumentScannerDatabaseHelper_Factory(contextProvider);
  }

  public static DocumentScannerDatabaseHelper newInstance(Context context) {
    return new DocumentScannerDatabaseHelper(context);
  }
}
