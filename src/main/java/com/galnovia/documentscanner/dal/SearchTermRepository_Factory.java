/*
 * Builds SearchTermRepository instances for dependency injection through Dagger's Factory
 * interface. get takes a database helper from the stored provider on every call and passes it to
 * newInstance, so each get returns a new repository. create wraps a provider in a factory, and
 * newInstance constructs directly from a helper.
 */
package com.galnovia.documentscanner.dal;

import com.galnovia.documentscanner.database.DocumentScannerDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchTermRepository_Factory implements Factory<SearchTermRepository> {
  private final Provider<DocumentScannerDatabaseHelper> documentScannerDatabaseHelperProvider;

  public SearchTermRepository_Factory(
      Provider<DocumentScannerDatabaseHelper> documentScannerDatabaseHelperProvider) {
    this.documentScannerDatabaseHelperProvider = documentScannerDatabaseHelperProvider;
  }

  @Override
  public SearchTermRepository get() {
    return newInstance(documentScannerDatabaseHelperProvider.get());
  }

  public static SearchTermRepository_Factory create(
      Provider<DocumentScannerDatabaseHelper> documentScannerDatabaseHelperProvider) {
    return new SearchTermRepository_Factory(documentScannerDatabaseHelperProvider);
  }

  public static SearchTermRepository newInstance(
      DocumentScannerDatabaseHelper documentScannerDatabaseHelper) {
    return new SearchTermRepository(documentScannerDatabaseHelper);
  }
}
