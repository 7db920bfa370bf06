/*
 * Keeps a fixed table of languages, each with codes and a drawable icon, and pairs it with
 * localized display names sorted alphabetically. A language is identified by its ID, which is its
 * index in the static code table and also the number given to the matching display-name item, so
 * both arrays must keep the same order and length. Static getters read codes and icons by ID
 * without an instance. The singleton, built from a Context on first use, maps between IDs and
 * sorted display positions. getLanguageID turns a language and country code pair into an ID, and
 * isIdentical treats some hard-coded ID groups as one language.
 */
package peldatec.com.translatephoto.utils;

import android.content.Context;
import android.content.res.Resources;

import peldatec.com.translatephoto.R;

import java.util.Arrays;

/**
 * Callers must keep two index spaces apart: language IDs, which every static method,
 * getLanguageID, isIdentical and getLanguagePosition's argument use; and sorted display positions,
 * which getLanguageItem takes and getLanguagePosition returns.
 */
public class AllLanguagesList {
    /**
     * Stays null until getInstance first runs and is then reused, so the names it holds reflect
     * the resources as they were when it was built.
     */
    private static AllLanguagesList ourInstance;
    /**
     * Holds one item per language ID with a localized name; once the constructor has sorted it, an
     * index here is a display position, not an ID, and getLanguagePosition translates between the
     * two.
     */
    private LanguageItem[] languageList;

