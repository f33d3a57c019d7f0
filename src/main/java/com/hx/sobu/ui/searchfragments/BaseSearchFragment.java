/*
 * Abstract base for search tabs: it holds the current keyword and an optional listener, and
 * subclasses implement search, where commit marks a submitted query, and clearResults.
 */
package com.hx.sobu.ui.searchfragments;

import com.hx.sobu.ui.search.BaseUIFragment;

public abstract class BaseSearchFragment extends BaseUIFragment {

    public interface SearchListener {
        void onKeywordChanged(String keyword);
    }

    public BaseSearchFragment.SearchListener listener;

    public String keyword;

    public void setListener(BaseSearchFragment.SearchListener listener) {
        this.listener = listener;
    }

    public abstract void clearResults();
    public abstract void search(String keyword, boolean commit);
}
