/*
 * Holds a fixed table of 475 public int constants, with names such as africa_abidjan or
 * etc_gmtplus5, inside a static nested class that callers reach as TzdataRes.RawIds.name. The
 * class has no behavior, no mutable state and no required call order; it only supplies numbers to
 * whatever code reads them. The values are consecutive, from 2131492866 on the first field to
 * 2131493340 on the last, so no two names share a number. Each field is a literal static final
 * int, so javac copies its value into every class that reads it.
 */
package app.tzdata.res;

/**
 * The outer holder has no fields or methods of its own, and being final it cannot be subclassed.
 * It declares no constructor, so Java supplies a public no-argument one, but an instance would
 * carry nothing because every value lives in the static nested class below. Callers use the
 * qualified form TzdataRes.RawIds.name, or they can statically import the RawIds members, since
 * each field is public static.
 */
public final class TzdataRes {
    /**
     * Because this class is static, no TzdataRes instance is needed to read its fields, and
     * because it is final, no subclass can add or hide names. Each field is a public static final
     * int with a literal initializer, which makes it a compile-time constant. javac inlines the
     * number into each class that reads it, so a changed value here does not reach an already
     * compiled caller until that caller is rebuilt. The same property makes these names legal as
     * case labels in a switch over an int.
     */
    public static final class RawIds {
        /**
         * This is the first and smallest value. Each following field is exactly one more than the
         * field above it, so any field's value is 2131492866 plus the number of fields before it.
         * For example, africa_cairo is the fourteenth field and holds 2131492866 + 13 =
         * 2131492879. Keeping the run unbroken after inserting a name in the middle means
         * renumbering every later field. A number stored elsewhere under the old scheme would then
         * match a different name.
         */
        public static final int joda_time_android_tzdata_africa_abidjan = 2131492866;
        public static final int joda_time_android_tzdata_africa_accra = 2131492867;
        public static final int joda_time_android_tzdata_africa_addis_ababa = 2131492868;
        public static final int joda_time_android_tzdata_africa_algiers = 2131492869;
        /**
         * africa_asmara and africa_asmera, whose names differ by one letter, get separate numbers
         * (2131492870 and 2131492871). Code that compares these ints therefore treats them as two
         * distinct entries; nothing in this class links one to the other.
         */
        public static final int joda_time_android_tzdata_africa_asmara = 2131492870;
        public static final int joda_time_android_tzdata_africa_asmera = 2131492871;
        public static final int joda_time_android_tzdata_africa_bamako = 2131492872;
        public static final int joda_time_android_tzdata_africa_bangui = 2131492873;
        public static final int joda_time_android_tzdata_africa_banjul = 2131492874;
        public static final int joda_time_android_tzdata_africa_bissau = 2131492875;
        public static final int joda_time_android_tzdata_africa_blantyre = 2131492876;
        public static final int joda_time_android_tzdata_africa_brazzaville = 2131492877;
        public static final int joda_time_android_tzdata_africa_bujumbura = 2131492878;
        public static final int joda_time_android_tzdata_africa_cairo = 2131492879;
        public static final int joda_time_android_tzdata_africa_casablanca = 2131492880;
        public static final int joda_time_android_tzdata_africa_ceuta = 2131492881;
        public static final int joda_time_android_tzdata_africa_conakry = 2131492882;
        public static final int joda_time_android_tzdata_africa_dakar = 2131492883;
        public static final int joda_time_android_tzdata_africa_dar_es_salaam = 2131492884;
        public static final int joda_time_android_tzdata_africa_djibouti = 2131492885;
        public static final int joda_time_android_tzdata_africa_douala = 2131492886;
        public static final int joda_time_android_tzdata_africa_el_aaiun = 2131492887;
        public static final int joda_time_android_tzdata_africa_freetown = 2131492888;
        public static final int joda_time_android_tzdata_africa_gaborone = 2131492889;
        public static final int joda_time_android_tzdata_africa_harare = 2131492890;
        public static final int joda_time_android_tzdata_africa_johannesburg = 2131492891;
        public static final int joda_time_android_tzdata_africa_juba = 2131492892;
        public static final int joda_time_android_tzdata_africa_kampala = 2131492893;
        public static final int joda_time_android_tzdata_africa_khartoum = 2131492894;
        public static final int joda_time_android_tzdata_africa_kigali = 2131492895;
        public static final int joda_time_android_tzdata_africa_kinshasa = 2131492896;
        public static final int joda_time_android_tzdata_africa_lagos = 2131492897;
        public static final int joda_time_android_tzdata_africa_libreville = 2131492898;
        public static final int joda_time_android_tzdata_africa_lome = 2131492899;
        public static final int joda_time_android_tzdata_africa_luanda = 2131492900;
        public static final int joda_time_android_tzdata_africa_lubumbashi = 2131492901;
        public static final int joda_time_android_tzdata_africa_lusaka = 2131492902;
        public static final int joda_time_android_tzdata_africa_malabo = 2131492903;
        public static final int joda_time_android_tzdata_africa_maputo = 2131492904;
        public static final int joda_time_android_tzdata_africa_maseru = 2131492905;
        public static final int joda_time_android_tzdata_africa_mbabane = 2131492906;
        public static final int joda_time_android_tzdata_africa_mogadishu = 2131492907;
        public static final int joda_time_android_tzdata_africa_monrovia = 2131492908;
        public static final int joda_time_android_tzdata_africa_nairobi = 2131492909;
        public static final int joda_time_android_tzdata_africa_ndjamena = 2131492910;
        public static final int joda_time_android_tzdata_africa_niamey = 2131492911;
        public static final int joda_time_android_tzdata_africa_nouakchott = 2131492912;
        public static final int joda_time_android_tzdata_africa_ouagadougou = 2131492913;
        public static final int joda_time_android_tzdata_africa_porto_novo = 2131492914;
        public static final int joda_time_android_tzdata_africa_sao_tome = 2131492915;
        public static final int joda_time_android_tzdata_africa_timbuktu = 2131492916;
        public static final int joda_time_android_tzdata_africa_tripoli = 2131492917;
        public static final int joda_time_android_tzdata_africa_tunis = 2131492918;
        public static final int joda_time_android_tzdata_africa_windhoek = 2131492919;
        /**
         * The america_ names begin here, after the 54 africa_ fields that fill 2131492866 through
         * 2131492919, so this value is 2131492866 + 54 = 2131492920. The 151 america_ fields run
         * through 2131493070 on america_yellowknife. Longer names such as
         * america_argentina_cordoba or america_indiana_knox sort inside this block like any other
         * name and do not form a range of their own.
         */
        public static final int joda_time_android_tzdata_america_adak = 2131492920;
        public static final int joda_time_android_tzdata_america_anchorage = 2131492921;
        public static final int joda_time_android_tzdata_america_anguilla = 2131492922;
        public static final int joda_time_android_tzdata_america_antigua = 2131492923;
        public static final int joda_time_android_tzdata_america_araguaina = 2131492924;
        /**
         * america_argentina_buenos_aires follows america_araguaina because names are compared
         * character by character. Both begin with america_ar, and the next character 'a' in
         * araguaina is lower than 'g' in argentina. The listing follows this character order, and
         * since values rise by one per line, a name's position in that order is what fixes its
         * number.
         */
        public static final int joda_time_android_tzdata_america_argentina_buenos_aires = 2131492925;
        public static final int joda_time_android_tzdata_america_argentina_catamarca = 2131492926;
        public static final int joda_time_android_tzdata_america_argentina_comodrivadavia = 2131492927;
        public static final int joda_time_android_tzdata_america_argentina_cordoba = 2131492928;
        public static final int joda_time_android_tzdata_america_argentina_jujuy = 2131492929;
        public static final int joda_time_android_tzdata_america_argentina_la_rioja = 2131492930;
        public static final int joda_time_android_tzdata_america_argentina_mendoza = 2131492931;
        public static final int joda_time_android_tzdata_america_argentina_rio_gallegos = 2131492932;
        public static final int joda_time_android_tzdata_america_argentina_salta = 2131492933;
        public static final int joda_time_android_tzdata_america_argentina_san_juan = 2131492934;
        public static final int joda_time_android_tzdata_america_argentina_san_luis = 2131492935;
        public static final int joda_time_android_tzdata_america_argentina_tucuman = 2131492936;
        public static final int joda_time_android_tzdata_america_argentina_ushuaia = 2131492937;
        public static final int joda_time_android_tzdata_america_aruba = 2131492938;
        public static final int joda_time_android_tzdata_america_asuncion = 2131492939;
        public static final int joda_time_android_tzdata_america_atikokan = 2131492940;
        public static final int joda_time_android_tzdata_america_bahia = 2131492941;
        /**
         * A name that is a prefix of another comes first, so america_bahia (2131492941) sits
         * directly above america_bahia_banderas (2131492942). The same rule places etc_gmt before
         * etc_gmt_1, est before est5edt and mst before mst7mdt further down.
         */
        public static final int joda_time_android_tzdata_america_bahia_banderas = 2131492942;
        public static final int joda_time_android_tzdata_america_barbados = 2131492943;
        public static final int joda_time_android_tzdata_america_belem = 2131492944;
        public static final int joda_time_android_tzdata_america_belize = 2131492945;
        public static final int joda_time_android_tzdata_america_blanc_sablon = 2131492946;
        public static final int joda_time_android_tzdata_america_boa_vista = 2131492947;
        public static final int joda_time_android_tzdata_america_bogota = 2131492948;
        public static final int joda_time_android_tzdata_america_boise = 2131492949;
        public static final int joda_time_android_tzdata_america_cambridge_bay = 2131492950;
        public static final int joda_time_android_tzdata_america_campo_grande = 2131492951;
        public static final int joda_time_android_tzdata_america_cancun = 2131492952;
        public static final int joda_time_android_tzdata_america_caracas = 2131492953;
        public static final int joda_time_android_tzdata_america_cayenne = 2131492954;
        public static final int joda_time_android_tzdata_america_cayman = 2131492955;
        public static final int joda_time_android_tzdata_america_chicago = 2131492956;
        public static final int joda_time_android_tzdata_america_chihuahua = 2131492957;
        public static final int joda_time_android_tzdata_america_coral_harbour = 2131492958;
        public static final int joda_time_android_tzdata_america_costa_rica = 2131492959;
        public static final int joda_time_android_tzdata_america_creston = 2131492960;
        public static final int joda_time_android_tzdata_america_cuiaba = 2131492961;
        public static final int joda_time_android_tzdata_america_curacao = 2131492962;
        public static final int joda_time_android_tzdata_america_danmarkshavn = 2131492963;
        public static final int joda_time_android_tzdata_america_dawson = 2131492964;
        public static final int joda_time_android_tzdata_america_dawson_creek = 2131492965;
        public static final int joda_time_android_tzdata_america_denver = 2131492966;
        public static final int joda_time_android_tzdata_america_detroit = 2131492967;
        public static final int joda_time_android_tzdata_america_dominica = 2131492968;
        public static final int joda_time_android_tzdata_america_edmonton = 2131492969;
        public static final int joda_time_android_tzdata_america_eirunepe = 2131492970;
        public static final int joda_time_android_tzdata_america_el_salvador = 2131492971;
        public static final int joda_time_android_tzdata_america_ensenada = 2131492972;
        public static final int joda_time_android_tzdata_america_fortaleza = 2131492973;
        public static final int joda_time_android_tzdata_america_glace_bay = 2131492974;
        public static final int joda_time_android_tzdata_america_godthab = 2131492975;
        public static final int joda_time_android_tzdata_america_goose_bay = 2131492976;
        public static final int joda_time_android_tzdata_america_grand_turk = 2131492977;
        public static final int joda_time_android_tzdata_america_grenada = 2131492978;
        public static final int joda_time_android_tzdata_america_guadeloupe = 2131492979;
        public static final int joda_time_android_tzdata_america_guatemala = 2131492980;
        public static final int joda_time_android_tzdata_america_guayaquil = 2131492981;
        public static final int joda_time_android_tzdata_america_guyana = 2131492982;
        public static final int joda_time_android_tzdata_america_halifax = 2131492983;
        public static final int joda_time_android_tzdata_america_havana = 2131492984;
        public static final int joda_time_android_tzdata_america_hermosillo = 2131492985;
        public static final int joda_time_android_tzdata_america_indiana_indianapolis = 2131492986;
        public static final int joda_time_android_tzdata_america_indiana_knox = 2131492987;
        public static final int joda_time_android_tzdata_america_indiana_marengo = 2131492988;
        public static final int joda_time_android_tzdata_america_indiana_petersburg = 2131492989;
        public static final int joda_time_android_tzdata_america_indiana_tell_city = 2131492990;
        public static final int joda_time_android_tzdata_america_indiana_vevay = 2131492991;
        public static final int joda_time_android_tzdata_america_indiana_vincennes = 2131492992;
        public static final int joda_time_android_tzdata_america_indiana_winamac = 2131492993;
        public static final int joda_time_android_tzdata_america_inuvik = 2131492994;
        public static final int joda_time_android_tzdata_america_iqaluit = 2131492995;
        public static final int joda_time_android_tzdata_america_jamaica = 2131492996;
        public static final int joda_time_android_tzdata_america_juneau = 2131492997;
        public static final int joda_time_android_tzdata_america_kentucky_louisville = 2131492998;
        public static final int joda_time_android_tzdata_america_kentucky_monticello = 2131492999;
        public static final int joda_time_android_tzdata_america_kralendijk = 2131493000;
        public static final int joda_time_android_tzdata_america_la_paz = 2131493001;
        public static final int joda_time_android_tzdata_america_lima = 2131493002;
        public static final int joda_time_android_tzdata_america_los_angeles = 2131493003;
        public static final int joda_time_android_tzdata_america_lower_princes = 2131493004;
        public static final int joda_time_android_tzdata_america_maceio = 2131493005;
        public static final int joda_time_android_tzdata_america_managua = 2131493006;
        public static final int joda_time_android_tzdata_america_manaus = 2131493007;
        public static final int joda_time_android_tzdata_america_marigot = 2131493008;
        public static final int joda_time_android_tzdata_america_martinique = 2131493009;
        public static final int joda_time_android_tzdata_america_matamoros = 2131493010;
        public static final int joda_time_android_tzdata_america_mazatlan = 2131493011;
        public static final int joda_time_android_tzdata_america_menominee = 2131493012;
        public static final int joda_time_android_tzdata_america_merida = 2131493013;
        public static final int joda_time_android_tzdata_america_metlakatla = 2131493014;
        public static final int joda_time_android_tzdata_america_mexico_city = 2131493015;
        public static final int joda_time_android_tzdata_america_miquelon = 2131493016;
        public static final int joda_time_android_tzdata_america_moncton = 2131493017;
        public static final int joda_time_android_tzdata_america_monterrey = 2131493018;
        public static final int joda_time_android_tzdata_america_montevideo = 2131493019;
        public static final int joda_time_android_tzdata_america_montreal = 2131493020;
        public static final int joda_time_android_tzdata_america_montserrat = 2131493021;
        public static final int joda_time_android_tzdata_america_nassau = 2131493022;
        public static final int joda_time_android_tzdata_america_new_york = 2131493023;
        public static final int joda_time_android_tzdata_america_nipigon = 2131493024;
        public static final int joda_time_android_tzdata_america_nome = 2131493025;
        public static final int joda_time_android_tzdata_america_noronha = 2131493026;
        public static final int joda_time_android_tzdata_america_north_dakota_beulah = 2131493027;
        public static final int joda_time_android_tzdata_america_north_dakota_center = 2131493028;
        public static final int joda_time_android_tzdata_america_north_dakota_new_salem = 2131493029;
        public static final int joda_time_android_tzdata_america_ojinaga = 2131493030;
        public static final int joda_time_android_tzdata_america_panama = 2131493031;
        public static final int joda_time_android_tzdata_america_pangnirtung = 2131493032;
        public static final int joda_time_android_tzdata_america_paramaribo = 2131493033;
        public static final int joda_time_android_tzdata_america_phoenix = 2131493034;
        /**
         * The character '_' has a lower code than any lowercase letter. So america_port_au_prince
         * (2131493035) and america_port_of_spain (2131493036) come before america_porto_velho
         * (2131493037). In the same way, america_santa_isabel precedes america_santarem, because
         * '_' is compared against 'r'.
         */
        public static final int joda_time_android_tzdata_america_port_au_prince = 2131493035;
        public static final int joda_time_android_tzdata_america_port_of_spain = 2131493036;
        public static final int joda_time_android_tzdata_america_porto_velho = 2131493037;
        public static final int joda_time_android_tzdata_america_puerto_rico = 2131493038;
        public static final int joda_time_android_tzdata_america_rainy_river = 2131493039;
        public static final int joda_time_android_tzdata_america_rankin_inlet = 2131493040;
        public static final int joda_time_android_tzdata_america_recife = 2131493041;
        public static final int joda_time_android_tzdata_america_regina = 2131493042;
        public static final int joda_time_android_tzdata_america_resolute = 2131493043;
        public static final int joda_time_android_tzdata_america_rio_branco = 2131493044;
        public static final int joda_time_android_tzdata_america_rosario = 2131493045;
        public static final int joda_time_android_tzdata_america_santa_isabel = 2131493046;
        public static final int joda_time_android_tzdata_america_santarem = 2131493047;
        public static final int joda_time_android_tzdata_america_santiago = 2131493048;
        public static final int joda_time_android_tzdata_america_santo_domingo = 2131493049;
        public static final int joda_time_android_tzdata_america_sao_paulo = 2131493050;
        public static final int joda_time_android_tzdata_america_scoresbysund = 2131493051;
        public static final int joda_time_android_tzdata_america_sitka = 2131493052;
        /**
         * The six america_st_ names take 2131493053 through 2131493058 and sit after
         * america_sitka, because 't' follows 'i' in the character after the shared s.
         * america_swift_current then follows at 2131493059, because 'w' is higher than 't'.
         */
        public static final int joda_time_android_tzdata_america_st_barthelemy = 2131493053;
        public static final int joda_time_android_tzdata_america_st_johns = 2131493054;
        public static final int joda_time_android_tzdata_america_st_kitts = 2131493055;
        public static final int joda_time_android_tzdata_america_st_lucia = 2131493056;
        public static final int joda_time_android_tzdata_america_st_thomas = 2131493057;
        public static final int joda_time_android_tzdata_america_st_vincent = 2131493058;
        public static final int joda_time_android_tzdata_america_swift_current = 2131493059;
        public static final int joda_time_android_tzdata_america_tegucigalpa = 2131493060;
        public static final int joda_time_android_tzdata_america_thule = 2131493061;
        public static final int joda_time_android_tzdata_america_thunder_bay = 2131493062;
        public static final int joda_time_android_tzdata_america_tijuana = 2131493063;
        public static final int joda_time_android_tzdata_america_toronto = 2131493064;
        public static final int joda_time_android_tzdata_america_tortola = 2131493065;
        public static final int joda_time_android_tzdata_america_vancouver = 2131493066;
        public static final int joda_time_android_tzdata_america_whitehorse = 2131493067;
        public static final int joda_time_android_tzdata_america_winnipeg = 2131493068;
        public static final int joda_time_android_tzdata_america_yakutat = 2131493069;
        public static final int joda_time_android_tzdata_america_yellowknife = 2131493070;
        /**
         * The 12 antarctica_ fields take 2131493071 through 2131493082. The first value equals
         * 2131492866 plus the 205 africa_ and america_ fields above it (54 + 151 = 205).
         */
        public static final int joda_time_android_tzdata_antarctica_casey = 2131493071;
        public static final int joda_time_android_tzdata_antarctica_davis = 2131493072;
        public static final int joda_time_android_tzdata_antarctica_dumontdurville = 2131493073;
        public static final int joda_time_android_tzdata_antarctica_macquarie = 2131493074;
        public static final int joda_time_android_tzdata_antarctica_mawson = 2131493075;
        /**
         * antarctica_mcmurdo (2131493076) and antarctica_south_pole (2131493079) each have their
         * own number, so an int comparison never treats them as the same entry.
         */
        public static final int joda_time_android_tzdata_antarctica_mcmurdo = 2131493076;
        public static final int joda_time_android_tzdata_antarctica_palmer = 2131493077;
        public static final int joda_time_android_tzdata_antarctica_rothera = 2131493078;
        public static final int joda_time_android_tzdata_antarctica_south_pole = 2131493079;
        public static final int joda_time_android_tzdata_antarctica_syowa = 2131493080;
        public static final int joda_time_android_tzdata_antarctica_troll = 2131493081;
        public static final int joda_time_android_tzdata_antarctica_vostok = 2131493082;
        /**
         * The 85 asia_ fields run from 2131493083 on asia_aden to 2131493167 on asia_yerevan. The
         * start is 2131493071 + 12 = 2131493083, continuing straight on from the last antarctica_
         * value.
         */
        public static final int joda_time_android_tzdata_asia_aden = 2131493083;
        public static final int joda_time_android_tzdata_asia_almaty = 2131493084;
        public static final int joda_time_android_tzdata_asia_amman = 2131493085;
        public static final int joda_time_android_tzdata_asia_anadyr = 2131493086;
        public static final int joda_time_android_tzdata_asia_aqtau = 2131493087;
        public static final int joda_time_android_tzdata_asia_aqtobe = 2131493088;
        public static final int joda_time_android_tzdata_asia_ashgabat = 2131493089;
        public static final int joda_time_android_tzdata_asia_baghdad = 2131493090;
        public static final int joda_time_android_tzdata_asia_bahrain = 2131493091;
        public static final int joda_time_android_tzdata_asia_baku = 2131493092;
        public static final int joda_time_android_tzdata_asia_bangkok = 2131493093;
        public static final int joda_time_android_tzdata_asia_beirut = 2131493094;
        public static final int joda_time_android_tzdata_asia_bishkek = 2131493095;
        public static final int joda_time_android_tzdata_asia_brunei = 2131493096;
        public static final int joda_time_android_tzdata_asia_chita = 2131493097;
        public static final int joda_time_android_tzdata_asia_choibalsan = 2131493098;
        /**
         * asia_chongqing (2131493099) and asia_chungking (2131493100) are separate constants with
         * adjacent values. Code holding one of these numbers cannot find the other by equality.
         */
        public static final int joda_time_android_tzdata_asia_chongqing = 2131493099;
        public static final int joda_time_android_tzdata_asia_chungking = 2131493100;
        public static final int joda_time_android_tzdata_asia_colombo = 2131493101;
        public static final int joda_time_android_tzdata_asia_damascus = 2131493102;
        public static final int joda_time_android_tzdata_asia_dhaka = 2131493103;
        public static final int joda_time_android_tzdata_asia_dili = 2131493104;
        public static final int joda_time_android_tzdata_asia_dubai = 2131493105;
        public static final int joda_time_android_tzdata_asia_dushanbe = 2131493106;
        public static final int joda_time_android_tzdata_asia_gaza = 2131493107;
        public static final int joda_time_android_tzdata_asia_hanoi = 2131493108;
        public static final int joda_time_android_tzdata_asia_harbin = 2131493109;
        public static final int joda_time_android_tzdata_asia_hebron = 2131493110;
        public static final int joda_time_android_tzdata_asia_ho_chi_minh = 2131493111;
        public static final int joda_time_android_tzdata_asia_hong_kong = 2131493112;
        public static final int joda_time_android_tzdata_asia_hovd = 2131493113;
        public static final int joda_time_android_tzdata_asia_irkutsk = 2131493114;
        /**
         * The same final part can appear under two prefixes. asia_istanbul here (2131493115) and
         * europe_istanbul (2131493243) are distinct constants, as are asia_nicosia (2131493135)
         * and europe_nicosia (2131493257). Any lookup that builds a field name must include the
         * prefix, because the last part alone matches two fields.
         */
        public static final int joda_time_android_tzdata_asia_istanbul = 2131493115;
        public static final int joda_time_android_tzdata_asia_jakarta = 2131493116;
        public static final int joda_time_android_tzdata_asia_jayapura = 2131493117;
        public static final int joda_time_android_tzdata_asia_jerusalem = 2131493118;
        public static final int joda_time_android_tzdata_asia_kabul = 2131493119;
        public static final int joda_time_android_tzdata_asia_kamchatka = 2131493120;
        public static final int joda_time_android_tzdata_asia_karachi = 2131493121;
        public static final int joda_time_android_tzdata_asia_kashgar = 2131493122;
        public static final int joda_time_android_tzdata_asia_kathmandu = 2131493123;
        public static final int joda_time_android_tzdata_asia_khandyga = 2131493124;
        public static final int joda_time_android_tzdata_asia_kolkata = 2131493125;
        public static final int joda_time_android_tzdata_asia_krasnoyarsk = 2131493126;
        public static final int joda_time_android_tzdata_asia_kuala_lumpur = 2131493127;
        public static final int joda_time_android_tzdata_asia_kuching = 2131493128;
        public static final int joda_time_android_tzdata_asia_kuwait = 2131493129;
        public static final int joda_time_android_tzdata_asia_macau = 2131493130;
        public static final int joda_time_android_tzdata_asia_magadan = 2131493131;
        public static final int joda_time_android_tzdata_asia_makassar = 2131493132;
        public static final int joda_time_android_tzdata_asia_manila = 2131493133;
        public static final int joda_time_android_tzdata_asia_muscat = 2131493134;
        public static final int joda_time_android_tzdata_asia_nicosia = 2131493135;
        public static final int joda_time_android_tzdata_asia_novokuznetsk = 2131493136;
        public static final int joda_time_android_tzdata_asia_novosibirsk = 2131493137;
        public static final int joda_time_android_tzdata_asia_omsk = 2131493138;
        public static final int joda_time_android_tzdata_asia_oral = 2131493139;
        public static final int joda_time_android_tzdata_asia_phnom_penh = 2131493140;
        public static final int joda_time_android_tzdata_asia_pontianak = 2131493141;
        public static final int joda_time_android_tzdata_asia_pyongyang = 2131493142;
        public static final int joda_time_android_tzdata_asia_qatar = 2131493143;
        public static final int joda_time_android_tzdata_asia_qyzylorda = 2131493144;
        public static final int joda_time_android_tzdata_asia_rangoon = 2131493145;
        public static final int joda_time_android_tzdata_asia_riyadh = 2131493146;
        public static final int joda_time_android_tzdata_asia_sakhalin = 2131493147;
        public static final int joda_time_android_tzdata_asia_samarkand = 2131493148;
        public static final int joda_time_android_tzdata_asia_seoul = 2131493149;
        public static final int joda_time_android_tzdata_asia_shanghai = 2131493150;
        public static final int joda_time_android_tzdata_asia_singapore = 2131493151;
        public static final int joda_time_android_tzdata_asia_srednekolymsk = 2131493152;
        public static final int joda_time_android_tzdata_asia_taipei = 2131493153;
        public static final int joda_time_android_tzdata_asia_tashkent = 2131493154;
        public static final int joda_time_android_tzdata_asia_tbilisi = 2131493155;
        public static final int joda_time_android_tzdata_asia_tehran = 2131493156;
        public static final int joda_time_android_tzdata_asia_tel_aviv = 2131493157;
        public static final int joda_time_android_tzdata_asia_thimphu = 2131493158;
        public static final int joda_time_android_tzdata_asia_tokyo = 2131493159;
        public static final int joda_time_android_tzdata_asia_ulaanbaatar = 2131493160;
        public static final int joda_time_android_tzdata_asia_urumqi = 2131493161;
        public static final int joda_time_android_tzdata_asia_ust_nera = 2131493162;
        public static final int joda_time_android_tzdata_asia_vientiane = 2131493163;
        public static final int joda_time_android_tzdata_asia_vladivostok = 2131493164;
        public static final int joda_time_android_tzdata_asia_yakutsk = 2131493165;
        public static final int joda_time_android_tzdata_asia_yekaterinburg = 2131493166;
        public static final int joda_time_android_tzdata_asia_yerevan = 2131493167;
        /**
         * The 11 atlantic_ fields take 2131493168 through 2131493178, starting right after the
         * asia_ block at 2131493083 + 85 = 2131493168.
         */
        public static final int joda_time_android_tzdata_atlantic_azores = 2131493168;
        public static final int joda_time_android_tzdata_atlantic_bermuda = 2131493169;
        public static final int joda_time_android_tzdata_atlantic_canary = 2131493170;
        public static final int joda_time_android_tzdata_atlantic_cape_verde = 2131493171;
        public static final int joda_time_android_tzdata_atlantic_faroe = 2131493172;
        public static final int joda_time_android_tzdata_atlantic_jan_mayen = 2131493173;
        public static final int joda_time_android_tzdata_atlantic_madeira = 2131493174;
        public static final int joda_time_android_tzdata_atlantic_reykjavik = 2131493175;
        public static final int joda_time_android_tzdata_atlantic_south_georgia = 2131493176;
        /**
         * Since '_' sorts below 'a', atlantic_st_helena (2131493177) precedes atlantic_stanley
         * (2131493178), even though the shorter word appears later in the second name.
         */
        public static final int joda_time_android_tzdata_atlantic_st_helena = 2131493177;
        public static final int joda_time_android_tzdata_atlantic_stanley = 2131493178;
        /**
         * The 12 australia_ fields take 2131493179 through 2131493190, where 2131493168 + 11 =
         * 2131493179 continues from the atlantic_ block.
         */
        public static final int joda_time_android_tzdata_australia_adelaide = 2131493179;
        public static final int joda_time_android_tzdata_australia_brisbane = 2131493180;
        public static final int joda_time_android_tzdata_australia_broken_hill = 2131493181;
        public static final int joda_time_android_tzdata_australia_currie = 2131493182;
        public static final int joda_time_android_tzdata_australia_darwin = 2131493183;
        public static final int joda_time_android_tzdata_australia_eucla = 2131493184;
        public static final int joda_time_android_tzdata_australia_hobart = 2131493185;
        public static final int joda_time_android_tzdata_australia_lindeman = 2131493186;
        public static final int joda_time_android_tzdata_australia_lord_howe = 2131493187;
        public static final int joda_time_android_tzdata_australia_melbourne = 2131493188;
        public static final int joda_time_android_tzdata_australia_perth = 2131493189;
        public static final int joda_time_android_tzdata_australia_sydney = 2131493190;
        /**
         * The next five names carry no area prefix: cet, cst6cdt, eet, est and est5edt, with
         * values 2131493191 through 2131493195. They are not kept in a separate section. They fall
         * between australia_ and etc_ purely by character order, and est precedes est5edt because
         * it is a prefix of it.
         */
        public static final int joda_time_android_tzdata_cet = 2131493191;
        public static final int joda_time_android_tzdata_cst6cdt = 2131493192;
        public static final int joda_time_android_tzdata_eet = 2131493193;
        public static final int joda_time_android_tzdata_est = 2131493194;
        public static final int joda_time_android_tzdata_est5edt = 2131493195;
        /**
         * The 29 etc_ fields take 2131493196 through 2131493224 (2131493191 + 5 = 2131493196).
         * etc_gmt itself comes first because it is a prefix of every other etc_gmt name.
         */
        public static final int joda_time_android_tzdata_etc_gmt = 2131493196;
        public static final int joda_time_android_tzdata_etc_gmt_1 = 2131493197;
        /**
         * Digits are ordered as characters, not as numbers. etc_gmt_1 is 2131493197, then
         * etc_gmt_10 through etc_gmt_14 take 2131493198 to 2131493202, and etc_gmt_2 only follows
         * at 2131493203. A value therefore cannot be computed from the digits in a name:
         * 2131493196 + 2 = 2131493198 is etc_gmt_10, not etc_gmt_2.
         */
        public static final int joda_time_android_tzdata_etc_gmt_10 = 2131493198;
        public static final int joda_time_android_tzdata_etc_gmt_11 = 2131493199;
        public static final int joda_time_android_tzdata_etc_gmt_12 = 2131493200;
        public static final int joda_time_android_tzdata_etc_gmt_13 = 2131493201;
        public static final int joda_time_android_tzdata_etc_gmt_14 = 2131493202;
        public static final int joda_time_android_tzdata_etc_gmt_2 = 2131493203;
        public static final int joda_time_android_tzdata_etc_gmt_3 = 2131493204;
        public static final int joda_time_android_tzdata_etc_gmt_4 = 2131493205;
        public static final int joda_time_android_tzdata_etc_gmt_5 = 2131493206;
        public static final int joda_time_android_tzdata_etc_gmt_6 = 2131493207;
        public static final int joda_time_android_tzdata_etc_gmt_7 = 2131493208;
        public static final int joda_time_android_tzdata_etc_gmt_8 = 2131493209;
        public static final int joda_time_android_tzdata_etc_gmt_9 = 2131493210;
        /**
         * The etc_gmtplus names form a separate run of 12 values, 2131493211 through 2131493222,
         * placed after all etc_gmt_ names because '_' sorts below 'p'. Within this run the digits
         * again sort as characters, so etc_gmtplus10 sits between etc_gmtplus1 and etc_gmtplus2.
         * etc_gmt_1 (2131493197) and etc_gmtplus1 (2131493211) are different constants, and the
         * etc_gmt_ run reaches 14 while this one stops at 12.
         */
        public static final int joda_time_android_tzdata_etc_gmtplus1 = 2131493211;
        public static final int joda_time_android_tzdata_etc_gmtplus10 = 2131493212;
        public static final int joda_time_android_tzdata_etc_gmtplus11 = 2131493213;
        public static final int joda_time_android_tzdata_etc_gmtplus12 = 2131493214;
        public static final int joda_time_android_tzdata_etc_gmtplus2 = 2131493215;
        public static final int joda_time_android_tzdata_etc_gmtplus3 = 2131493216;
        public static final int joda_time_android_tzdata_etc_gmtplus4 = 2131493217;
        public static final int joda_time_android_tzdata_etc_gmtplus5 = 2131493218;
        public static final int joda_time_android_tzdata_etc_gmtplus6 = 2131493219;
        public static final int joda_time_android_tzdata_etc_gmtplus7 = 2131493220;
        public static final int joda_time_android_tzdata_etc_gmtplus8 = 2131493221;
        public static final int joda_time_android_tzdata_etc_gmtplus9 = 2131493222;
        /**
         * etc_uct (2131493223) and etc_utc (2131493224) differ only by letter order. They still
         * hold different numbers, so an int check for one does not match the other.
         */
        public static final int joda_time_android_tzdata_etc_uct = 2131493223;
        public static final int joda_time_android_tzdata_etc_utc = 2131493224;
        /**
         * The 59 europe_ fields take 2131493225 through 2131493283, starting at 2131493196 + 29 =
         * 2131493225 after the etc_ block. They sort after etc_ because 'u' follows 't' in the
         * second character.
         */
        public static final int joda_time_android_tzdata_europe_amsterdam = 2131493225;
        public static final int joda_time_android_tzdata_europe_andorra = 2131493226;
        public static final int joda_time_android_tzdata_europe_athens = 2131493227;
        public static final int joda_time_android_tzdata_europe_belfast = 2131493228;
        public static final int joda_time_android_tzdata_europe_belgrade = 2131493229;
        public static final int joda_time_android_tzdata_europe_berlin = 2131493230;
        public static final int joda_time_android_tzdata_europe_bratislava = 2131493231;
        public static final int joda_time_android_tzdata_europe_brussels = 2131493232;
        public static final int joda_time_android_tzdata_europe_bucharest = 2131493233;
        public static final int joda_time_android_tzdata_europe_budapest = 2131493234;
        public static final int joda_time_android_tzdata_europe_busingen = 2131493235;
        public static final int joda_time_android_tzdata_europe_chisinau = 2131493236;
        public static final int joda_time_android_tzdata_europe_copenhagen = 2131493237;
        public static final int joda_time_android_tzdata_europe_dublin = 2131493238;
        public static final int joda_time_android_tzdata_europe_gibraltar = 2131493239;
        public static final int joda_time_android_tzdata_europe_guernsey = 2131493240;
        public static final int joda_time_android_tzdata_europe_helsinki = 2131493241;
        public static final int joda_time_android_tzdata_europe_isle_of_man = 2131493242;
        public static final int joda_time_android_tzdata_europe_istanbul = 2131493243;
        public static final int joda_time_android_tzdata_europe_jersey = 2131493244;
        public static final int joda_time_android_tzdata_europe_kaliningrad = 2131493245;
        public static final int joda_time_android_tzdata_europe_kiev = 2131493246;
        public static final int joda_time_android_tzdata_europe_lisbon = 2131493247;
        public static final int joda_time_android_tzdata_europe_ljubljana = 2131493248;
        public static final int joda_time_android_tzdata_europe_london = 2131493249;
        public static final int joda_time_android_tzdata_europe_luxembourg = 2131493250;
        public static final int joda_time_android_tzdata_europe_madrid = 2131493251;
        public static final int joda_time_android_tzdata_europe_malta = 2131493252;
        public static final int joda_time_android_tzdata_europe_mariehamn = 2131493253;
        public static final int joda_time_android_tzdata_europe_minsk = 2131493254;
        public static final int joda_time_android_tzdata_europe_monaco = 2131493255;
        public static final int joda_time_android_tzdata_europe_moscow = 2131493256;
        public static final int joda_time_android_tzdata_europe_nicosia = 2131493257;
        public static final int joda_time_android_tzdata_europe_oslo = 2131493258;
        public static final int joda_time_android_tzdata_europe_paris = 2131493259;
        public static final int joda_time_android_tzdata_europe_podgorica = 2131493260;
        public static final int joda_time_android_tzdata_europe_prague = 2131493261;
        public static final int joda_time_android_tzdata_europe_riga = 2131493262;
        public static final int joda_time_android_tzdata_europe_rome = 2131493263;
        public static final int joda_time_android_tzdata_europe_samara = 2131493264;
        public static final int joda_time_android_tzdata_europe_san_marino = 2131493265;
        public static final int joda_time_android_tzdata_europe_sarajevo = 2131493266;
        public static final int joda_time_android_tzdata_europe_simferopol = 2131493267;
        public static final int joda_time_android_tzdata_europe_skopje = 2131493268;
        public static final int joda_time_android_tzdata_europe_sofia = 2131493269;
        public static final int joda_time_android_tzdata_europe_stockholm = 2131493270;
        public static final int joda_time_android_tzdata_europe_tallinn = 2131493271;
        public static final int joda_time_android_tzdata_europe_tirane = 2131493272;
        public static final int joda_time_android_tzdata_europe_tiraspol = 2131493273;
        public static final int joda_time_android_tzdata_europe_uzhgorod = 2131493274;
        public static final int joda_time_android_tzdata_europe_vaduz = 2131493275;
        public static final int joda_time_android_tzdata_europe_vatican = 2131493276;
        public static final int joda_time_android_tzdata_europe_vienna = 2131493277;
        public static final int joda_time_android_tzdata_europe_vilnius = 2131493278;
        public static final int joda_time_android_tzdata_europe_volgograd = 2131493279;
        public static final int joda_time_android_tzdata_europe_warsaw = 2131493280;
        public static final int joda_time_android_tzdata_europe_zagreb = 2131493281;
        public static final int joda_time_android_tzdata_europe_zaporozhye = 2131493282;
        public static final int joda_time_android_tzdata_europe_zurich = 2131493283;
        /**
         * hst stands alone at 2131493284. It falls between the europe_ and indian_ blocks only
         * because 'h' sorts after 'e' and before 'i'.
         */
        public static final int joda_time_android_tzdata_hst = 2131493284;
        /**
         * The 11 indian_ fields take 2131493285 through 2131493295.
         */
        public static final int joda_time_android_tzdata_indian_antananarivo = 2131493285;
        public static final int joda_time_android_tzdata_indian_chagos = 2131493286;
        public static final int joda_time_android_tzdata_indian_christmas = 2131493287;
        public static final int joda_time_android_tzdata_indian_cocos = 2131493288;
        public static final int joda_time_android_tzdata_indian_comoro = 2131493289;
        public static final int joda_time_android_tzdata_indian_kerguelen = 2131493290;
        public static final int joda_time_android_tzdata_indian_mahe = 2131493291;
        public static final int joda_time_android_tzdata_indian_maldives = 2131493292;
        public static final int joda_time_android_tzdata_indian_mauritius = 2131493293;
        public static final int joda_time_android_tzdata_indian_mayotte = 2131493294;
        public static final int joda_time_android_tzdata_indian_reunion = 2131493295;
        /**
         * met, mst and mst7mdt take 2131493296 through 2131493298. 'm' places them between indian_
         * and pacific_, and mst comes before mst7mdt as its prefix.
         */
        public static final int joda_time_android_tzdata_met = 2131493296;
        public static final int joda_time_android_tzdata_mst = 2131493297;
        public static final int joda_time_android_tzdata_mst7mdt = 2131493298;
        /**
         * The 39 pacific_ fields take 2131493299 through 2131493337, from pacific_apia to
         * pacific_wallis. The start is 2131493296 + 3 = 2131493299, continuing after the three m
         * names.
         */
        public static final int joda_time_android_tzdata_pacific_apia = 2131493299;
        public static final int joda_time_android_tzdata_pacific_auckland = 2131493300;
        public static final int joda_time_android_tzdata_pacific_bougainville = 2131493301;
        public static final int joda_time_android_tzdata_pacific_chatham = 2131493302;
        public static final int joda_time_android_tzdata_pacific_chuuk = 2131493303;
        public static final int joda_time_android_tzdata_pacific_easter = 2131493304;
        public static final int joda_time_android_tzdata_pacific_efate = 2131493305;
        public static final int joda_time_android_tzdata_pacific_enderbury = 2131493306;
        public static final int joda_time_android_tzdata_pacific_fakaofo = 2131493307;
        public static final int joda_time_android_tzdata_pacific_fiji = 2131493308;
        public static final int joda_time_android_tzdata_pacific_funafuti = 2131493309;
        public static final int joda_time_android_tzdata_pacific_galapagos = 2131493310;
        public static final int joda_time_android_tzdata_pacific_gambier = 2131493311;
        public static final int joda_time_android_tzdata_pacific_guadalcanal = 2131493312;
        public static final int joda_time_android_tzdata_pacific_guam = 2131493313;
        public static final int joda_time_android_tzdata_pacific_honolulu = 2131493314;
        public static final int joda_time_android_tzdata_pacific_johnston = 2131493315;
        public static final int joda_time_android_tzdata_pacific_kiritimati = 2131493316;
        public static final int joda_time_android_tzdata_pacific_kosrae = 2131493317;
        public static final int joda_time_android_tzdata_pacific_kwajalein = 2131493318;
        public static final int joda_time_android_tzdata_pacific_majuro = 2131493319;
        public static final int joda_time_android_tzdata_pacific_marquesas = 2131493320;
        public static final int joda_time_android_tzdata_pacific_midway = 2131493321;
        public static final int joda_time_android_tzdata_pacific_nauru = 2131493322;
        public static final int joda_time_android_tzdata_pacific_niue = 2131493323;
        public static final int joda_time_android_tzdata_pacific_norfolk = 2131493324;
        public static final int joda_time_android_tzdata_pacific_noumea = 2131493325;
        public static final int joda_time_android_tzdata_pacific_pago_pago = 2131493326;
        public static final int joda_time_android_tzdata_pacific_palau = 2131493327;
        public static final int joda_time_android_tzdata_pacific_pitcairn = 2131493328;
        public static final int joda_time_android_tzdata_pacific_pohnpei = 2131493329;
        public static final int joda_time_android_tzdata_pacific_port_moresby = 2131493330;
        public static final int joda_time_android_tzdata_pacific_rarotonga = 2131493331;
        public static final int joda_time_android_tzdata_pacific_saipan = 2131493332;
        public static final int joda_time_android_tzdata_pacific_tahiti = 2131493333;
        public static final int joda_time_android_tzdata_pacific_tarawa = 2131493334;
        public static final int joda_time_android_tzdata_pacific_tongatapu = 2131493335;
        public static final int joda_time_android_tzdata_pacific_wake = 2131493336;
        public static final int joda_time_android_tzdata_pacific_wallis = 2131493337;
        /**
         * pst8pdt (2131493338) and wet (2131493339) follow the pacific_ block by character order:
         * "ps" sorts after "pa", and 'w' sorts after 'p'.
         */
        public static final int joda_time_android_tzdata_pst8pdt = 2131493338;
        public static final int joda_time_android_tzdata_wet = 2131493339;
        /**
         * This is the last and largest value: 2131493340 = 2131492866 + 474, giving 475 fields in
         * all. It is the only name starting with 'z', which is why it sorts after wet, and it is
         * declared and numbered exactly like the other fields. A field added after it would need
         * 2131493341 to keep the run consecutive.
         */
        public static final int joda_time_android_tzdata_zoneinfomap = 2131493340;
    }
}