    /**
     * Indexed by language ID: the entry at index n describes the language whose LanguageItem
     * carries ID n. Inserting or removing an entry therefore needs matching changes to the name
     * list, to the ID constants in isIdentical and getLanguageID, and to any stored IDs. Several
     * IDs share a short code (for example "en" at 5, 22, 23 and 100), so a lookup by that code
     * alone finds only the lowest of them.
     */
    private static LanguageInfo languageInfo[] =
            {
                    new LanguageInfo("af", "Afr", "af_ZA", R.drawable.ic_afrikaans, true),              //Afrikaans
                    new LanguageInfo("sq", "Alb", "sq_AL", R.drawable.ic_albanian, true),               //Albanian
                    new LanguageInfo("am", "Amh", "am_ET", R.drawable.ic_amharic, true),                //Amharic
                    new LanguageInfo("ar", "Ara", "ar_AE", R.drawable.ic_arabicunion, true),            //Arabic (United Arab Emirates)
                    new LanguageInfo("hy", "Arm", "hy_AM", R.drawable.ic_armenian, true),               //Armenian
                    new LanguageInfo("en", "Eng", "en_AU", R.drawable.ic_australia, true),              //English (Australia)
                    new LanguageInfo("az", "Aze", "az_AZ", R.drawable.ic_azerbaijan, true),             //Azerbaijani
                    new LanguageInfo("eu", "Baq", "eu_ES", R.drawable.ic_basque, true),                 //Basque
                    new LanguageInfo("be", "Bel", "be_BY", R.drawable.ic_belarussian, true),            //Belarusian
                    new LanguageInfo("bn", "Ben", "bn_BD", R.drawable.ic_india, true),                  //Bengali (Bangladesh)
                    new LanguageInfo("bs", "Bos", "bs_BA", R.drawable.ic_bosnian, true),                //Bosnian
                    new LanguageInfo("pt", "Por", "pt_BR", R.drawable.ic_brazil, true),                 //Portuguese (Portuguese (Brazil))
                    new LanguageInfo("bg", "Bul", "bg_BG", R.drawable.ic_bulgaria, true),               //Bulgarian
                    new LanguageInfo("ca", "Cat", "ca_ES", R.drawable.ic_catalonia, true),              //Catalan
                    new LanguageInfo("ny", "Nya", "ny_MW", R.drawable.ic_malawi, false),                //Chichewa (Nyanja)
                    new LanguageInfo("hmn", "Hmn", "hmn_CN", R.drawable.ic_china, false),               //Miao (Hmong)
                    new LanguageInfo("zh", "Chi", "zh-Hans_CN", R.drawable.ic_china, true),             //Chinese Simplified (Chinese (Simplified, People’s Republic of China))
                    new LanguageInfo("co", "Cos", "co_FR", R.drawable.ic_corsica, false),               //Corsican
                    new LanguageInfo("hr", "Hrv", "hr_HR", R.drawable.ic_croatia, true),                //Croatian
                    new LanguageInfo("cs", "Ces", "cs_CZ", R.drawable.ic_czech, true),                  //Czech
                    new LanguageInfo("da", "Dan", "da_DK", R.drawable.ic_denmark, true),                //Danish
                    new LanguageInfo("nl", "Dut", "nl_NL", R.drawable.ic_netherlands, true),            //Dutch (Netherlands)
                    new LanguageInfo("en", "Eng", "en_CA", R.drawable.ic_canada, true),                 //English (Canada)
                    new LanguageInfo("en", "Eng", "en_GB", R.drawable.ic_english, true),                //English (Great Britain)
                    new LanguageInfo("eo", "Epo", "eo_WORLD", R.drawable.ic_esperanto, true),           //Esperanto
                    new LanguageInfo("et", "Est", "et_EE", R.drawable.ic_estonia, true),
                    new LanguageInfo("ceb", "Ceb", "ceb_PH", R.drawable.ic_philippines, true),          //Cebuano
                    new LanguageInfo("fi", "Fin", "fi_FI", R.drawable.ic_finland, true),                //Finnish
                    new LanguageInfo("fr", "Fra", "fr_CA", R.drawable.ic_canada, true),                 //French (Canada)
                    new LanguageInfo("fr", "Fra", "fr_FR", R.drawable.ic_france, true),                 //French (France)
                    new LanguageInfo("fy", "Fry", "fy_NL", R.drawable.ic_frisian, false),               //Frisian
                    new LanguageInfo("gd", "Gla", "gd_GB", R.drawable.ic_scotland, true),               //Gaelic
                    new LanguageInfo("gl", "Glg", "gl_ES", R.drawable.ic_galicia, true),                //Galician
                    new LanguageInfo("ka", "Geo", "ka_GE", R.drawable.ic_georgia, true),                //Georgian
                    new LanguageInfo("de", "Deu", "de_DE", R.drawable.ic_germany, true),                //German (Germany)
                    new LanguageInfo("el", "Gre", "el_GR", R.drawable.ic_greece, true),                 //Greek
                    new LanguageInfo("gu", "Guj", "gu_IN", R.drawable.ic_india, true),                  //Gujarati
                    new LanguageInfo("ht", "Hat", "ht_HT", R.drawable.ic_haiti, true),                  //Haitian
                    new LanguageInfo("ha", "Hau", "ha_NE", R.drawable.ic_hausa, false),                 //Hausa
                    new LanguageInfo("haw", "Haw", "haw_US", R.drawable.ic_hawaii, false),              //Hawaiian (United State - Hawaii)
                    new LanguageInfo("he", "Heb", "he_IL", R.drawable.ic_israel, true),                 //Hebrew
                    new LanguageInfo("hi", "Hin", "hi_IN", R.drawable.ic_india, true),                  //Hindi
                    new LanguageInfo("hu", "Hun", "hu_HU", R.drawable.ic_hungary, true),                //Hungarian
                    new LanguageInfo("is", "Isl", "is_IS", R.drawable.ic_iceland, true),                //Icelandic
                    new LanguageInfo("ig", "Ibo", "ig_NG", R.drawable.ic_nigeria, false),               //Igbo
                    new LanguageInfo("id", "Ind", "id_ID", R.drawable.ic_indonesia, true),             //Indonesian
                    new LanguageInfo("ga", "Gle", "ga_IE", R.drawable.ic_ireland, true),                //Irish
                    new LanguageInfo("it", "Ita", "it_IT", R.drawable.ic_italy, true),                  //Italian
                    new LanguageInfo("ja", "Jpn", "ja_JP", R.drawable.ic_japan, true),                  //Japanese
                    new LanguageInfo("jw", "Jav", "af_ZA", R.drawable.ic_indonesia, false),             //Javanese
                    new LanguageInfo("kn", "Kan", "kn_IN", R.drawable.ic_india, true),                  //Kannada
                    new LanguageInfo("kk", "Kaz", "kk_KZ", R.drawable.ic_kazakhstan, true),             //Kazakh (Kazakhstan)
                    new LanguageInfo("km", "Khm", "km_KH", R.drawable.ic_cambodia, false),              //Khmer
                    new LanguageInfo("ko", "Kor", "ko_KR", R.drawable.ic_korea, true),                  //Korean
                    new LanguageInfo("ku", "Kur", "ku_IR", R.drawable.ic_kurdistan, false),             //Kurdish Kurmanji
                    new LanguageInfo("ky", "Kir", "ky_KG", R.drawable.ic_kyrgistan, true),              //Kyrgyz
                    new LanguageInfo("lo", "Lao", "lo_LA", R.drawable.ic_laos, true),                   //Lao (Laos)
                    new LanguageInfo("la", "Lat", "la_VAT", R.drawable.ic_vatican, true),               //Latin (Vatican City State)
                    new LanguageInfo("lv", "Lav", "lv_LV", R.drawable.ic_latvia, true),                 //Latvian
                    new LanguageInfo("lt", "Lit", "lt_LT", R.drawable.ic_lithuania, true),              //Lithuanian
                    new LanguageInfo("lb", "Ltz", "lb_LU", R.drawable.ic_luxembourg, true),             //Luxembourgish
                    new LanguageInfo("mk", "Mac", "mk_MK", R.drawable.ic_mk, true),                     //Macedonian(North Macedonia)
                    new LanguageInfo("mg", "Mlg", "mg_MG", R.drawable.ic_madagascar, true),             //Malagasy
                    new LanguageInfo("ms", "May", "ms_MY", R.drawable.ic_malaysia, true),               //Malay
                    new LanguageInfo("mt", "Mlt", "mt_MT", R.drawable.ic_malta, true),                  //Maltese
                    new LanguageInfo("mi", "Mao", "mi_NZ", R.drawable.ic_maori, true),                  //Maori (New Zealand)
                    new LanguageInfo("mr", "Mar", "mr_IN", R.drawable.ic_india, true),                  //Marathi (India)
                    new LanguageInfo("es", "Spa", "es_MX", R.drawable.ic_mexico, true),                 //Spanish (Mexico)
                    new LanguageInfo("ro", "Rum", "ro_RO", R.drawable.ic_md, true),                     //Romanian (Moldova)
                    new LanguageInfo("mn", "Mon", "mn_MN", R.drawable.ic_mongolia, true),               //Mongolian
                    new LanguageInfo("my", "Mya", "my_MM", R.drawable.ic_myanmar, true),                //Burmese (Myanmar)
                    new LanguageInfo("ne", "Nep", "ne_NP", R.drawable.ic_nepal, true),                  //Nepali
                    new LanguageInfo("no", "Nor", "no_NO", R.drawable.ic_norway, true),                 //Norwegian (Norway)
                    new LanguageInfo("pa", "Pan", "pa_PK", R.drawable.ic_pakistan, true),               //Punjabi
                    new LanguageInfo("ps", "Pus", "ps_AF", R.drawable.ic_afghanistan, false),           //Pushto
                    new LanguageInfo("fa", "Per", "fa_IR", R.drawable.ic_iran, true),                   //Persian (Iran)
                    new LanguageInfo("pl", "Pol", "pl_PL", R.drawable.ic_poland, true),                 //Polish (Poland)
                    new LanguageInfo("pt", "Por", "pt_PT", R.drawable.ic_portugal, true),               //Portuguese (Portuguese (Portugal))
                    new LanguageInfo("ro", "Rum", "ro_RO", R.drawable.ic_romania, true),                //Romanian (Romania)
                    new LanguageInfo("ru", "Rus", "ru_RU", R.drawable.ic_russia, true),                 //Russian (Russia)
                    new LanguageInfo("sm", "Smo", "sm_WS", R.drawable.ic_samoa, false),                 //Samoa
                    new LanguageInfo("ar", "Ara", "ar_SA", R.drawable.ic_saudiarabia, true),            //Arabic (Saudi Arabia)
                    new LanguageInfo("sr", "Srp", "af_ZA", R.drawable.ic_serbia, true),                 //Serbian
                    new LanguageInfo("st", "Sot", "st_LS", R.drawable.ic_afrikaans, false),               //Sesotho
                    new LanguageInfo("sn", "Sna", "sn_ZW", R.drawable.ic_zimbabwe, false),              //Shona
                    new LanguageInfo("sd", "Snd", "sd_PK", R.drawable.ic_sindh, false),                 //Sindhi
                    new LanguageInfo("si", "Sin", "si_LK", R.drawable.ic_sri_lanka, true),              //Sinhala
                    new LanguageInfo("sk", "Slo", "sk_SK", R.drawable.ic_slovakia, true),               //Slovak (Slovakia)
                    new LanguageInfo("sl", "Slv", "sl_SI", R.drawable.ic_slovenia, true),               //Slovenian (Slovenia)
                    new LanguageInfo("so", "Som", "so_SO", R.drawable.ic_somalia, false),               //Somali (Somalia)
                    new LanguageInfo("es", "Spa", "es_ES", R.drawable.ic_spain, true),                  //Spanish (Spain)
                    new LanguageInfo("su", "Sun", "su_ID", R.drawable.ic_indonesia, true),              //Sundanese
                    new LanguageInfo("sw", "Swa", "sw_TZ", R.drawable.ic_kenya, true),                  //Swahili
                    new LanguageInfo("sv", "Swe", "sv_SE", R.drawable.ic_sweden, true),                 //Swedish (Sweden)
                    new LanguageInfo("tl", "Tgl", "tl_PH", R.drawable.ic_philippines, true),            //Filipino Tagalog
                    new LanguageInfo("tg", "Tgk", "tg_TJ", R.drawable.ic_tajikistan, true),             //Tajik
                    new LanguageInfo("ta", "Tam", "ta_IN", R.drawable.ic_sri_lanka, true),              //Tamil (India)
                    new LanguageInfo("te", "Tel", "te_IN", R.drawable.ic_india, true),
                    new LanguageInfo("th", "Tha", "th_TH", R.drawable.ic_thailand, true),               //Thai (Thailand)
                    new LanguageInfo("tr", "Tur", "tr_TR", R.drawable.ic_turkey, true),                 //Turkish (Turkey)
                    new LanguageInfo("en", "Eng", "en_US", R.drawable.ic_unitedstatesofamerica, true),  //English (US)
                    new LanguageInfo("uk", "Ukr", "uk_UA", R.drawable.ic_ukraine, true),                //Ukrainian
                    new LanguageInfo("ur", "Urd", "ur_PK", R.drawable.ic_pakistan, true),               //Urdu (Pakistan)
                    new LanguageInfo("uz", "Uzb", "uz_UZ", R.drawable.ic_uzbekistan, true),             //Uzbek
                    new LanguageInfo("vi", "Vie", "vi_VN", R.drawable.ic_vietnam, true),                //Vietnamese (Vietnam)
                    new LanguageInfo("cy", "Cym", "cy_GB", R.drawable.ic_wales, true),                  //Welsh
                    new LanguageInfo("xh", "Xho", "xh_ZA", R.drawable.ic_lesotho, true),                //Xhosa
                    new LanguageInfo("yi", "Yid", "yi_IL", R.drawable.ic_bosnian, true),                //Yiddish (Israel)
                    new LanguageInfo("yo", "Yor", "yo_NG", R.drawable.ic_nigeria, false),               //Yoruba
                    new LanguageInfo("zu", "Zul", "zu_ZA", R.drawable.ic_zulu, false),                  //Zulu
                    new LanguageInfo("zh-TW", "Chi", "zh-Hant_TW", R.drawable.ic_chinatraditional, false)            //Chinese Traditional (Taiwan)
            };

