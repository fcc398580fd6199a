/*
 * Fills the two injected fields of ScanResultDetailsActivityViewModel from Providers.
 * injectMembers asks each Provider for one instance per call and hands it to a static setter that
 * assigns the matching package-visible field. The static setters can also be used alone to set one
 * field.
 */
package com.galnovia.documentscanner.viewModel;

import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.managers.ScanResultManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanResultDetailsActivityViewModel_MembersInjector implements MembersInjector<ScanResultDetailsActivityViewModel> {
  private final Provider<ScanResultManager> mScanResultManagerProvider;

  private final Provider<SettingsRepository> mSettingsRepositoryProvider;

  public ScanResultDetailsActivityViewModel_MembersInjector(
      Provider<ScanResultManager> mScanResultManagerProvider,
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    this.mScanResultManagerProvider = mScanResultManagerProvider;
    this.mSettingsRepositoryProvider = mSettingsRepositoryProvider;
  }

  public static MembersInjector<ScanResultDetailsActivityViewModel> create(
      Provider<ScanResultManager> mScanResultManagerProvider,
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    return new ScanResultDetailsActivityViewModel_MembersInjector(mScanResultManagerProvider, mSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ScanResultDetailsActivityViewModel instance) {
    // Each call takes a fresh get from both providers; whether the instances are shared depends on
    // how those providers are bound.
    injectMScanResultManager(instance, mScanResultManagerProvider.get());
    injectMSettingsRepository(instance, mSettingsRepositoryProvider.get());
  }

  public static void injectMScanResultManager(ScanResultDetailsActivityViewModel instance,
      ScanResultManager mScanResultManager) {
    // Assigns the field directly, which relies on it being package-private and on this class
    // sitting in the same package.
    instance.mScanResultManager = mScanResultManager;
  }

  public static void injectMSettingsRepository(ScanResultDetailsActivityViewModel instance,
      SettingsRepository mSettingsRepository) {
    instance.mSettingsRepository = mSettingsRepository;
  }
}
