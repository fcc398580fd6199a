/*
 * Wires the scanner's view models and activities to their data-access objects. Control runs
 * builder(), then documentScannerModule(...), then build(), then inject(target), then a private
 * injectX method, then static MembersInjector setters. Each setter receives a ScanResultManager, a
 * SettingsRepository, or both, built on the spot from the Context that DocumentScannerModule
 * holds. Nothing is cached: every factory method constructs new objects on each call. As a result,
 * objects injected separately never share a repository or a database helper.
 */
package com.galnovia.documentscanner.di;

import com.galnovia.documentscanner.dal.BarcodeElementRepository;
import com.galnovia.documentscanner.dal.ScanResultRepository;
import com.galnovia.documentscanner.dal.SearchTermRepository;
import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.dal.TextElementRepository;
import com.galnovia.documentscanner.database.DocumentScannerDatabaseHelper;
import com.galnovia.documentscanner.managers.ScanResultManager;
import com.galnovia.documentscanner.view.activities.RateAppActivity;
import com.galnovia.documentscanner.view.activities.RateAppActivity_MembersInjector;
import com.galnovia.documentscanner.view.activities.SettingsActivity;
import com.galnovia.documentscanner.view.activities.SettingsActivity_MembersInjector;
import com.galnovia.documentscanner.viewModel.FragmentGetPremiumViewModel;
import com.galnovia.documentscanner.viewModel.FragmentGetPremiumViewModel_MembersInjector;
import com.galnovia.documentscanner.viewModel.ScanDocumentsActivityViewModel;
import com.galnovia.documentscanner.viewModel.ScanDocumentsActivityViewModel_MembersInjector;
import com.galnovia.documentscanner.viewModel.ScanResultDetailsActivityViewModel;
import com.galnovia.documentscanner.viewModel.ScanResultDetailsActivityViewModel_MembersInjector;
import com.galnovia.documentscanner.viewModel.ScanResultDetailsFragmentViewModel;
import com.galnovia.documentscanner.viewModel.ScanResultDetailsFragmentViewModel_MembersInjector;
import com.galnovia.documentscanner.viewModel.ScanResultsLibraryActivityViewModel;
import com.galnovia.documentscanner.viewModel.ScanResultsLibraryActivityViewModel_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerDocumentScannerComponent implements DocumentScannerComponent {
  /**
   * The component's only state, and the single source of the Context handed to every database
   * helper and settings repository.
   */
  private final DocumentScannerModule documentScannerModule;

  /**
   * Private, so Builder.build is the only way to get an instance, and that path has already
   * checked that the module is set.
   */
  private DaggerDocumentScannerComponent(DocumentScannerModule documentScannerModuleParam) {
    this.documentScannerModule = documentScannerModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a fresh helper on each call, so every repository built below gets its own helper
   * instance instead of a shared one.
   */
  private DocumentScannerDatabaseHelper documentScannerDatabaseHelper() {
    return new DocumentScannerDatabaseHelper(DocumentScannerModule_ProvideContextFactory.provideContext(documentScannerModule));
  }

  private ScanResultRepository scanResultRepository() {
    return new ScanResultRepository(documentScannerDatabaseHelper());
  }

  private TextElementRepository textElementRepository() {
    return new TextElementRepository(documentScannerDatabaseHelper());
  }

  private SearchTermRepository searchTermRepository() {
    return new SearchTermRepository(documentScannerDatabaseHelper());
  }

  private BarcodeElementRepository barcodeElementRepository() {
    return new BarcodeElementRepository(documentScannerDatabaseHelper());
  }

  /**
   * One call builds four repositories and so four database helpers. The argument order must match
   * the ScanResultManager constructor: scan results, text elements, search terms, barcode
   * elements.
   */
  private ScanResultManager scanResultManager() {
    return new ScanResultManager(scanResultRepository(), textElementRepository(), searchTermRepository(), barcodeElementRepository());
  }

  /**
   * Unlike the repositories above, this one is built from the Context directly, with no database
   * helper.
   */
  private SettingsRepository settingsRepository() {
    return new SettingsRepository(DocumentScannerModule_ProvideContextFactory.provideContext(documentScannerModule));
  }

  /**
   * Each public inject overload only forwards to its private injectX counterpart; the instance
   * that counterpart returns is discarded.
   */
  @Override
  public void inject(ScanResultsLibraryActivityViewModel viewModel) {
    injectScanResultsLibraryActivityViewModel(viewModel);
  }

  @Override
  public void inject(ScanDocumentsActivityViewModel viewModel) {
    injectScanDocumentsActivityViewModel(viewModel);
  }

  @Override
  public void inject(ScanResultDetailsActivityViewModel viewModel) {
    injectScanResultDetailsActivityViewModel(viewModel);
  }

  @Override
  public void inject(ScanResultDetailsFragmentViewModel viewModel) {
    injectScanResultDetailsFragmentViewModel(viewModel);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(RateAppActivity rateAppActivity) {
    injectRateAppActivity(rateAppActivity);
  }

  @Override
  public void inject(FragmentGetPremiumViewModel fragmentGetPremiumViewModel) {
    injectFragmentGetPremiumViewModel(fragmentGetPremiumViewModel);
  }

  /**
   * Sets the two fields through the static injector methods. The manager and settings repository
   * are newly built for this one instance.
   */
  private ScanResultsLibraryActivityViewModel injectScanResultsLibraryActivityViewModel(ScanResultsLibraryActivityViewModel instance) {
    ScanResultsLibraryActivityViewModel_MembersInjector.injectMScanResultManager(instance, scanResultManager());
    ScanResultsLibraryActivityViewModel_MembersInjector.injectMSettingsRepository(instance, settingsRepository());
    return instance;
  }

  private ScanDocumentsActivityViewModel injectScanDocumentsActivityViewModel(ScanDocumentsActivityViewModel instance) {
    ScanDocumentsActivityViewModel_MembersInjector.injectMScanResultManager(instance, scanResultManager());
    ScanDocumentsActivityViewModel_MembersInjector.injectMSettingsRepository(instance, settingsRepository());
    return instance;
  }

  private ScanResultDetailsActivityViewModel injectScanResultDetailsActivityViewModel(ScanResultDetailsActivityViewModel instance) {
    ScanResultDetailsActivityViewModel_MembersInjector.injectMScanResultManager(instance, scanResultManager());
    ScanResultDetailsActivityViewModel_MembersInjector.injectMSettingsRepository(instance, settingsRepository());
    return instance;
  }

  private ScanResultDetailsFragmentViewModel injectScanResultDetailsFragmentViewModel(ScanResultDetailsFragmentViewModel instance) {
    ScanResultDetailsFragmentViewModel_MembersInjector.injectMScanResultManager(instance, scanResultManager());
    ScanResultDetailsFragmentViewModel_MembersInjector.injectMSettingsRepository(instance, settingsRepository());
    return instance;
  }

  /**
   * SettingsActivity, RateAppActivity and FragmentGetPremiumViewModel receive only the settings
   * repository, not a ScanResultManager.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectMSettingsRepository(instance, settingsRepository());
    return instance;
  }

  private RateAppActivity injectRateAppActivity(RateAppActivity instance) {
    RateAppActivity_MembersInjector.injectMSettingsRepository(instance, settingsRepository());
    return instance;
  }

  private FragmentGetPremiumViewModel injectFragmentGetPremiumViewModel(FragmentGetPremiumViewModel instance) {
    FragmentGetPremiumViewModel_MembersInjector.injectMSettingsRepository(instance, settingsRepository());
    return instance;
  }

  /**
   * Holds the single required module until build() is called; a Builder can only be obtained from
   * builder().
   */
  public static final class Builder {
    private DocumentScannerModule documentScannerModule;

    private Builder() {
    }

    public Builder documentScannerModule(DocumentScannerModule documentScannerModule) {
      // Preconditions.checkNotNull throws a NullPointerException for a null module, so a null can
      // never be stored here.
      this.documentScannerModule = Preconditions.checkNotNull(documentScannerModule);
      return this;
    }

    public DocumentScannerComponent build() {
      // Throws IllegalStateException when documentScannerModule(...) was never called, so the
      // component never exists without a module.
      Preconditions.checkBuilderRequirement(documentScannerModule, DocumentScannerModule.class);
      return new DaggerDocumentScannerComponent(documentScannerModule);
    }
  }
}
