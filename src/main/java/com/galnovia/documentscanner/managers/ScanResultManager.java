/*
 * Keeps a scan result and its child records consistent across four injected repositories, so
 * callers can treat a ScanResult as one unit. save writes the parent row, its text element, every
 * search term and barcode element, then the parent again. deleteScanResult removes the image file,
 * then the children, then the parent. The read methods pass straight through to the scan result
 * repository.
 */
package com.galnovia.documentscanner.managers;

import com.galnovia.documentscanner.dal.BarcodeElementRepository;
import com.galnovia.documentscanner.dal.ScanResultRepository;
import com.galnovia.documentscanner.dal.SearchTermRepository;
import com.galnovia.documentscanner.dal.TextElementRepository;
import com.galnovia.documentscanner.model.BarcodeElement;
import com.galnovia.documentscanner.model.ScanResult;
import com.galnovia.documentscanner.model.SearchTerm;
import com.galnovia.documentscanner.utils.FileUtils;

import java.util.List;

import javax.inject.Inject;

public class ScanResultManager {

    private ScanResultRepository mScanResultRepository;
    private TextElementRepository mTextElementRepository;
    private SearchTermRepository mSearchTermRepository;
    private BarcodeElementRepository mBarcodeElementRepository;

    @Inject
    public ScanResultManager(ScanResultRepository scanResultRepository,
                             TextElementRepository textElementRepository,
                             SearchTermRepository searchTermRepository,
                             BarcodeElementRepository barcodeElementRepository){
        this.mScanResultRepository = scanResultRepository;
        this.mTextElementRepository = textElementRepository;
        this.mSearchTermRepository = searchTermRepository;
        this.mBarcodeElementRepository = barcodeElementRepository;
    }

    public List<ScanResult> getAllSorted(){
        return mScanResultRepository.getAllSorted();
    }

    /**
     * The parent is written first because each search term and barcode element stores it in its
     * scanResult foreign column. It is written again at the end, after the text element has been
     * saved, because the parent's own textElement column refers to that record.
     */
    public void save(ScanResult scanResult) {
        mScanResultRepository.save(scanResult);
        mTextElementRepository.save(scanResult.getTextElement());

        // getSearchTermList never returns null; on an empty result the loop simply does nothing.
        // The same holds for getBarcodeElementsList below.
        for(SearchTerm searchTerm: scanResult.getSearchTermList()){
            mSearchTermRepository.save(searchTerm);
        }

        for(BarcodeElement barcodeElement: scanResult.getBarcodeElementsList()){
            mBarcodeElementRepository.save(barcodeElement);
        }

        mScanResultRepository.save(scanResult);
    }

    /**
     * The image file is removed before any rows. Child rows are deleted before the parent row that
     * their scanResult columns point at.
     */
    public void deleteScanResult(ScanResult scanResult) {
        FileUtils.deleteFile(scanResult.getImagePath());

        mTextElementRepository.delete(scanResult.getTextElement());

        for(SearchTerm searchTerm: scanResult.getSearchTermList()){
            mSearchTermRepository.delete(searchTerm);
        }

        for(BarcodeElement barcodeElement: scanResult.getBarcodeElementsList()){
            mBarcodeElementRepository.delete(barcodeElement);
        }

        mScanResultRepository.delete(scanResult);
    }

    public ScanResult getScanResultById(int id){
        return mScanResultRepository.getScanResultById(id);
    }

    public ScanResult getNewestScan() {
       return mScanResultRepository.getNewestScan();
    }
}
