/*
 * Backs the scanning screen: it offers the scanner modes, the camera provider, camera and ad
 * settings and the working list of search terms, and turns a finished scan into a stored
 * ScanResult. The constructor fills both injected collaborators before any other method can run,
 * and the settings accessors pass straight through to SettingsRepository. saveScanResult fills at
 * most one kind of content, chosen by the scan type: joined extracted text, ordered search terms,
 * or ordered barcode elements with an optional JSON payload. It then sets the image path and saves
 * the result through ScanResultManager. The mode list, search term list and camera LiveData are
 * built on first access and reused after that.
 */
package com.galnovia.documentscanner.viewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galnovia.documentscanner.DocumentScannerApplication;
import com.galnovia.documentscanner.R;
import com.galnovia.documentscanner.dal.SettingsRepository;
import com.galnovia.documentscanner.dto.CalendarEventDTO;
import com.galnovia.documentscanner.dto.ContactInfoDTO;
import com.galnovia.documentscanner.dto.EmailDTO;
import com.galnovia.documentscanner.dto.GeoPointDTO;
import com.galnovia.documentscanner.dto.PhoneDTO;
import com.galnovia.documentscanner.dto.SmsDTO;
import com.galnovia.documentscanner.dto.UrlDTO;
import com.galnovia.documentscanner.dto.WifiDTO;
import com.galnovia.documentscanner.managers.ScanResultManager;
import com.galnovia.documentscanner.model.BarcodeElement;
import com.galnovia.documentscanner.model.ScanResult;
import com.galnovia.documentscanner.model.SearchTerm;
import com.galnovia.documentscanner.model.TextElement;
import com.galnovia.documentscanner.viewModel.ui.ScannerModeViewModel;
import com.galnovia.documentscanner.viewModel.ui.SearchTermViewModel;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.Barcode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import org.joda.time.DateTime;

public final class ScanDocumentsActivityViewModel extends AndroidViewModel {
    private static final String TAG = "ScanDocumentsActivityViewModel";

    /**
     * Set by the application component during construction, so it is non-null in every public
     * method; it stores and reads back scan results.
     */
    @Inject
    ScanResultManager mScanResultManager;
    /**
     * Also set during construction; every flag, ad and premium query on this screen reads through
     * it.
     */
    @Inject
    SettingsRepository mSettingsRepository;

    /**
     * Built on first call to getScannerModeViewModelList and kept for the life of this ViewModel,
     * so the same entries survive configuration changes.
     */
    private List<ScannerModeViewModel> mScannerModeViewModelList;
    /**
     * Either the list handed in by setSearchTermViewModelList or an empty list made on first read;
     * callers change it in place through the returned reference.
     */
    private ArrayList<SearchTermViewModel> mSearchTermViewModelList;
    /**
     * Created once on first request; its value stays unset until the camera provider future
     * completes without error.
     */
    private MutableLiveData<ProcessCameraProvider> cameraProviderLiveData;

    public ScanDocumentsActivityViewModel(@NonNull Application application) {
        super(application);
        // Injection has to happen here, before any getter runs, because every settings and save
        // method dereferences the injected fields.
        DocumentScannerApplication.getComponent().inject(this);
    }

    /**
     * Returns the same three entries in a fixed order: search text, extract text, scan QR code.
     * The first two are built with true and the third with false.
     */
    public List<ScannerModeViewModel> getScannerModeViewModelList() {
        if (mScannerModeViewModelList == null) {
            mScannerModeViewModelList = new ArrayList<>();

            mScannerModeViewModelList.add(new ScannerModeViewModel(getApplication().getString(R.string.search_text), true));
            mScannerModeViewModelList.add(new ScannerModeViewModel(getApplication().getString(R.string.extract_text), true));
            mScannerModeViewModelList.add(new ScannerModeViewModel(getApplication().getString(R.string.scan_qr_code), false));
        }
        return mScannerModeViewModelList;
    }

    /**
     * Repeated calls return the same LiveData, so ProcessCameraProvider.getInstance is requested
     * only once for this ViewModel.
     */
    public LiveData<ProcessCameraProvider> getProcessCameraProvider() {
        if (cameraProviderLiveData == null) {
            cameraProviderLiveData = new MutableLiveData<ProcessCameraProvider>();
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(getApplication());

            // The listener runs on the main executor, which MutableLiveData.setValue requires;
            // posting from another thread here would throw.
            cameraProviderFuture.addListener(() -> {
                try {
                    cameraProviderLiveData.setValue(cameraProviderFuture.get());
                } catch (ExecutionException | InterruptedException e) {
                    // On failure the error is only logged and the LiveData never gets a value, so
                    // observers wait without being called.
                    Log.e(TAG, "Unhandled exception", e);
                }
            }, ContextCompat.getMainExecutor(getApplication()));
        }
        return cameraProviderLiveData;
    }

