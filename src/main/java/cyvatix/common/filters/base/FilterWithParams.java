package cyvatix.common.filters.base;

import androidx.annotation.Nullable;
import io.reactivex.Observable;
import java.util.Objects;

/**
 * A filter set by params P. initialParams are those that let every item through (taken from the
 * items); the filter is enabled while params differ from them. Java, as its callers set params
 * both as a property and through setParams.
 */
public abstract class FilterWithParams<T, P> extends Filter<T> {

    @Nullable
    private P initialParams;
    @Nullable
    private P params;

    protected FilterWithParams(@Nullable P initialParams) {
        this.initialParams = initialParams;
        this.params = initialParams;
    }

    @Nullable
    public P getInitialParams() {
        return initialParams;
    }

    /** New initial params, as more items came: params the user set stay, others follow them. Not a change of the filter. */
    public void setInitialParams(@Nullable P initialParams) {
        if (!isEnabled()) params = initialParams;
        this.initialParams = initialParams;
    }

    @Nullable
    public P getParams() {
        return params;
    }

    public void setParams(@Nullable P params) {
        this.params = params;
        notifyChanged();
    }

    /** Starts over from new initial params, which the filter's params become too. */
    public void reset(@Nullable P initialParams) {
        this.initialParams = initialParams;
        this.params = initialParams;
        notifyChanged();
    }

    @Override
    public boolean isEnabled() {
        return !Objects.equals(params, initialParams);
    }

    @Override
    public State getState() {
        return initialParams == null ? State.NOT_AVAILABLE : State.AVAILABLE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Observable<FilterWithParams<T, P>> observe() {
        return (Observable<FilterWithParams<T, P>>) super.observe();
    }
}
