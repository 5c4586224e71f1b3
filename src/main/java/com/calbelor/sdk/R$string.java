/*
 * Holds int string identifiers for city and country names, grouped by the two-part prefix after
 * hl_. Groups outside hl_en_ carry three entries in a fixed order: city_name, country_latin_name,
 * country_name. Values rise strictly in declaration order, so no two constants share a value, and
 * none repeats a value in com.calbelor.rateus.R$string. Because they are static final ints,
 * callers inline them at compile time, and a changed value reaches a caller only after that caller
 * is recompiled.
 */
package com.calbelor.sdk;

public final class R$string {
  /**
   * Within every three-entry group the three values are consecutive, as here, where they run from
   * 0x7f140442 to 0x7f140444.
   */
  public static final int hl_be_be_city_name = 0x7f140442;
  public static final int hl_be_be_country_latin_name = 0x7f140443;
  public static final int hl_be_be_country_name = 0x7f140444;
  public static final int hl_de_de_city_name = 0x7f140481;
  public static final int hl_de_de_country_latin_name = 0x7f140482;
  public static final int hl_de_de_country_name = 0x7f140483;
  /**
   * hl_en_au is one of four hl_en_ prefixes with all four name kinds; the others are hl_en_ca,
   * hl_en_gb and hl_en_us, and each set has four consecutive values.
   */
  public static final int hl_en_au_city_latin_name = 0x7f1404a6;
  public static final int hl_en_au_city_name = 0x7f1404a7;
  public static final int hl_en_au_country_latin_name = 0x7f1404a8;
  public static final int hl_en_au_country_name = 0x7f1404a9;
  /**
   * Each single-entry hl_en_ prefix holds only city_latin_name. Its second part matches the second
   * part of exactly one three-entry group, for example hl_en_br with hl_pt_br and hl_en_ua with
   * hl_uk_ua.
   */
  public static final int hl_en_be_city_latin_name = 0x7f1404aa;
  public static final int hl_en_br_city_latin_name = 0x7f1404ab;
  public static final int hl_en_ca_city_latin_name = 0x7f1404ac;
  public static final int hl_en_ca_city_name = 0x7f1404ad;
  public static final int hl_en_ca_country_latin_name = 0x7f1404ae;
  public static final int hl_en_ca_country_name = 0x7f1404af;
  public static final int hl_en_cn_city_latin_name = 0x7f1404b0;
  public static final int hl_en_de_city_latin_name = 0x7f1404b1;
  public static final int hl_en_es_city_latin_name = 0x7f1404b2;
  public static final int hl_en_fr_city_latin_name = 0x7f1404b3;
  public static final int hl_en_gb_city_latin_name = 0x7f1404b4;
  public static final int hl_en_gb_city_name = 0x7f1404b5;
  public static final int hl_en_gb_country_latin_name = 0x7f1404b6;
  public static final int hl_en_gb_country_name = 0x7f1404b7;
  public static final int hl_en_hk_city_latin_name = 0x7f1404b8;
  public static final int hl_en_it_city_latin_name = 0x7f1404b9;
  public static final int hl_en_jp_city_latin_name = 0x7f1404ba;
  public static final int hl_en_kr_city_latin_name = 0x7f1404bb;
  public static final int hl_en_kz_city_latin_name = 0x7f1404bc;
  public static final int hl_en_pt_city_latin_name = 0x7f1404bd;
  public static final int hl_en_ru_city_latin_name = 0x7f1404be;
  public static final int hl_en_th_city_latin_name = 0x7f1404bf;
  public static final int hl_en_tw_city_latin_name = 0x7f1404c0;
  public static final int hl_en_ua_city_latin_name = 0x7f1404c1;
  /**
   * No group outside hl_en_ has a city_latin_name entry; every such constant in this class sits
   * under an hl_en_ prefix.
   */
  public static final int hl_en_us_city_latin_name = 0x7f1404c2;
  public static final int hl_en_us_city_name = 0x7f1404c3;
  public static final int hl_en_us_country_latin_name = 0x7f1404c4;
  public static final int hl_en_us_country_name = 0x7f1404c5;
  /**
   * Values jump between some groups, from 0x7f1404c5 to 0x7f1404d5 here, so adding one to a value
   * does not reach the next group's first entry.
   */
  public static final int hl_es_es_city_name = 0x7f1404d5;
  public static final int hl_es_es_country_latin_name = 0x7f1404d6;
  public static final int hl_es_es_country_name = 0x7f1404d7;
  public static final int hl_fr_fr_city_name = 0x7f140516;
  public static final int hl_fr_fr_country_latin_name = 0x7f140517;
  public static final int hl_fr_fr_country_name = 0x7f140518;
  public static final int hl_it_it_city_name = 0x7f14058c;
  public static final int hl_it_it_country_latin_name = 0x7f14058d;
  public static final int hl_it_it_country_name = 0x7f14058e;
  public static final int hl_ja_jp_city_name = 0x7f140590;
  public static final int hl_ja_jp_country_latin_name = 0x7f140591;
  public static final int hl_ja_jp_country_name = 0x7f140592;
  public static final int hl_ko_kr_city_name = 0x7f140597;
  public static final int hl_ko_kr_country_latin_name = 0x7f140598;
  public static final int hl_ko_kr_country_name = 0x7f140599;
  public static final int hl_kz_kz_city_name = 0x7f14059a;
  public static final int hl_kz_kz_country_latin_name = 0x7f14059b;
  public static final int hl_kz_kz_country_name = 0x7f14059c;
  /**
   * hl_pt_br and hl_pt_pt share a first part but are separate groups, each with its own three
   * values.
   */
  public static final int hl_pt_br_city_name = 0x7f14060d;
  public static final int hl_pt_br_country_latin_name = 0x7f14060e;
  public static final int hl_pt_br_country_name = 0x7f14060f;
  public static final int hl_pt_pt_city_name = 0x7f140611;
  public static final int hl_pt_pt_country_latin_name = 0x7f140612;
  public static final int hl_pt_pt_country_name = 0x7f140613;
  public static final int hl_ru_ru_city_name = 0x7f140633;
  public static final int hl_ru_ru_country_latin_name = 0x7f140634;
  public static final int hl_ru_ru_country_name = 0x7f140635;
  public static final int hl_th_th_city_name = 0x7f140661;
  public static final int hl_th_th_country_latin_name = 0x7f140662;
  public static final int hl_th_th_country_name = 0x7f140663;
  public static final int hl_uk_ua_city_name = 0x7f140670;
  public static final int hl_uk_ua_country_latin_name = 0x7f140671;
  public static final int hl_uk_ua_country_name = 0x7f140672;
  /**
   * The three zh_ groups close the class and hold its highest values, since declarations follow
   * alphabetical name order and values rise with them.
   */
  public static final int hl_zh_cn_city_name = 0x7f140689;
  public static final int hl_zh_cn_country_latin_name = 0x7f14068a;
  public static final int hl_zh_cn_country_name = 0x7f14068b;
  public static final int hl_zh_hk_city_name = 0x7f14068d;
  public static final int hl_zh_hk_country_latin_name = 0x7f14068e;
  public static final int hl_zh_hk_country_name = 0x7f14068f;
  public static final int hl_zh_tw_city_name = 0x7f140690;
  public static final int hl_zh_tw_country_latin_name = 0x7f140691;
  public static final int hl_zh_tw_country_name = 0x7f140692;
}
