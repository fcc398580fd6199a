/*
 * Builds TextElementRepository instances for dependency injection through Dagger's Factory
 * interface. get pulls a database helper from the stored provider on every call and passes it to
 * newInstance, so each get returns a new repository. create wraps a provider in a factory, and
 * newInstance builds a repository directly from a helper.
 */
package com.galnovia.documentscanner.dal;

import com.galnovia.documentscanner.database.DocumentScannerDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextElementRepository_Factory implements Factory<TextElementRepository> {
  private final Provider<DocumentScannerDatabaseHelper> documentScannerDatabaseHelperProvider;

  public TextElementRepository_Factory(
      Provider<DocumentScannerDatabaseHelper> documentScannerDatabaseHelperProvider) {
    this.documentScannerDatabaseHelperProvider = documentScannerDatabaseHelperProvider;
  }

  @Override
  public TextElementRepository get() {
    return newInstance(documentScannerDatabaseHelperProvider.get());
  }

  public static TextElementRepository_Factory create(
      Provider<DocumentScannerDatabaseHelper> documentScannerDatabaseHelperProvider) {
    return new TextElementRepository_Factory(documentScannerDatabaseHelperProvider);
  }

  public static TextElementRepository newInstance(
      DocumentScannerDatabaseHelper documentScannerDatabaseHelper) {
    return new TextElementRepository(documentScannerDatabaseHelper);
  }
}
