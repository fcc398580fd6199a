/*
 * Fills a RateAppActivity's repository from a provider. Each injectMembers call takes one
 * repository from the provider and passes it to the static injectMSettingsRepository, which can
 * also be called directly with a ready repository.
 */
package com.galnovia.documentscanner.view.activities;

import com.galnovia.documentscanner.dal.SettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills RateAppActivity's mSettingsRepository field.
 */
public final class RateAppActivity_MembersInjector implements MembersInjector<RateAppActivity> {
  private final Provider<SettingsRepository> mSettingsRepositoryProvider;

  public RateAppActivity_MembersInjector(
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    this.mSettingsRepositoryProvider = mSettingsRepositoryProvider;
  }

  public static MembersInjector<RateAppActivity> create(
      Provider<SettingsRepository> mSettingsRepositoryProvider) {
    return new RateAppActivity_MembersInjector(mSettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(RateAppActivity instance) {
    // The provider is asked on every call, once for each activity passed in.
    injectMSettingsRepository(instance, mSettingsRepositoryProvider.get());
    }

  public static void injectMSettingsRepository(RateAppActivity instance,
      SettingsRepository mSettingsRepository) {
    // The field has no access modifier, so this assignment only compiles from a class in the same
    // package as the activity.
    instance.mSettingsRepository = mSettingsRepository;
  }
}
