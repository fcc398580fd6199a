/*
 * Builds ScanResultManager instances for Dagger from four repository providers. get asks each
 * provider for a repository and passes all four to newInstance, which calls the injected
 * constructor. create is the static entry point that wraps the providers, and newInstance lets
 * code build a manager directly from ready repositories.
 */
package com.galnovia.documentscanner.managers;

import com.galnovia.documentscanner.dal.BarcodeElementRepository;
import com.galnovia.documentscanner.dal.ScanResultRepository;
import com.galnovia.documentscanner.dal.SearchTermRepository;
import com.galnovia.documentscanner.dal.TextElementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanResultManager_Factory implements Factory<ScanResultManager> {
  /**
   * Each provider is held, not the repository it yields, so lookups are delayed until get is
   * called.
   */
  private final Provider<ScanResultRepository> scanResultRepositoryProvider;

  private final Provider<TextElementRepository> textElementRepositoryProvider;

  private final Provider<SearchTermRepository> searchTermRepositoryProvider;

  private final Provider<BarcodeElementRepository> barcodeElementRepositoryProvider;

  public ScanResultManager_Factory(Provider<ScanResultRepository> scanResultRepositoryProvider,
      Provider<TextElementRepository> textElementRepositoryProvider,
      Provider<SearchTermRepository> searchTermRepositoryProvider,
      Provider<BarcodeElementRepository> barcodeElementRepositoryProvider) {
    this.scanResultRepositoryProvider = scanResultRepositoryProvider;
    this.textElementRepositoryProvider = textElementRepositoryProvider;
    this.searchTermRepositoryProvider = searchTermRepositoryProvider;
    this.barcodeElementRepositoryProvider = barcodeElementRepositoryProvider;
  }

  /**
   * Every call returns a new manager. Whether the repositories are shared between managers depends
   * on how each provider is scoped.
   */
  @Override
  public ScanResultManager get() {
    return newInstance(scanResultRepositoryProvider.get(), textElementRepositoryProvider.get(), searchTermRepositoryProvider.get(), barcodeElementRepositoryProvider.get());
  }

  public static ScanResultManager_Factory create(
      Provider<ScanResultRepository> scanResultRepositoryProvider,
      Provider<TextElementRepository> textElementRepositoryProvider,
      Provider<SearchTermRepository> searchTermRepositoryProvider,
      Provider<BarcodeElementRepository> barcodeElementRepositoryProvider) {
    return new ScanResultManager_Factory(scanResultRepositoryProvider, textElementRepositoryProvider, searchTermRepositoryProvider, barcodeElementRepositoryProvider);
  }

  /**
   * The arguments are in the same order as the constructor's parameters: scan result, text
   * element, search term, barcode element.
   */
  public static ScanResultManager newInstance(ScanResultRepository scanResultRepository,
      TextElementRepository textElementRepository, SearchTermRepository searchTermRepository,
      BarcodeElementRepository barcodeElementRepository) {
    return new ScanResultManager(scanResultRepository, textElementRepository, searchTermRepository, barcodeElementRepository);
  }
}
