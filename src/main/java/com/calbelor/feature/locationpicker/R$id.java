/*
 * Holds compile-time int constants, which Java inlines into every class that reads them.
 */
package com.calbelor.feature.locationpicker;

/**
 * Resource IDs of views.
 */
public final class R$id {
  public static final int applyBtn=2131427468;

  public static final int locationIcon=2131428430;

  public static final int mapView=2131428456;
}
