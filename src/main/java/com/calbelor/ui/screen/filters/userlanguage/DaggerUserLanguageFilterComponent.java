/*
 * Builds the user-language filter's object graph from a FiltersComponent. initialize adapts the
 * parent's Filters and StringProvider into a cached interactor, with no search repository
 * involved. It then joins that interactor with the parent's schedulers into a cached presenter.
 * Both caches belong to the component instance, so presenter() returns the same presenter until a
 * new component is made through Factory.
 */
package com.calbelor.ui.screen.filters.userlanguage;

import com.calbelor.core.filters.Filters;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserLanguageFilterComponent implements UserLanguageFilterComponent {
  public Provider<Filters> filtersProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<UserLanguageFilterInteractor> userLanguageFilterInteractorProvider;

  /**
   * Holds the DoubleCheck wrapper, so after the first get() it keeps returning the one presenter
   * built for this component.
   */
  public Provider<UserLanguageFilterPresenter> userLanguageFilterPresenterProvider;

  private DaggerUserLanguageFilterComponent(FiltersComponent filtersComponentParam) {

    initialize(filtersComponentParam);
  }

  public static UserLanguageFilterComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FiltersComponent filtersComponentParam) {
    this.filtersProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.stringProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    // Must follow the two adapter assignments above, because the factory captures those fields
    // immediately; this interactor needs only Filters and strings.
    this.userLanguageFilterInteractorProvider =
        DoubleCheck.provider(
            UserLanguageFilterInteractor_Factory.create(filtersProvider, stringProvider));
    this.rxSchedulersProvider =
        new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    // Comes last because it reads both the cached interactor provider and the scheduler adapter
    // set just before it.
    this.userLanguageFilterPresenterProvider =
        DoubleCheck.provider(
            UserLanguageFilterPresenter_Factory.create(
                userLanguageFilterInteractorProvider,
                rxSchedulersProvider));
  }

  @Override
  public UserLanguageFilterPresenter presenter() {
    // The first call builds the presenter; later calls on this component return the same object.
    return userLanguageFilterPresenterProvider.get();
  }

  public static final class Factory implements UserLanguageFilterComponent.Factory {
    private Factory() {}

    @Override
    public UserLanguageFilterComponent create(FiltersComponent filtersComponent) {
      // Fails fast with a NullPointerException on a null parent, before any adapter can hold it.
      Preconditions.checkNotNull(filtersComponent);
      return new DaggerUserLanguageFilterComponent(filtersComponent);
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers implements Provider<RxSchedulers> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.rxSchedulers());
    }
  }

  /**
   * Each get() calls the parent's stringProvider() afresh and throws if it returns null.
   */
  public static class com_calbelor_ui_screen_filters_FiltersComponent_stringProvider
      implements Provider<StringProvider> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.stringProvider());
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_filters implements Provider<Filters> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_filters(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      return Preconditions.checkNotNullFromComponent(filtersComponent.filters());
    }
  }
}
