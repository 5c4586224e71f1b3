package com.calbelor.sdk;

import com.calbelor.sdk.engine.SearchEngine;
import com.calbelor.sdk.model.Search;
import com.calbelor.sdk.model.SearchParams;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * The current hotels search. Java, because Kotlin callers read both {@code searchStream} and
 * {@code getSearchStream()}. The stream is empty until the first search starts; a new search
 * drops the one before it.
 */
public class SearchRepository {

    private final SearchPreferences searchPreferences;
    private final SearchEngine searchEngine;
    private final BehaviorRelay<Search> searchStream = BehaviorRelay.create();
    private Disposable search = Disposables.disposed();

    public SearchRepository(SearchPreferences searchPreferences, SearchEngine searchEngine) {
        this.searchPreferences = searchPreferences;
        this.searchEngine = searchEngine;
    }

    public BehaviorRelay<Search> getSearchStream() {
        return searchStream;
    }

    /** Remembers the params as the last search's and starts the search. */
    public synchronized void startSearch(SearchParams searchParams) {
        search.dispose();
        searchPreferences.setSearchParams(searchParams);
        search = searchEngine.search(searchParams).subscribe(searchStream);
    }
}
