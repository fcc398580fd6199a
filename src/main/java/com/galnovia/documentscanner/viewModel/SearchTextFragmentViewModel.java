/*
 * Holds the search terms shown on the search-text screen and tracks which one is selected, keeping
 * the list in an AndroidViewModel so it outlives configuration changes. The list is created
 * lazily, and both mutating methods reach it through that getter.
 */
package com.galnovia.documentscanner.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.galnovia.documentscanner.viewModel.ui.SearchTermViewModel;

import java.util.ArrayList;

public class SearchTextFragmentViewModel extends AndroidViewModel {

    private ArrayList<SearchTermViewModel> mSearchTermViewModelList;

    public SearchTextFragmentViewModel(Application application) {
        super(application);
    }

    public ArrayList<SearchTermViewModel> getSearchTermViewModelList() {
        if(mSearchTermViewModelList == null){
            mSearchTermViewModelList = new ArrayList<>();
        }
        return mSearchTermViewModelList;
    }

    public void removeSearchTerm(SearchTermViewModel searchTermViewModel) {
        for (SearchTermViewModel searchTermViewModelFromDataSource : getSearchTermViewModelList()){
            // Matches by UUID, ignoring case; only the first match is deselected and removed.
            if (searchTermViewModelFromDataSource.getUUID().equalsIgnoreCase(searchTermViewModel.getUUID())){
                searchTermViewModelFromDataSource.setSelected(false);
                getSearchTermViewModelList().remove(searchTermViewModelFromDataSource);
                // Leaving the loop right after the remove stops the ArrayList iterator from
                // throwing ConcurrentModificationException.
                break;
            }
        }
    }

    public void setSelected(SearchTermViewModel searchTermViewModel) {
        for (SearchTermViewModel searchTermViewModelFromDataSource : getSearchTermViewModelList()){
            // Clears every entry first, so passing null leaves none selected.
            searchTermViewModelFromDataSource.setSelected(false);
        }

        if(searchTermViewModel != null) {
            searchTermViewModel.setSelected(true);
        }
    }
}