    /**
     * Private, so instances come only from getInstance; the context is used just to read string
     * resources here and is not kept.
     */
    private AllLanguagesList(Context context)
        {
            // The names are read from the resources as they resolve for this context, so they
            // follow its current language.
            Resources resources = context.getResources();

            // These numbers are language IDs and must equal the index of the matching languageInfo
            // entry; for example, ID 100 pairs with the entry whose full code is en_US, and ID 23
            // with en_GB. The 111 items cover IDs 0 to 110 once each, which matches languageInfo's
            // length.
            languageList = new LanguageItem[]{
                    new LanguageItem(0, resources.getString(R.string.AfrikaansName)),
                    new LanguageItem(1, resources.getString(R.string.AlbanianName)),
                    new LanguageItem(2, resources.getString(R.string.AmharicName)),
                    new LanguageItem(3, resources.getString(R.string.Arabic_UnionName)),
                    new LanguageItem(4, resources.getString(R.string.ArmeniaName)),
                    new LanguageItem(5, resources.getString(R.string.AustraliaName)),
                    new LanguageItem(6, resources.getString(R.string.AzerbaijanName)),
                    new LanguageItem(7, resources.getString(R.string.BasqueName)),
                    new LanguageItem(8, resources.getString(R.string.BelarusianName)),
                    new LanguageItem(9, resources.getString(R.string.BengaliName)),
                    new LanguageItem(10, resources.getString(R.string.BosnianName)),
                    new LanguageItem(11, resources.getString(R.string.BrazilName)),
                    new LanguageItem(12, resources.getString(R.string.BulgariaName)),
                    new LanguageItem(13, resources.getString(R.string.CataloniaName)),
                    new LanguageItem(14, resources.getString(R.string.ChichewaName)),
                    new LanguageItem(15, resources.getString(R.string.China_hmnName)),
                    new LanguageItem(16, resources.getString(R.string.Chinese)),
                    new LanguageItem(17, resources.getString(R.string.CorsicanName)),
                    new LanguageItem(18, resources.getString(R.string.CroatianName)),
                    new LanguageItem(19, resources.getString(R.string.CzechName)),
                    new LanguageItem(20, resources.getString(R.string.DanishName)),
                    new LanguageItem(21, resources.getString(R.string.DutchName)),
                    new LanguageItem(22, resources.getString(R.string.CanadaName)),
                    new LanguageItem(23, resources.getString(R.string.EnglishName)),
                    new LanguageItem(24, resources.getString(R.string.EsperantoName)),
                    new LanguageItem(25, resources.getString(R.string.EstonianName)),
                    new LanguageItem(26, resources.getString(R.string.FilipinoName)),
                    new LanguageItem(27, resources.getString(R.string.FinlandName)),
                    new LanguageItem(28, resources.getString(R.string.France_CAName)),
                    new LanguageItem(29, resources.getString(R.string.FranceName)),
                    new LanguageItem(30, resources.getString(R.string.FrisianName)),
                    new LanguageItem(31, resources.getString(R.string.GaelicName)),
                    new LanguageItem(32, resources.getString(R.string.GalicianName)),
                    new LanguageItem(33, resources.getString(R.string.GeorgianName)),
                    new LanguageItem(34, resources.getString(R.string.GermanyName)),
                    new LanguageItem(35, resources.getString(R.string.GreeceName)),
                    new LanguageItem(36, resources.getString(R.string.GujaratiName)),
                    new LanguageItem(37, resources.getString(R.string.Haitian_CreoleName)),
                    new LanguageItem(38, resources.getString(R.string.HausaName)),
                    new LanguageItem(39, resources.getString(R.string.HawaiianName)),
                    new LanguageItem(40, resources.getString(R.string.HebrewName)),
                    new LanguageItem(41, resources.getString(R.string.HindiName)),
                    new LanguageItem(42, resources.getString(R.string.HungarianName)),
                    new LanguageItem(43, resources.getString(R.string.IcelandicName)),
                    new LanguageItem(44, resources.getString(R.string.IgboName)),
                    new LanguageItem(45, resources.getString(R.string.IndonesiaName)),
                    new LanguageItem(46, resources.getString(R.string.IrishName)),
                    new LanguageItem(47, resources.getString(R.string.ItalianName)),
                    new LanguageItem(48, resources.getString(R.string.JapanName)),
                    new LanguageItem(49, resources.getString(R.string.JavaneseName)),
                    new LanguageItem(50, resources.getString(R.string.KannadaName)),
                    new LanguageItem(51, resources.getString(R.string.KazakhName)),
                    new LanguageItem(52, resources.getString(R.string.KhmerName)),
                    new LanguageItem(53, resources.getString(R.string.KoreanName)),
                    new LanguageItem(54, resources.getString(R.string.KurdishName)),
                    new LanguageItem(55, resources.getString(R.string.KyrgyzName)),
                    new LanguageItem(56, resources.getString(R.string.LaosName)),
                    new LanguageItem(57, resources.getString(R.string.LatinName)),
                    new LanguageItem(58, resources.getString(R.string.LatvianName)),
                    new LanguageItem(59, resources.getString(R.string.LithuanianName)),
                    new LanguageItem(60, resources.getString(R.string.LuxembourgishName)),
                    new LanguageItem(61, resources.getString(R.string.MacedonianName)),
                    new LanguageItem(62, resources.getString(R.string.MalagasyName)),
                    new LanguageItem(63, resources.getString(R.string.MalayName)),
                    new LanguageItem(64, resources.getString(R.string.MaltaName)),
                    new LanguageItem(65, resources.getString(R.string.MaoriName)),
                    new LanguageItem(66, resources.getString(R.string.MarathiName)),
                    new LanguageItem(67, resources.getString(R.string.MexicanName)),
                    new LanguageItem(68, resources.getString(R.string.MoldovaName)),
                    new LanguageItem(69, resources.getString(R.string.MongoliaName)),
                    new LanguageItem(70, resources.getString(R.string.MyanmarName)),
                    new LanguageItem(71, resources.getString(R.string.NepaliName)),
                    new LanguageItem(72, resources.getString(R.string.NorwayName)),
                    new LanguageItem(73, resources.getString(R.string.PunjabiName)),
                    new LanguageItem(74, resources.getString(R.string.PashtoName)),
                    new LanguageItem(75, resources.getString(R.string.PersianName)),
                    new LanguageItem(76, resources.getString(R.string.PolishName)),
                    new LanguageItem(77, resources.getString(R.string.PortugueseName)),
                    new LanguageItem(78, resources.getString(R.string.RomanianName)),
                    new LanguageItem(79, resources.getString(R.string.RussianName)),
                    new LanguageItem(80, resources.getString(R.string.SamoanName)),
                    new LanguageItem(81, resources.getString(R.string.SaudiName)),
                    new LanguageItem(82, resources.getString(R.string.SerbianName)),
                    new LanguageItem(83, resources.getString(R.string.SesothoName)),
                    new LanguageItem(84, resources.getString(R.string.ShonaName)),
                    new LanguageItem(85, resources.getString(R.string.SindhiName)),
                    new LanguageItem(86, resources.getString(R.string.SinhalaName)),
                    new LanguageItem(87, resources.getString(R.string.SlovakName)),
                    new LanguageItem(88, resources.getString(R.string.SlovenianName)),
                    new LanguageItem(89, resources.getString(R.string.SomaliaName)),
                    new LanguageItem(90, resources.getString(R.string.SpainName)),
                    new LanguageItem(91, resources.getString(R.string.SundaneseName)),
                    new LanguageItem(92, resources.getString(R.string.SwahiliName)),
                    new LanguageItem(93, resources.getString(R.string.SwedenName)),
                    new LanguageItem(94, resources.getString(R.string.TagalogName)),
                    new LanguageItem(95, resources.getString(R.string.TajikName)),
                    new LanguageItem(96, resources.getString(R.string.TamilName)),
                    new LanguageItem(97, resources.getString(R.string.TeluguName)),
                    new LanguageItem(98, resources.getString(R.string.ThaiName)),
                    new LanguageItem(99, resources.getString(R.string.TurkishName)),
                    new LanguageItem(100, resources.getString(R.string.USAName)),
                    new LanguageItem(101, resources.getString(R.string.UkraineName)),
                    new LanguageItem(102, resources.getString(R.string.UrduName)),
                    new LanguageItem(103, resources.getString(R.string.UzbekName)),
                    new LanguageItem(104, resources.getString(R.string.VietnameseName)),
                    new LanguageItem(105, resources.getString(R.string.WalesName)),
                    new LanguageItem(106, resources.getString(R.string.XhosaName)),
                    new LanguageItem(107, resources.getString(R.string.YiddishName)),
                    new LanguageItem(108, resources.getString(R.string.YorubaName)),
                    new LanguageItem(109, resources.getString(R.string.ZuluName)),
                    new LanguageItem(110, resources.getString(R.string.ChineseTraditional))
            };
            // The sort ignores case, so names that differ only in letter case compare equal.
            // Arrays.sort on objects is stable, so such ties keep ascending ID order. Because the
            // names come from the current resources, the resulting positions depend on the device
            // language at construction time.
            Arrays.sort(languageList, (o1, o2) -> o1.getLanguageName().compareToIgnoreCase(o2.getLanguageName()));
        }
    
