/*
 * Checks an 18-character ID string in order: format, then birth date, then check character, and
 * returns the first failing reason or "200".
 */
package com.mimerel.propertyred.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident ID number (18 characters): digits, birth date and check character.
 */
public class IdCardExpUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    /**
     * Returns "200" when the number is valid, else the reason.
     */
    public static String IDCardValidate(String idCard) throws ParseException {
        // Upper-casing lets a trailing lowercase x pass here and later compare equal to 'X'.
        if (idCard == null || !idCard.toUpperCase(Locale.ROOT).matches("\\d{17}[\\dX]")) {
            return "身份证号码应为18位数字或末位为X";
        }
        String id = idCard.toUpperCase(Locale.ROOT);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects dates such as 20230230 instead of rolling them over into
        // March.
        format.setLenient(false);
        Date birth;
        try {
            birth = format.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (birth.after(new Date()) || birth.before(format.parse("19000101"))) {
            return "身份证生日不在有效范围";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The first 17 digits are multiplied by WEIGHTS and summed, and the sum modulo 11 indexes
        // CHECKS; for example, a remainder of 2 requires 'X' as the 18th character.
        return CHECKS.charAt(sum % 11) == id.charAt(17) ? "200" : "身份证无效，不是合法的身份证号码";
    }
}
