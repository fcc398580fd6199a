/*
 * Fills the two injectable fields of ScanResultsLibraryActivityViewModel from Dagger providers.
 * Either create or the constructor captures one provider per dependency, and injectMembers pulls a
 * value from each and hands it to the matching static setter. The static setters can also be
 * called on their own to assign a single field.
 */
package com.galnovia.documentscanner.viewModel;

import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.managers.ScanResultManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanResultsLibraryActivityViewModel_MembersInjector implements MembersInjector<ScanResultsLibraryActivityViewModel> {
  private final Provider<ScanResultManager> mScanResultManagerProvider;

  private final Provider<SettingsRepository> mSettingsRepositoryProvider;

  public ScanResultsLibraryActivityViewModel_MembersInjector(
      Provider<ScanResultManager> mScanResultManagerProvider,
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    this.mScanResultManagerProvider = mScanResultManagerProvider;
    this.mSettingsRepositoryProvider = mSettingsRepositoryProvider;
  }

  public static MembersInjector<ScanResultsLibraryActivityViewModel> create(
      Provider<ScanResultManager> mScanResultManagerProvider,
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    return new ScanResultsLibraryActivityViewModel_MembersInjector(mScanResultManagerProvider, mSettingsRepositoryProvider);
  }

  /**
   * Each call asks both providers again, so whether the instance gets a shared or a new object
   * depends on the provider's scope. The manager is assigned before the settings repository.
   */
  @Override
  public void injectMembers(ScanResultsLibraryActivityViewModel instance) {
    injectMScanResultManager(instance, mScanResultManagerProvider.get());
    injectMSettingsRepository(instance, mSettingsRepositoryProvider.get());
  }

  public static void injectMScanResultManager(ScanResultsLibraryActivityViewModel instance,
      ScanResultManager mScanResultManager) {
    // A direct field write, so the target field cannot be private.
    instance.mScanResultManager = mScanResultManager;
  }

  public static void injectMSettingsRepository(ScanResultsLibraryActivityViewModel instance,
      SettingsRepository mSettingsRepository) {
    instance.mSettingsRepository = mSettingsRepository;
  }
}
