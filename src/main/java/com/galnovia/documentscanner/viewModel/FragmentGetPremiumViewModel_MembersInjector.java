/*
 * Dagger members injector that sets the SettingsRepository field of FragmentGetPremiumViewModel
 * from a provider. injectMembers asks the provider for an instance on each call and passes it to
 * the static injectMSettingsRepository.
 */
package com.galnovia.documentscanner.viewModel;

import com.galnovia.documentscanner.dal.SettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentGetPremiumViewModel_MembersInjector implements MembersInjector<FragmentGetPremiumViewModel> {
  private final Provider<SettingsRepository> mSettingsRepositoryProvider;

  public FragmentGetPremiumViewModel_MembersInjector(
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    this.mSettingsRepositoryProvider = mSettingsRepositoryProvider;
  }

  public static MembersInjector<FragmentGetPremiumViewModel> create(
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    return new FragmentGetPremiumViewModel_MembersInjector(mSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(FragmentGetPremiumViewModel instance) {
    injectMSettingsRepository(instance, mSettingsRepositoryProvider.get());
  }

  public static void injectMSettingsRepository(
      FragmentGetPremiumViewModel instance, SettingsRepository mSettingsRepository) {
    // A direct field write, which works because the field is package-visible and this class shares
    // its package.
    instance.mSettingsRepository = mSettingsRepository;
  }
}