    /**
     * Later calls ignore their context argument, so a change of locale after the first call does
     * not rename or re-sort the list.
     */
    public static AllLanguagesList getInstance(Context context)
    {
        // Only the first call builds the instance; the context passed then fixes the names and
        // their order for all later callers.
        if(ourInstance == null) ourInstance = new AllLanguagesList(context);
        return ourInstance;
    }

    /**
     * The table length is also the number of valid IDs, 0 through this count minus one; no
     * instance is needed.
     */
    public static int getLanguageCount()
    {
        return languageInfo.length;
    }

    /**
     * Takes a language ID, not a sorted display position. An ID outside 0 to getLanguageCount()-1
     * throws ArrayIndexOutOfBoundsException. For ID 110 this returns "zh-TW", which is longer than
     * a plain two-letter code.
     */
    public static String getLanguageISO_639_1(int position)
    {
        return languageInfo[position].getLanguageISO_639_1();
    }

    /**
     * Follows the same ID contract as getLanguageISO_639_1 and returns the three-letter code from
     * the table, e.g. "Eng" for every English ID.
     */
    public static String getLanguageISO_639_2(int position)
    {
        return languageInfo[position].getLanguageISO_639_2();
    }

    /**
     * Returns the locale-style code stored for the ID, such as "en_GB" for 23 or "zh-Hans_CN" for
     * 16. IDs can share a value: 68 and 78 both give "ro_RO".
     */
    public static String getLanguageFullCode(int position)
    {
        return languageInfo[position].getLanguageFullCode();
    }

