/*
 * Gives int identifiers to images, grouped by name prefix into badges, distances, map markers,
 * point-of-interest icons and social network icons. Values rise strictly in declaration order and
 * are all distinct. Each field is a static final literal, so Java copies its value into every
 * class that reads it when that class is compiled, and a changed number only reaches callers after
 * they are recompiled.
 */
package com.calbelor.ui;

/**
 * Holds no instance state: every member is a constant read through a static reference.
 */
public final class R$drawable {
    /**
     * The ten hl_ic_badges entries are consecutive from 2131231195 to 2131231204; for example, pin
     * is 2131231195 + 7 = 2131231202.
     */
    public static final int hl_ic_badges_airport = 2131231195;
    public static final int hl_ic_badges_beach = 2131231196;
    public static final int hl_ic_badges_city_center = 2131231197;
    public static final int hl_ic_badges_location = 2131231198;
    public static final int hl_ic_badges_metro_station = 2131231199;
    public static final int hl_ic_badges_metro_station_msk = 2131231200;
    public static final int hl_ic_badges_metro_station_spb = 2131231201;
    public static final int hl_ic_badges_pin = 2131231202;
    public static final int hl_ic_badges_ski_lift = 2131231203;
    public static final int hl_ic_badges_train_station = 2131231204;
    /**
     * The hl_ic_distances run starts at 2131231226, 22 above the last badge value, and covers ten
     * consecutive values up to 2131231235. It has a my_location entry where the badges group has
     * location.
     */
    public static final int hl_ic_distances_airport = 2131231226;
    public static final int hl_ic_distances_beach = 2131231227;
    public static final int hl_ic_distances_city_center = 2131231228;
    public static final int hl_ic_distances_metro_station = 2131231229;
    public static final int hl_ic_distances_metro_station_msk = 2131231230;
    public static final int hl_ic_distances_metro_station_spb = 2131231231;
    public static final int hl_ic_distances_my_location = 2131231232;
    public static final int hl_ic_distances_pin = 2131231233;
    public static final int hl_ic_distances_ski_lift = 2131231234;
    public static final int hl_ic_distances_train_station = 2131231235;
    /**
     * Map marker icons mostly come in pairs, a base value followed by its _selected variant, such
     * as airport 2131231283 and airport_selected 2131231284. Select variants by field name rather
     * than by adding one, because city_center has an extra _grey entry between its pair.
     */
    public static final int hl_ic_map_poi_airport = 2131231283;
    public static final int hl_ic_map_poi_airport_selected = 2131231284;
    public static final int hl_ic_map_poi_beach = 2131231285;
    public static final int hl_ic_map_poi_beach_selected = 2131231286;
    public static final int hl_ic_map_poi_city_center = 2131231287;
    public static final int hl_ic_map_poi_city_center_grey = 2131231288;
    public static final int hl_ic_map_poi_city_center_selected = 2131231289;
    public static final int hl_ic_map_poi_default = 2131231290;
    public static final int hl_ic_map_poi_default_selected = 2131231291;
    public static final int hl_ic_map_poi_eating = 2131231292;
    public static final int hl_ic_map_poi_eating_selected = 2131231293;
    /**
     * metro_station and metro_station_selected are 2131231294 and 2131231297, three apart, because
     * the two _msc entries sit between them; the _spb pair follows at 2131231298 and 2131231299.
     */
    public static final int hl_ic_map_poi_metro_station = 2131231294;
    public static final int hl_ic_map_poi_metro_station_msc = 2131231295;
    public static final int hl_ic_map_poi_metro_station_msc_selected = 2131231296;
    public static final int hl_ic_map_poi_metro_station_selected = 2131231297;
    public static final int hl_ic_map_poi_metro_station_spb = 2131231298;
    public static final int hl_ic_map_poi_metro_station_spb_selected = 2131231299;
    public static final int hl_ic_map_poi_my_location = 2131231300;
    public static final int hl_ic_map_poi_my_location_selected = 2131231301;
    public static final int hl_ic_map_poi_nightlife = 2131231302;
    public static final int hl_ic_map_poi_nightlife_selected = 2131231303;
    public static final int hl_ic_map_poi_pin = 2131231304;
    public static final int hl_ic_map_poi_pin_selected = 2131231305;
    public static final int hl_ic_map_poi_search_point = 2131231306;
    public static final int hl_ic_map_poi_search_point_selected = 2131231307;
    public static final int hl_ic_map_poi_shopping = 2131231308;
    public static final int hl_ic_map_poi_shopping_selected = 2131231309;
    public static final int hl_ic_map_poi_sightseeing = 2131231310;
    public static final int hl_ic_map_poi_sightseeing_selected = 2131231311;
    public static final int hl_ic_map_poi_ski_lift = 2131231312;
    public static final int hl_ic_map_poi_ski_lift_selected = 2131231313;
    public static final int hl_ic_map_poi_train_station = 2131231314;
    public static final int hl_ic_map_poi_train_station_selected = 2131231315;
    /**
     * The sixteen hl_ic_poi_badge fields span the seventeen numbers 2131231329 to 2131231345,
     * because one value is skipped between default at 2131231332 and eat at 2131231334.
     */
    public static final int hl_ic_poi_badge_airport = 2131231329;
    public static final int hl_ic_poi_badge_beach = 2131231330;
    public static final int hl_ic_poi_badge_center = 2131231331;
    public static final int hl_ic_poi_badge_default = 2131231332;
    public static final int hl_ic_poi_badge_eat = 2131231334;
    public static final int hl_ic_poi_badge_location = 2131231335;
    public static final int hl_ic_poi_badge_metro = 2131231336;
    public static final int hl_ic_poi_badge_metro_msk = 2131231337;
    public static final int hl_ic_poi_badge_metro_spb = 2131231338;
    public static final int hl_ic_poi_badge_nightlife = 2131231339;
    public static final int hl_ic_poi_badge_pin = 2131231340;
    public static final int hl_ic_poi_badge_shopping = 2131231341;
    public static final int hl_ic_poi_badge_sight = 2131231342;
    public static final int hl_ic_poi_badge_ski_lift = 2131231343;
    public static final int hl_ic_poi_badge_stadium = 2131231344;
    public static final int hl_ic_poi_badge_train = 2131231345;
    /**
     * Five plain hl_ic_poi icons, one of them named other, follow the badge run directly at
     * 2131231346 through 2131231350.
     */
    public static final int hl_ic_poi_eating = 2131231346;
    public static final int hl_ic_poi_nightlife = 2131231347;
    public static final int hl_ic_poi_other = 2131231348;
    public static final int hl_ic_poi_shopping = 2131231349;
    public static final int hl_ic_poi_sightseeing = 2131231350;
    /**
     * Nine social network icons, 2131231372 to 2131231380, share their suffixes with the
     * hl_social_network colors in R$color, except other, which has an icon but no matching color.
     */
    public static final int hl_ic_social_network_facebook = 2131231372;
    public static final int hl_ic_social_network_google = 2131231373;
    public static final int hl_ic_social_network_line = 2131231374;
    public static final int hl_ic_social_network_mail_ru = 2131231375;
    public static final int hl_ic_social_network_ok = 2131231376;
    public static final int hl_ic_social_network_other = 2131231377;
    public static final int hl_ic_social_network_twitter = 2131231378;
    public static final int hl_ic_social_network_vk = 2131231379;
    public static final int hl_ic_social_network_wechat = 2131231380;
}
