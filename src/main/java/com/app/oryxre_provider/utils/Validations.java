/*
 * Static validators for form fields, each reading the trimmed text of one field and checking it
 * against a fixed sequence of rules. The first rule that fails attaches a localized error to the
 * field with setError, or for one-time codes shows a short Toast, and returns false. When no rule
 * fails, the method returns true. The checks run in a set order, so the rule that fails first
 * decides which message is shown. Callers can chain these booleans to gate a form submit. There is
 * no shared state between calls.
 */
package com.app.oryxre_provider.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.customviews.MaterialEditText;

import org.apache.commons.lang3.StringEscapeUtils;

public class Validations {

    /**
     * Trims the text, rejects an empty value, and then requires the whole string to match
     * Android's EMAIL_ADDRESS pattern, since matches() must consume the full input.
     */
    public static boolean checkEmailValidation(Context context, MaterialEditText editText) {
        String email = editText.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            editText.setError(context.getString(R.string.email_not_empty));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            editText.setError(context.getString(R.string.email_not_valid));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Trimmed length must be at least 8, because 7 or fewer is rejected. For example, "  abc1234 "
     * trims to 7 characters and fails, even though its raw length is 10.
     */
    public static boolean checkPasswordValidation(Context context, MaterialEditText editText) {
        String password = editText.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            editText.setError(context.getString(R.string.password_empty));
            return false;
        } else if (password.length() <= 7) {
            editText.setError(context.getString(R.string.password_greater_7));
            return false;
        } else {
            return true;
        }
    }

    /**
     * The checks run as non-empty, Android PHONE pattern, no leading zero, then at least 6
     * characters. For example, "012345" gets the zero message, while "12345" can pass the pattern
     * and still fails on length with the invalid-number message.
     */
    public static boolean checkPhoneValidation(Context context, MaterialEditText editText) {
        String phone = editText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            editText.setError(context.getString(R.string.enter_phone_number));
            return false;
        } else if (!Patterns.PHONE.matcher(phone).matches()) {
            editText.setError(context.getString(R.string.invalid_phone_number));
            return false;
        } else if (phone.startsWith("0")) {
            editText.setError(context.getString(R.string.number_cannot_start_with_zero));
            return false;
        } else if (phone.length() < 6) {
            editText.setError(context.getString(R.string.invalid_phone_number));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Applies the same phone rules and messages as the MaterialEditText overload, for a plain
     * EditText field.
     */
    public static boolean checkPhoneValidation(Context context, EditText editText) {
        String phone = editText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            editText.setError(context.getString(R.string.enter_phone_number));
            return false;
        } else if (!Patterns.PHONE.matcher(phone).matches()) {
            editText.setError(context.getString(R.string.invalid_phone_number));
            return false;
        } else if (phone.startsWith("0")) {
            editText.setError(context.getString(R.string.number_cannot_start_with_zero));
            return false;
        } else if (phone.length() < 6) {
            editText.setError(context.getString(R.string.invalid_phone_number));
            return false;
        } else {
            return true;
        }
    }


