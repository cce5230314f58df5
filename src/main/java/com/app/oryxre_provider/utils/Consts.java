package com.app.oryxre_provider.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared keys, ids and the display formats of amounts, dates and countries. The API sends times as
 * "yyyy-MM-dd HH:mm:ss" and dates of birth as "yyyy-MM-dd"; screens show "dd MMM yyyy".
 */
public class Consts {

    public static final Integer SERVICE_TYPE = 0;
    public static final Integer PRODUCT_TYPE = 1;

    // Category ids picked on the service screens.
    public static List<String> mIds = new ArrayList<>();

    // Preference keys
    public static final String is_duty_off = "is_duty_off";
    public static final String job_started_by_admin = "job_started_by_admin";
    public static final String job_completed_by_admin = "job_completed_by_admin";

    // Intent extra keys
    public static final String job_cancellation_reason = "job_cancellation_reason";
    public static final String job_cancellation_reason_id = "job_cancellation_reason_id";

    // Values of the "type" extra of WebviewActivity
    public static class Webview {
        public static final String ABOUT = "about";
        public static final String TERM_CONDITION = "term_condition";
        public static final String POLICY = "policy";
    }

    private static final String API_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String API_DATE = "yyyy-MM-dd";
    private static final String SHOW_DATE = "dd MMM yyyy";

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null)
            view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Two decimals, e.g. "12.5" gives "12.50". Text that is not a number comes back unchanged.
     */
    public static String roundOffValue(String value) {
        try {
            return String.format(Locale.US, "%.2f", Double.parseDouble(value.trim()));
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * An amount with thousands separators and two decimals, e.g. "1234.5" gives "1,234.50".
     */
    public static String amountConversion(String value) {
        try {
            return String.format(Locale.US, "%,.2f", Double.parseDouble(value.trim()));
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * API time to epoch milliseconds; 0 when it can't be read.
     */
    public static long parseApiTime(String apiTime) {
        Date date = parse(apiTime, API_TIME);
        return date == null ? 0 : date.getTime();
    }

    public static String showTime(String apiTime) {
        return convert(apiTime, API_TIME, "dd MMM yyyy, hh:mm a");
    }

    public static String getDatePayouts(String apiTime) {
        return convert(apiTime, API_TIME, SHOW_DATE);
    }

    public static String getTimePayouts(String apiTime) {
        return convert(apiTime, API_TIME, "hh:mm a");
    }

    public static String getTimeWithdrawRequest(String apiTime) {
        return convert(apiTime, API_TIME, "dd MMM yyyy, hh:mm a");
    }

    /**
     * Stored date of birth to the display form.
     */
    public static String showDateFormat(String apiDate) {
        return convert(apiDate, API_DATE, SHOW_DATE);
    }

    /**
     * Displayed date of birth ("dd MMM yyyy" or "dd MMM, yyyy") to the API form.
     */
    public static String sendDateFormat(String shownDate) {
        String result = convert(shownDate, SHOW_DATE, API_DATE);
        return result.equals(shownDate) ? convert(shownDate, "dd MMM, yyyy", API_DATE) : result;
    }

    /**
     * Time between two API times as "HH:mm:ss"; hours may pass 24.
     */
    public static String calculateDuration(String start, String end) {
        Date from = parse(start, API_TIME);
        Date to = parse(end, API_TIME);
        if (from == null || to == null)
            return "00:00:00";
        long seconds = Math.max(0, (to.getTime() - from.getTime()) / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Drops the plus code ("7JWV+QX, ") that geocoded addresses may start with.
     */
    public static String getAddressFromRegex(String address) {
        if (address == null)
            return "";
        return address.replaceFirst("^[23456789CFGHJMPQRVWX]{4,8}\\+[23456789CFGHJMPQRVWX]{2,3},?\\s*", "");
    }

    // ISO code followed by the dial code, one country after another.
    private static final String COUNTRIES = "AD376AE971AF93AG1AI1AL355AM374AO244AR54AS1AT43AU61AW297AX358AZ994"
            + "BA387BB1BD880BE32BF226BG359BH973BI257BJ229BL590BM1BN673BO591BQ599BR55BS1BT975BW267BY375BZ501"
            + "CA1CC61CD243CF236CG242CH41CI225CK682CL56CM237CN86CO57CR506CU53CV238CW599CX61CY357CZ420"
            + "DE49DJ253DK45DM1DO1DZ213EC593EE372EG20EH212ER291ES34ET251FI358FJ679FK500FM691FO298FR33"
            + "GA241GB44GD1GE995GF594GG44GH233GI350GL299GM220GN224GP590GQ240GR30GT502GU1GW245GY592"
            + "HK852HN504HR385HT509HU36ID62IE353IL972IM44IN91IO246IQ964IR98IS354IT39JE44JM1JO962JP81"
            + "KE254KG996KH855KI686KM269KN1KP850KR82KW965KY1KZ7LA856LB961LC1LI423LK94LR231LS266LT370LU352LV371LY218"
            + "MA212MC377MD373ME382MF590MG261MH692MK389ML223MM95MN976MO853MP1MQ596MR222MS1MT356MU230MV960MW265MX52MY60MZ258"
            + "NA264NC687NE227NF672NG234NI505NL31NO47NP977NR674NU683NZ64OM968"
            + "PA507PE51PF689PG675PH63PK92PL48PM508PR1PS970PT351PW680PY595QA974RE262RO40RS381RU7RW250"
            + "SA966SB677SC248SD249SE46SG65SH290SI386SJ47SK421SL232SM378SN221SO252SR597SS211ST239SV503SX1SY963SZ268"
            + "TC1TD235TG228TH66TJ992TK690TL670TM993TN216TO676TR90TT1TV688TW886TZ255UA380UG256US1UY598UZ998"
            + "VA39VC1VE58VG1VI1VN84VU678WF681WS685XK383YE967YT262ZA27ZM260ZW263";
    private static List<String[]> countries;

    private static List<String[]> countries() {
        if (countries == null) {
            List<String[]> list = new ArrayList<>();
            int i = 0;
            while (i < COUNTRIES.length()) {
                int j = i + 2;
                while (j < COUNTRIES.length() && Character.isDigit(COUNTRIES.charAt(j)))
                    j++;
                list.add(new String[]{COUNTRIES.substring(i, i + 2), COUNTRIES.substring(i + 2, j)});
                i = j;
            }
            countries = list;
        }
        return countries;
    }

    /**
     * Position of an ISO code (any case) in the country table, or -1.
     */
    public static int getIndex(String countryIso) {
        List<String[]> list = countries();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)[0].equalsIgnoreCase(countryIso))
                return i;
        }
        return -1;
    }

    /**
     * Dial code without "+", e.g. "91".
     */
    public static String getCountryCode(int index) {
        return countries().get(index)[1];
    }

    public static String getCountryName(int index) {
        return new Locale("", countries().get(index)[0]).getDisplayCountry(Locale.ENGLISH);
    }

    private static Date parse(String text, String pattern) {
        if (text == null)
            return null;
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String convert(String text, String from, String to) {
        Date date = parse(text, from);
        return date == null ? (text == null ? "" : text) : new SimpleDateFormat(to, Locale.US).format(date);
    }
}
