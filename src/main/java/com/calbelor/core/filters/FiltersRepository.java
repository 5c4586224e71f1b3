package com.calbelor.core.filters;

import androidx.annotation.Nullable;
import com.calbelor.sdk.model.GodHotel;
import io.reactivex.Observable;
import java.util.List;

/**
 * The filters and sorting of the current hotel search, and its hotels filtered and sorted by them.
 * Java, because Kotlin callers read both {@code filters} and {@code getFilters()}.
 */
public interface FiltersRepository {

    /** Null until the search has its first hotels. */
    @Nullable
    Filters getFilters();

    /** Null until the search has its first hotels. */
    @Nullable
    Sort getSort();

    /** The filters of the last earlier search that the user set any of, which a later search can set again; null until then. */
    @Nullable
    Filters getAppliedFilters();

    /** The current list, then a new one on each change of the results, the filters or the sort. */
    Observable<List<GodHotel>> getFilteredAndSortedHotelsStream();
}
