/*
 * Keeps the list of search terms edited in a dialog, and tracks the chosen term through a selected
 * flag on each term. The list is created lazily, so the getter never returns null.
 * setSearchTermViewModelList keeps the caller's list itself, so changes made here appear in that
 * list.
 */
package com.galnovia.documentscanner.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.galnovia.documentscanner.viewModel.ui.SearchTermViewModel;

import java.util.ArrayList;
import java.util.UUID;

public class EditSearchTermsDialogFragmentViewModel extends AndroidViewModel {
    private ArrayList<SearchTermViewModel> mSearchTermViewModelList;

    public EditSearchTermsDialogFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public void setSearchTermViewModelList(ArrayList<SearchTermViewModel> searchTermViewModelList) {
        mSearchTermViewModelList = searchTermViewModelList;
    }

    public ArrayList<SearchTermViewModel> getSearchTermViewModelList() {
        if (mSearchTermViewModelList == null) {
            mSearchTermViewModelList = new ArrayList<>();
        }
        return mSearchTermViewModelList;
    }

    public void removeSearchTerm(SearchTermViewModel searchTermViewModel) {
        for (SearchTermViewModel searchTermViewModelIt : getSearchTermViewModelList()) {
            // Terms match by UUID, ignoring case; breaking right after the removal stops the loop
            // before its iterator can notice the change and throw.
            if (searchTermViewModelIt.getUUID().equalsIgnoreCase(searchTermViewModel.getUUID())) {
                searchTermViewModelIt.setSelected(false);
                getSearchTermViewModelList().remove(searchTermViewModelIt);
                break;
            }
        }
    }

    public void setSelected(SearchTermViewModel searchTermViewModel) {
        for (SearchTermViewModel searchTermViewModelIt : getSearchTermViewModelList()) {
            // Every flag is cleared first, so at most one listed term stays selected; passing null
            // only clears the selection.
            searchTermViewModelIt.setSelected(false);
        }

        if (searchTermViewModel != null) {
            searchTermViewModel.setSelected(true);
        }
    }

    public SearchTermViewModel getSelectedSearchTermViewModel() {
        for (SearchTermViewModel searchTermViewModelIt : getSearchTermViewModelList()) {
            if (searchTermViewModelIt.isSelected()) {
                return searchTermViewModelIt;
            }
        }
        // Null when no term is flagged.
        return null;
    }

    public void addSearchTerm(String searchTerm) {
        // Each new term gets a random UUID, which removeSearchTerm uses as the term's identity.
        SearchTermViewModel searchTermViewModel = new SearchTermViewModel(searchTerm, UUID.randomUUID().toString(), true);
        getSearchTermViewModelList().add(searchTermViewModel);
    }

    public void editSearchTerm(SearchTermViewModel searchTermViewModel, String searchTerm) {
        searchTermViewModel.setSearchTerm(searchTerm);
        // Editing also clears that term's selection flag.
        searchTermViewModel.setSelected(false);
    }
}