    /**
     * Replaces the held list by reference, with no copy, so later changes by the caller show up
     * here and the reverse.
     */
    public void setSearchTermViewModelList(ArrayList<SearchTermViewModel> searchTermViewModelList) {
        this.mSearchTermViewModelList = searchTermViewModelList;
    }

    public ScanResult getNewestScan(){
        return mScanResultManager.getNewestScan();
    }

    public SettingsRepository.ADS_TYPE getAdsType(){
        return mSettingsRepository.getAdsType();
    }

    public boolean isAppPremium(){
        return mSettingsRepository.isAppPremium();
    }

    public boolean isFlashEnabled(){
        return mSettingsRepository.isFlashEnabled();
    }

    public void setFlashEnabled(boolean flashEnabled){
        mSettingsRepository.setFlashEnabled(flashEnabled);
    }

    public boolean isCameraShowGridLines(){
        return mSettingsRepository.isCameraShowGridLines();
    }

    public boolean isCameraReviewScans(){
        return mSettingsRepository.isCameraReviewScans();
    }

    /**
     * Never returns null; with nothing set it creates and keeps an empty list, so callers can add
     * to it directly.
     */
    public ArrayList<SearchTermViewModel> getSearchTermViewModelList() {
        if (mSearchTermViewModelList == null) {
            mSearchTermViewModelList = new ArrayList<>();
        }
        return mSearchTermViewModelList;
    }

