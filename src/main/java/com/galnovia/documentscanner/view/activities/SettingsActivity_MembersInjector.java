/*
 * Fills the settings repository field of a SettingsActivity from a provider. Each injectMembers
 * call fetches a value with get() and hands it to the static helper. That helper writes the field
 * directly, so the field must not be private.
 */
package com.galnovia.documentscanner.view.activities;

import com.galnovia.documentscanner.dal.SettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsRepository> mSettingsRepositoryProvider;

  public SettingsActivity_MembersInjector(
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    this.mSettingsRepositoryProvider = mSettingsRepositoryProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    return new SettingsActivity_MembersInjector(mSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // get() is called once per injection, and the activity keeps whatever the provider returns.
    injectMSettingsRepository(instance, mSettingsRepositoryProvider.get());
    }

  public static void injectMSettingsRepository(SettingsActivity instance,
      SettingsRepository mSettingsRepository) {
    instance.mSettingsRepository = mSettingsRepository;
  }
}
