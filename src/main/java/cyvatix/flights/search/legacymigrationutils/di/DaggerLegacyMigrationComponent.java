/*
 * Builds the legacy migration component. The static factory() returns a Factory, and its create
 * method checks that the dependencies object is non-null before wrapping it in a new component.
 * The component holds only that dependencies object, in a public final field.
 */
package cyvatix.flights.search.legacymigrationutils.di;

import dagger.internal.Preconditions;

public final class DaggerLegacyMigrationComponent implements LegacyMigrationComponent {
  public final LegacyMigrationComponent.Dependencies dependencies;

  private DaggerLegacyMigrationComponent(LegacyMigrationComponent.Dependencies dependenciesParam) {
    this.dependencies = dependenciesParam;
  }

  public static LegacyMigrationComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements LegacyMigrationComponent.Factory {
    private Factory() {
    }

    @Override
    public LegacyMigrationComponent create(LegacyMigrationComponent.Dependencies dependencies) {
      // A null argument fails here with NullPointerException, so the dependencies field is never
      // null.
      Preconditions.checkNotNull(dependencies);
      return new DaggerLegacyMigrationComponent(dependencies);
    }
  }
}
