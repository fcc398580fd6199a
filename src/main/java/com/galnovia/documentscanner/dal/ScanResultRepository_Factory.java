/*
 * Builds ScanResultRepository instances for dependency injection through Dagger's Factory
 * interface. get pulls a database helper from the stored provider on every call and passes it to
 * newInstance, so each get returns a new repository. create wraps a provider in a factory, and
 * newInstance constructs directly from a helper.
 */
package com.galnovia.documentscanner.dal;

import com.galnovia.documentscanner.database.DocumentScannerDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanResultRepository_Factory implements Factory<ScanResultRepository> {
  private final Provider<DocumentScannerDatabaseHelper> documentScannerDatabaseHelperProvider;

  public ScanResultRepository_Factory(
      Provider<DocumentScannerDatabaseHelper> documentScannerDatabaseHelperProvider) {
    this.documentScannerDatabaseHelperProvider = documentScannerDatabaseHelperProvider;
  }

  @Override
  public ScanResultRepository get() {
    return newInstance(documentScannerDatabaseHelperProvider.get());
  }

  public static ScanResultRepository_Factory create(
      Provider<DocumentScannerDatabaseHelper> documentScannerDatabaseHelperProvider) {
    return new ScanResultRepository_Factory(documentScannerDatabaseHelperProvider);
  }

  public static ScanResultRepository newInstance(
      DocumentScannerDatabaseHelper documentScannerDatabaseHelper) {
    return new ScanResultRepository(documentScannerDatabaseHelper);
  }
}
