/*
 * Fills the two injected fields of ScanResultDetailsFragmentViewModel from Providers.
 * injectMembers gets one instance from each Provider per call and passes it to a static setter
 * that assigns the package-visible field. The static setters can also be called alone to set one
 * field.
 */
package com.galnovia.documentscanner.viewModel;

import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.managers.ScanResultManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanResultDetailsFragmentViewModel_MembersInjector implements MembersInjector<ScanResultDetailsFragmentViewModel> {
  private final Provider<ScanResultManager> mScanResultManagerProvider;

  private final Provider<SettingsRepository> mSettingsRepositoryProvider;

  public ScanResultDetailsFragmentViewModel_MembersInjector(
      Provider<ScanResultManager> mScanResultManagerProvider,
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    this.mScanResultManagerProvider = mScanResultManagerProvider;
    this.mSettingsRepositoryProvider = mSettingsRepositoryProvider;
  }

  public static MembersInjector<ScanResultDetailsFragmentViewModel> create(
      Provider<ScanResultManager> mScanResultManagerProvider,
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    return new ScanResultDetailsFragmentViewModel_MembersInjector(mScanResultManagerProvider, mSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ScanResultDetailsFragmentViewModel instance) {
    // Both providers are queried on every injection; whether the instances are shared depends on
    // how the providers are bound.
    injectMScanResultManager(instance, mScanResultManagerProvider.get());
    injectMSettingsRepository(instance, mSettingsRepositoryProvider.get());
  }

  public static void injectMScanResultManager(ScanResultDetailsFragmentViewModel instance,
      ScanResultManager mScanResultManager) {
    // Direct field assignment, possible only because the field is package-private and this class
    // is in the same package.
    instance.mScanResultManager = mScanResultManager;
  }

  public static void injectMSettingsRepository(ScanResultDetailsFragmentViewModel instance,
      SettingsRepository mSettingsRepository) {
    instance.mSettingsRepository = mSettingsRepository;
  }
}
