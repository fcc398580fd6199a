/*
 * Builds BarcodeElementRepository instances for dependency injection through Dagger's Factory
 * interface. get asks the stored provider for a database helper on every call and passes it to
 * newInstance, so each get yields a new repository. create wraps a provider in a factory, and
 * newInstance builds a repository directly from a helper already in hand.
 */
package com.galnovia.documentscanner.dal;

import com.galnovia.documentscanner.database.DocumentScannerDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BarcodeElementRepository_Factory implements Factory<BarcodeElementRepository> {
  private final Provider<DocumentScannerDatabaseHelper> documentScannerDatabaseHelperProvider;

  public BarcodeElementRepository_Factory(
      Provider<DocumentScannerDatabaseHelper> documentScannerDatabaseHelperProvider) {
    this.documentScannerDatabaseHelperProvider = documentScannerDatabaseHelperProvider;
  }

  @Override
  public BarcodeElementRepository get() {
    return newInstance(documentScannerDatabaseHelperProvider.get());
  }

  public static BarcodeElementRepository_Factory create(
      Provider<DocumentScannerDatabaseHelper> documentScannerDatabaseHelperProvider) {
    return new BarcodeElementRepository_Factory(documentScannerDatabaseHelperProvider);
  }

  public static BarcodeElementRepository newInstance(
      DocumentScannerDatabaseHelper documentScannerDatabaseHelper) {
    return new BarcodeElementRepository(documentScannerDatabaseHelper);
  }
}