    /**
     * Returns a drawable resource id for the ID; several languages share an icon (ID 9 and ID 41
     * use the same one), so the value does not identify a language.
     */
    public static int getLanguageIcon(int position)
    {
        return languageInfo[position].getLanguageIcon();
    }

    // Regional variants of the same language (English, Arabic, French, Portuguese, Romanian, Spanish) count as identical
    public static boolean isIdentical(int firstLanguage, int secondlanguage)
    {
        // Equal IDs always match, including IDs that belong to no group below.
        if(firstLanguage == secondlanguage) return true;

        // English group: IDs 5, 22, 23 and 100 (en_AU, en_CA, en_GB, en_US). Each check needs both
        // arguments in the same group, so isIdentical(5, 81) passes no group and returns false.
        if((firstLanguage == 5 || firstLanguage == 22 || firstLanguage == 100 || firstLanguage == 23)
           && (secondlanguage == 5 || secondlanguage == 22 || secondlanguage == 100 || secondlanguage == 23)) return true;
        // Arabic group: 3 (ar_AE) and 81 (ar_SA).
        if((firstLanguage == 81 || firstLanguage == 3) && (secondlanguage == 81 || secondlanguage == 3)) return true;
        // French group: 28 (fr_CA) and 29 (fr_FR).
        if((firstLanguage == 29 || firstLanguage == 28) && (secondlanguage == 29 || secondlanguage == 28)) return true;
        // Portuguese group: 11 (pt_BR) and 77 (pt_PT).
        if((firstLanguage == 77 || firstLanguage == 11) && (secondlanguage == 77 || secondlanguage == 11)) return true;
        // Romanian group: 68 and 78, both stored with full code ro_RO.
        if((firstLanguage == 78 || firstLanguage == 68) && (secondlanguage == 78 || secondlanguage == 68)) return true;
        // Spanish group: 67 (es_MX) and 90 (es_ES).
        if((firstLanguage == 90 || firstLanguage == 67) && (secondlanguage == 90 || secondlanguage == 67)) return true;

        // Reached for distinct IDs that do not fall into one shared group, including pairs taken
        // from two different groups.
        return false;
    }