    /**
     * Failures show a Toast instead of setting a field error, so the field itself is never marked.
     * The code must be all digits and at least 4 long: "12a4" fails the digit check, "123" fails
     * on length, and "1234" passes.
     */
    public static boolean checkOtpValidation(Context context, MaterialEditText editText) {
        String otp = editText.getText().toString().trim();
        if (TextUtils.isEmpty(otp)) {
            Toast.makeText(context, context.getString(R.string.please_enter_otp), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!otp.matches("[0-9]+")) {
            Toast.makeText(context, context.getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
            return false;
        } else if (otp.length() < 4) {
            Toast.makeText(context, context.getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Takes the code as a string and applies the same digit and length rules as the field
     * overload.
     */
    public static boolean checkOtpValidation(Context context, String stringotp) {
        String otp = stringotp;
        // TextUtils.isEmpty treats null as empty, so a null code shows the enter-code Toast and
        // returns false.
        if (TextUtils.isEmpty(otp)) {
            Toast.makeText(context, context.getString(R.string.please_enter_otp), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!otp.matches("[0-9]+")) {
            Toast.makeText(context, context.getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
            return false;
        } else if (otp.length() < 4) {
            Toast.makeText(context, context.getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The character-set check runs before the length check. A non-ASCII letter therefore gets the
     * invalid-name message, while a single allowed character such as "A" passes the regex and
     * fails on length, so at least 2 characters are needed.
     */
    public static boolean checkNameValidation(Context context, MaterialEditText editText) {
        String name = editText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            editText.setError(context.getString(R.string.full_name_empty));
            return false;
        } else if (!name.matches("[a-zA-Z0-9._@ -]+")) {
            editText.setError(context.getString(R.string.invalid_name));
            return false;
        } else if (name.length() <= 1) {
            editText.setError(context.getString(R.string.full_name_greater_3));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only checks that the trimmed text is non-empty, with no format check on the date text.
     */
    public static boolean checkBdayValidation(Context context, MaterialEditText editText) {
        String business = editText.getText().toString().trim();
        if (TextUtils.isEmpty(business)) {
            editText.setError(context.getString(R.string.set_your_bday));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Passes any non-empty trimmed text, without checking it against a fixed set of values.
     */
    public static boolean checkGenderValidation(Context context, MaterialEditText editText) {
        String gender = editText.getText().toString().trim();
        if (TextUtils.isEmpty(gender)) {
            editText.setError(context.getString(R.string.select_gender));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requires only non-empty trimmed text.
     */
    public static boolean checkCountryValidation(Context context, MaterialEditText editText) {
        String country = editText.getText().toString().trim();
        if (TextUtils.isEmpty(country)) {
            editText.setError(context.getString(R.string.set_country));
            return false;
        } else {
            return true;
        }
    }

    /**
     * The field is optional, so empty text returns true without an error. Otherwise the text must
     * use letters, digits, dot, underscore, @ or hyphen, with no spaces, and be at least 4 long,
     * so "ab1" fails on length.
     */
    public static boolean checkInviteCodeValidation(Context context, MaterialEditText editText) {
        String inviteCode = editText.getText().toString().trim();
        if (TextUtils.isEmpty(inviteCode)) {
            return true;
        } else if (!inviteCode.matches("[a-zA-Z0-9._@-]+")) {
            editText.setError(context.getString(R.string.invalid_invite_code));
            return false;
        } else if (inviteCode.length() <= 3) {
            editText.setError(context.getString(R.string.invite_code_greater_3));
            return false;
        } else {
            return true;
        }
    }


    /**
     * The field is optional. Trimming happens before newlines are replaced, so only inner newlines
     * become spaces. Length is checked before the character set, so "A\nB" becomes "A B" (3
     * characters) and passes, while "é" fails on length first.
     */
    public static boolean checkBusinessNameValidation(Context context, MaterialEditText editText) {
        String reg_borgValidation = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(reg_borgValidation)) {
            // The replacement keeps multi-line input from failing the single-line character-class
            // regex, because space is an allowed character but a newline is not.
            reg_borgValidation = reg_borgValidation.replaceAll("\n", " ");
        }
        if (TextUtils.isEmpty(reg_borgValidation)) {
            return true;
        } else if (reg_borgValidation.length() <= 2) {
            editText.setError(context.getString(R.string.business_name_greater_3));
            return false;
        } else if (!reg_borgValidation.matches("[a-zA-Z0-9._@ -]+")) {
            editText.setError(context.getString(R.string.invalid_business_name));
            return false;
        } else {
            return true;
        }
    }


    /**
     * Never sets an error and does not use the context, so the caller must report a false result
     * itself. Empty text counts as valid. The allowed set is the name set plus a colon.
     */
    public static boolean checkDocumentValidation(Context context, EditText editText) {
        String documentValidation = editText.getText().toString().trim();
        if (TextUtils.isEmpty(documentValidation)) {
            return true;
        } else if (!documentValidation.matches("[a-zA-Z0-9._@ :-]+")) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Rules run as non-empty, numeric format, not below min_price, then not starting with "0".
     * With min_price 10, "05" parses to 5 and fails the minimum check before the zero check. With
     * min_price 0, "0.5" passes the minimum and then fails on its leading zero, while ".5" is
     * accepted.
     */
    public static boolean checkPriceValidation(Context context, MaterialEditText editText, double min_price) {
        String price = editText.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            editText.setError(context.getString(R.string.please_enter_price));
            return false;
        } else if (!price.matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
            // digits with at most one dot, so the value can be parsed below
            editText.setError(context.getString(R.string.invalid_price));
            return false;
        } else if (Double.parseDouble(price) < min_price) {
            editText.setError(context.getString(R.string.price_greater_than));
            return false;
        } else if (price.startsWith("0")) {
            editText.setError(context.getString(R.string.price_can_not_start_with_zero));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the same price format, minimum, and leading-zero rules, in the same order, as
     * checkPriceValidation, for a plain EditText.
     */
    public static boolean checkExpectedPriceValidation(Context context, EditText editText, double min_price) {
        String price = editText.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            editText.setError(context.getString(R.string.please_enter_price));
            return false;
        } else if (!price.matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
            // digits with at most one dot, so the value can be parsed below
            editText.setError(context.getString(R.string.invalid_price));
            return false;
        } else if (Double.parseDouble(price) < min_price) {
            editText.setError(context.getString(R.string.price_greater_than));
            return false;
        } else if (price.startsWith("0")) {
            editText.setError(context.getString(R.string.price_can_not_start_with_zero));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the same rules as checkNameValidation: an allowed character set, then at least 2
     * characters. Only the error messages differ, and they use the first-name strings.
     */
    public static boolean checkFirstNameValidation(Context context, MaterialEditText editText) {
        String name = editText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            editText.setError(context.getString(R.string.first_name_empty));
            return false;
        } else if (!name.matches("[a-zA-Z0-9._@ -]+")) {
            editText.setError(context.getString(R.string.invalid_first_name));
            return false;
        } else if (name.length() <= 1) {
            editText.setError(context.getString(R.string.first_name_greater_3));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the same character set and 2-character minimum as the other name checks, with last-name
     * messages.
     */
    public static boolean checkLastNameValidation(Context context, MaterialEditText editText) {
        String name = editText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            editText.setError(context.getString(R.string.last_name_empty));
            return false;
        } else if (!name.matches("[a-zA-Z0-9._@ -]+")) {
            editText.setError(context.getString(R.string.invalid_last_name));
            return false;
        } else if (name.length() <= 1) {
            editText.setError(context.getString(R.string.last_name_greater_3));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Allows letters, digits, dot, underscore, @, space and hyphen. Commas and slashes are
     * rejected. Both the character-set failure and the length failure show the same
     * invalid-address message.
     */
    public static boolean checkAddressValidation(Context context, MaterialEditText editText) {
        String address = editText.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            editText.setError(context.getString(R.string.address_empty));
            return false;
        } else if (!address.matches("[a-zA-Z0-9._@ -]+")) {
            editText.setError(context.getString(R.string.invalid_address));
            return false;
        } else if (address.length() <= 1) {
            editText.setError(context.getString(R.string.invalid_address));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only ASCII letters and spaces are allowed, so hyphenated or accented names such as
     * "Saint-Étienne" are rejected. At least 2 characters are required.
     */
    public static boolean checkCityValidation(Context context, MaterialEditText editText) {
        String city = editText.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            editText.setError(context.getString(R.string.city_empty));
            return false;
        } else if (!city.matches("[a-zA-Z ]+")) {
            editText.setError(context.getString(R.string.invalid_city));
            return false;
        } else if (city.length() <= 1) {
            editText.setError(context.getString(R.string.invalid_city));
            return false;
        } else {
            return true;
        }
    }


    /**
     * Only letters and digits are allowed, with no spaces, so "SW1A 1AA" is rejected while
     * "SW1A1AA" passes. At least 2 characters are required.
     */
    public static boolean checkPostalCodeValidation(Context context, MaterialEditText editText) {
        String postalcode = editText.getText().toString().trim();
        if (TextUtils.isEmpty(postalcode)) {
            editText.setError(context.getString(R.string.postal_code_empty));
            return false;
        } else if (!postalcode.matches("[a-zA-Z0-9]+")) {
            editText.setError(context.getString(R.string.invalid_postel_code));
            return false;
        } else if (postalcode.length() <= 1) {
            editText.setError(context.getString(R.string.invalid_postel_code));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the same letters-and-spaces rule and 2-character minimum as the city check.
     */
    public static boolean checkStateValidation(Context context, MaterialEditText editText) {
        String state = editText.getText().toString().trim();
        if (TextUtils.isEmpty(state)) {
            editText.setError(context.getString(R.string.state_empty));
            return false;
        } else if (!state.matches("[a-zA-Z ]+")) {
            editText.setError(context.getString(R.string.invalid_state));
            return false;
        } else if (state.length() <= 1) {
            editText.setError(context.getString(R.string.invalid_state));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Allows only letters and digits with at least 2 characters. No fixed length or checksum is
     * applied.
     */
    public static boolean checkAccountNumberValidation(Context context, MaterialEditText editText) {
        String accountnumber = editText.getText().toString().trim();
        if (TextUtils.isEmpty(accountnumber)) {
            editText.setError(context.getString(R.string.account_number_empty));
            return false;
        } else if (!accountnumber.matches("[a-zA-Z0-9]+")) {
            editText.setError(context.getString(R.string.invalid_account_number));
            return false;
        } else if (accountnumber.length() <= 1) {
            editText.setError(context.getString(R.string.invalid_account_number));
            return false;
        } else {
            return true;
        }
    }


    /**
     * Spaces are allowed but hyphens are not, so "12 34 56" passes while "12-34-56" fails the
     * character check. At least 2 characters are required.
     */
    public static boolean checkSortCodeValidation(Context context, MaterialEditText editText) {
        String sortode = editText.getText().toString().trim();
        if (TextUtils.isEmpty(sortode)) {
            editText.setError(context.getString(R.string.sort_code_empty));
            return false;
        } else if (!sortode.matches("[a-zA-Z0-9 ]+")) {
            editText.setError(context.getString(R.string.invalid_sort_code));
            return false;
        } else if (sortode.length() <= 1) {
            editText.setError(context.getString(R.string.invalid_sort_code));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Applies the same 8-character trimmed minimum as checkPasswordValidation, with
     * current-password messages.
     */
    public static boolean checkOldPasswordValidation(Context context, MaterialEditText editText) {
        String oldpass = editText.getText().toString().trim();
        if (TextUtils.isEmpty(oldpass)) {
            editText.setError(context.getString(R.string.old_password_empty));
            return false;
        } else if (oldpass.length() <= 7) {
            editText.setError(context.getString(R.string.current_password_greater_7));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the same 8-character trimmed minimum, with new-password messages. It does not compare
     * the value with any other field.
     */
    public static boolean checkNewPasswordValidation(Context context, MaterialEditText editText) {
        String newpass = editText.getText().toString().trim();
        if (TextUtils.isEmpty(newpass)) {
            editText.setError(context.getString(R.string.new_password_empty));
            return false;
        } else if (newpass.length() <= 7) {
            editText.setError(context.getString(R.string.new_password_greater_7));
            return false;
        } else {
            return true;
        }
    }


    public static boolean checkEmoji(String str) {
        boolean chk = false;
        String string = StringEscapeUtils.escapeJava(str);

        // non-ASCII characters such as emoji are escaped as \\uXXXX
        if (string.contains("\\u")) {
            // A true result from the method means the text passed, that is, no escaped character
            // was found.
            chk = false;
        } else {
            chk = true;
        }

        return chk;
    }
}
