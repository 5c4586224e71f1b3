package ru.cyvatix.repositories.searching;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxrelay2.BehaviorRelay;

import cyvatix.flights.search.filters.domain.filters.base.HeadFilter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;

/**
 * Holds the results of the last v1 search and the tickets that pass its filters, sorted. Java, as
 * Kotlin callers read both searchData and getSearchData().
 */
@Singleton
public class SearchDataRepository {

    private final BehaviorRelay<SearchData> searchDataRelay = BehaviorRelay.create();

    @Nullable private SearchData searchData;
    @Nullable private HeadFilter.Result<Proposal> filtersResult;
    @NonNull private List<Proposal> filteredProposals = Collections.emptyList();

    @Inject
    public SearchDataRepository() {
    }

    @Nullable
    public SearchData getSearchData() {
        return searchData;
    }

    /** Emits the current search data, if any, then each new one. */
    @NonNull
    public Observable<SearchData> observeSearchData() {
        return searchDataRelay.hide();
    }

    public void setSearchData(@NonNull SearchData searchData) {
        this.searchData = searchData;
        searchDataRelay.accept(searchData);
    }

    @NonNull
    public List<Proposal> getFilteredProposals() {
        return filteredProposals;
    }

    @Nullable
    public HeadFilter.Result<Proposal> getFiltersResult() {
        return filtersResult;
    }

    /** Keeps the filters' result and its tickets cheapest first (equal prices keep their order). */
    public void setFiltersResultAndApplySort(@NonNull HeadFilter.Result<Proposal> result) {
        List<Proposal> sorted = new ArrayList<>(result.getItems());
        Collections.sort(sorted, Comparator.comparingLong(Proposal::getPurePrice));
        filtersResult = result;
        filteredProposals = Collections.unmodifiableList(sorted);
    }

    /** Forgets the last search; observers keep the last data they got until a new one arrives. */
    public void resetData() {
        searchData = null;
        filtersResult = null;
        filteredProposals = Collections.emptyList();
    }
}