    /**
     * Returns the table's own LanguageInfo object for the ID rather than a new one, with the same
     * bounds rule as the other static getters.
     */
    public static LanguageInfo getLanguageInfo(int position)
    {
        return languageInfo[position];
    }

    /**
     * Maps a language code and a country code to an ID, using only the static table despite being
     * an instance method. Country codes are compared exactly against upper-case values such as
     * "US". A null languageCode throws NullPointerException at the switch; a null countryCode
     * throws for the six languages that have regional variants.
     */
    public int getLanguageID(String languageCode, String countryCode)
    {
        int index;
        // Languages with several regional entries are resolved by country here, because a scan of
        // the table by short code would always stop at the lowest such ID (5 for "en"). For
        // example, ("en", "US") gives 100.
        switch (languageCode)
        {
            case "en":
                // A switch on the country string matches it exactly, so "us" in lower case does
                // not pick 100.
                switch (countryCode)
                {
                    case "US":  return 100;
                    case "GB":  return 23;
                    case "CA":  return 22;
                    case "AU":  return 5;
                    // Any other country, including an empty one, maps to 23 (en_GB); for example,
                    // ("en", "IE") gives 23.
                    default:return 23;
                }
            case "ar":
                // Only an exact "SA" picks 81; any other country, including "AE" or an empty
                // string, gives 3. The cases for fr, es, pt and ro below use the same one-country
                // test, with the other variant as the default.
                if(countryCode.equals("SA")) return 81;
                else return 3;
            case "fr":
                if(countryCode.equals("FR")) return 29;
                else return 28;
            case "es":
                if(countryCode.equals("ES")) return 90;
                else return 67;
            case "pt":
                if(countryCode.equals("PT")) return 77;
                else return 11;
            case "ro":
                if(countryCode.equals("RO")) return 78;
                else return 68;

            default:
                // Scans in order for the first entry whose short code equals languageCode exactly,
                // ignoring the country. So "zh" gives 16 rather than 110, and only "zh-TW" reaches
                // 110. Case must match, so "DE" finds nothing. When the loop runs past the end,
                // index equals the table length, and the next check turns that into 23.
                for(index = 0; index < languageInfo.length; index++)
                {
                    if(languageInfo[index].getLanguageISO_639_1().equals(languageCode)) break;
                }
                // Unknown languages fall back to English
                if(index == languageInfo.length) index = 23;
        }
        // Only the default branch reaches this return; every other case returns directly.
        return index;
    }

    /**
     * Takes a sorted display position, not an ID, so convert an ID with getLanguagePosition first.
     * Position 0 holds the alphabetically first name in the resources used at construction.
     */
    public LanguageItem getLanguageItem(int position)
    {
        return languageList[position];
    }

    /**
     * Inverse of getLanguageItem's indexing: returns the display position that holds the item with
     * this ID. id must lie between 0 and the list length minus one, because the first check
     * indexes the list with it and throws otherwise.
     */
    public int getLanguagePosition(int id)
    {
        // Shortcut for when sorting left the item at its own index; otherwise the scan below
        // checks every position in order.
        if(id == languageList[id].getLanguageID()) return id;
        // For example, if ID 5's item was sorted to position 7, the shortcut fails because
        // position 5 holds another ID, and this loop returns 7.
        for(int i = 0; i < languageList.length; i++)
        {
            if (languageList[i].getLanguageID() == id) return i;
        }
        // Reached only when no item carries the ID. Since IDs 0 to 110 each appear exactly once,
        // any in-range argument is found before this point.
        return -1;
    }
}
