/*
 * Fills the two injected fields of ScanDocumentsActivityViewModel from Providers. injectMembers
 * takes one instance from each Provider on every call and passes it to a static setter, which
 * assigns it to the package-visible field. The setters can also be called on their own to set a
 * single field.
 */
package com.galnovia.documentscanner.viewModel;

import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.managers.ScanResultManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanDocumentsActivityViewModel_MembersInjector implements MembersInjector<ScanDocumentsActivityViewModel> {
  private final Provider<ScanResultManager> mScanResultManagerProvider;

  private final Provider<SettingsRepository> mSettingsRepositoryProvider;

  public ScanDocumentsActivityViewModel_MembersInjector(
      Provider<ScanResultManager> mScanResultManagerProvider,
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    this.mScanResultManagerProvider = mScanResultManagerProvider;
    this.mSettingsRepositoryProvider = mSettingsRepositoryProvider;
  }

  public static MembersInjector<ScanDocumentsActivityViewModel> create(
      Provider<ScanResultManager> mScanResultManagerProvider,
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    return new ScanDocumentsActivityViewModel_MembersInjector(mScanResultManagerProvider, mSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ScanDocumentsActivityViewModel instance) {
    // Provider.get runs once per injection, so whether two ViewModels share a ScanResultManager
    // depends on the provider's binding.
    injectMScanResultManager(instance, mScanResultManagerProvider.get());
    injectMSettingsRepository(instance, mSettingsRepositoryProvider.get());
  }

  public static void injectMScanResultManager(ScanDocumentsActivityViewModel instance,
      ScanResultManager mScanResultManager) {
    // Writes the field directly, which works only because the field is package-private and this
    // class is in the same package.
    instance.mScanResultManager = mScanResultManager;
  }

  public static void injectMSettingsRepository(ScanDocumentsActivityViewModel instance,
      SettingsRepository mSettingsRepository) {
    instance.mSettingsRepository = mSettingsRepository;
  }
}