    /**
     * Builds a ScanResult stamped with the current time, attaches content for the given type, sets
     * the image path, saves it and returns the same instance. A type that matches none of the
     * three branches is still saved, with no text, terms or barcodes. Lists that are null for the
     * chosen type simply add nothing.
     */
    public ScanResult saveScanResult(int type,
                                     String imagePath,
                                     ArrayList<String> extractedTextStringList,
                                     List<SearchTermViewModel> searchTermViewModelList,
                                     List<Barcode> barcodeList) {
        ScanResult scanResult = new ScanResult();
        scanResult.setScanType(type);
        scanResult.setCreatedDate(new DateTime());

        if (type == ScanResult.SCAN_TYPE_EXTRACT_TEXT) {
            // extracted text
            StringBuilder stringBuilder = new StringBuilder();
            if(extractedTextStringList!=null) {
                for (int i = 0; i < extractedTextStringList.size(); i++) {
                    stringBuilder.append(extractedTextStringList.get(i));
                    // A separator goes after every line, so for lines "A" and "B" the builder
                    // holds A, separator, B, separator before the trim below.
                    stringBuilder.append(System.lineSeparator());
                }
                // Drops the last character, the separator after the final line, so the example
                // becomes A, separator, B; the guard keeps an empty builder from getting a
                // negative index.
                if (stringBuilder.length() > 0) {
                    stringBuilder = stringBuilder.replace(stringBuilder.length() - 1,
                            stringBuilder.length(), "");
                }
            }
            // No TextElement is attached when the joined text is empty, which covers a null list,
            // an empty list and a list of only empty strings.
            if (stringBuilder.length() > 0) {
                TextElement textElement = new TextElement();
                textElement.setScanResult(scanResult);
                textElement.setText(stringBuilder.toString());

                scanResult.setTextElement(textElement);
            }
        } else if (type == ScanResult.SCAN_TYPE_SEARCH_TEXT) {
            // search terms
            List<SearchTerm> entityList = new ArrayList<>();

            // Each SearchTerm stores its list index as order, so reading terms back by order gives
            // the caller's sequence; for three terms the orders are 0, 1 and 2.
            if (searchTermViewModelList != null) {
                for (int i = 0; i < searchTermViewModelList.size(); i++) {
                    SearchTermViewModel viewModel = searchTermViewModelList.get(i);

                    SearchTerm entity = new SearchTerm();
                    String searchTerm = viewModel.getSearchTerm();
                    entity.setOrder(i);
                    entity.setText(searchTerm);
                    entity.setScanResult(scanResult);
                    entityList.add(entity);
                }
            }
            // Entities are appended to the result's own list, not set as a new list, so any terms
            // it already holds stay.
            scanResult.getSearchTermList().addAll(entityList);
        } else if (type == ScanResult.SCAN_TYPE_SCAN_BARCODE) {
            List<BarcodeElement> entityList = new ArrayList<>();
            // barcode terms
            if (barcodeList != null) {
                // Order is the barcode's index in the detector's list, the same way search terms
                // are ordered.
                for (int i = 0; i < barcodeList.size(); i++) {
                    Barcode barcode = barcodeList.get(i);

                    BarcodeElement entity = new BarcodeElement();
                    entity.setOrder(i);
                    entity.setRawValue(barcode.getRawValue());
                    entity.setBarcodeType(barcode.getValueType());
                    entity.setBarcodeFormat(barcode.getFormat());
                    entity.setScanResult(scanResult);

                    // Starts with no document and type NONE, so a barcode with no structured part
                    // keeps only its raw value, value type and format.
                    entity.setBarcodeDocument(null);
                    entity.setBarcodeDocumentType(BarcodeElement.BARCODE_DOCUMENT_TYPE_NONE);

                    // These checks are not exclusive: each later match overwrites type and JSON.
                    // If a barcode has both a URL and Wi-Fi part, the Wi-Fi check runs last and
                    // its payload is what is stored.
                    if (barcode.getContactInfo() != null) {
                        ContactInfoDTO contactInfoDTO = ContactInfoDTO.toContactInfoDTO(barcode.getContactInfo());
                        String json = ContactInfoDTO.toJsonString(contactInfoDTO);

                        entity.setBarcodeDocumentType(BarcodeElement.BARCODE_DOCUMENT_TYPE_CONTACT_INFO);
                        entity.setBarcodeDocument(json);
                    }

                    if (barcode.getCalendarEvent() != null) {
                        CalendarEventDTO calendarEventDTO = CalendarEventDTO.toCalendarEventDTO(barcode.getCalendarEvent());
                        String json = CalendarEventDTO.toJsonString(calendarEventDTO);

                        entity.setBarcodeDocumentType(BarcodeElement.BARCODE_DOCUMENT_TYPE_CALENDAR_EVENT);
                        entity.setBarcodeDocument(json);
                    }

                    if (barcode.getEmail() != null) {
                        EmailDTO emailDTO = EmailDTO.toEmailDTO(barcode.getEmail());
                        String json = EmailDTO.toJsonString(emailDTO);

                        entity.setBarcodeDocumentType(BarcodeElement.BARCODE_DOCUMENT_TYPE_EMAIL);
                        entity.setBarcodeDocument(json);
                    }

                    if (barcode.getGeoPoint() != null) {
                        GeoPointDTO geoPointDTO = GeoPointDTO.toGeoPointDTO(barcode.getGeoPoint());
                        String json = GeoPointDTO.toJsonString(geoPointDTO);

                        entity.setBarcodeDocumentType(BarcodeElement.BARCODE_DOCUMENT_TYPE_GEOPOINT);
                        entity.setBarcodeDocument(json);
                    }

                    if (barcode.getPhone() != null) {
                        PhoneDTO phoneDTO = PhoneDTO.toPhoneDTO(barcode.getPhone());
                        String json = PhoneDTO.toJsonString(phoneDTO);

                        entity.setBarcodeDocumentType(BarcodeElement.BARCODE_DOCUMENT_TYPE_PHONE);
                        entity.setBarcodeDocument(json);
                    }

                    if (barcode.getSms() != null) {
                        SmsDTO smsDTO = SmsDTO.toSmsDTO(barcode.getSms());
                        String json = SmsDTO.toJsonString(smsDTO);

                        entity.setBarcodeDocumentType(BarcodeElement.BARCODE_DOCUMENT_TYPE_SMS);
                        entity.setBarcodeDocument(json);
                    }

                    if (barcode.getUrl() != null) {
                        UrlDTO urlDTO = UrlDTO.toUrlDTO(barcode.getUrl());
                        String json = UrlDTO.toJsonString(urlDTO);

                        entity.setBarcodeDocumentType(BarcodeElement.BARCODE_DOCUMENT_TYPE_URL);
                        entity.setBarcodeDocument(json);
                    }

                    // Last of the chain, so a Wi-Fi part takes precedence over every structured
                    // part checked above it.
                    if (barcode.getWifi() != null) {
                        WifiDTO wifiDTO = WifiDTO.toWifiDTO(barcode.getWifi());
                        String json = WifiDTO.toJsonString(wifiDTO);

                        entity.setBarcodeDocumentType(BarcodeElement.BARCODE_DOCUMENT_TYPE_WIFI);
                        entity.setBarcodeDocument(json);
                    }

                    entityList.add(entity);
                }
            }
            // Appends to the result's existing barcode list, as the search term branch does.
            scanResult.getBarcodeElementsList().addAll(entityList);
        }

        // Set for every type, including ones that match no branch above.
        scanResult.setImagePath(imagePath);

        // Saved only after all child entities point back to scanResult, so the whole graph is in
        // place when it is stored.
        mScanResultManager.save(scanResult);

        return scanResult;
    }

}
