package com.sysalio.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Text helpers: emptiness, money formats, phone and form checks, pinyin spellings, dates.
 *
 * Money formats: formatPrice / formatStringPrice / formatPrice3 / formatStringPrice3 drop
 * trailing zeros ("50", "12.5"); formatPrice2 / formatFloatPrice / formatStringPrice2 /
 * formatStringPrice4 always show two decimals ("50.00"). All round half up to cents and use a
 * '.' decimal point, so the text parses back with Float.parseFloat.
 */
public class StringUtil {
    private static final DecimalFormatSymbols DOT = DecimalFormatSymbols.getInstance(Locale.US);

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * With trim, a text of white space only counts as empty too.
     */
    public static boolean isEmpty(String str, boolean trim) {
        return str == null || (trim ? str.trim() : str).length() == 0;
    }

    public static String formatPrice(float price) {
        return format(price, "0.##");
    }

    public static String formatPrice2(float price) {
        return format(price, "0.00");
    }

    public static String formatPrice3(float price) {
        return format(price, "0.##");
    }

    public static String formatFloatPrice(float price) {
        return format(price, "0.00");
    }

    public static String formatStringPrice(String price) {
        return formatString(price, "0.##");
    }

    public static String formatStringPrice2(String price) {
        return formatString(price, "0.00");
    }

    public static String formatStringPrice3(String price) {
        return formatString(price, "0.##");
    }

    public static String formatStringPrice4(float price) {
        return format(price, "0.00");
    }

    private static String format(float price, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern, DOT);
        // Through the float's decimal text, so 0.1f stays 0.1 and halves round up.
        return df.format(new BigDecimal(Float.toString(price)).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * A text that is not a number comes back unchanged.
     */
    private static String formatString(String price, String pattern) {
        try {
            return format(Float.parseFloat(price.trim()), pattern);
        } catch (RuntimeException e) {
            return price;
        }
    }

    /**
     * A phone number from the contact book as 11 digits: separators go, and a leading
     * country code 86 (or 0086, +86) is dropped.
     */
    public static String phoneFilter(String phone) {
        if (phone == null) {
            return null;
        }
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.startsWith("0086")) {
            digits = digits.substring(4);
        } else if (digits.startsWith("86") && digits.length() == 13) {
            digits = digits.substring(2);
        }
        return digits;
    }

    /**
     * Letters and digits only, with at least one of each.
     */
    public static boolean isLetterDigit(String str) {
        if (str == null) {
            return false;
        }
        return str.matches("[A-Za-z0-9]+") && str.matches(".*[A-Za-z].*") && str.matches(".*[0-9].*");
    }

    public static boolean emailFormat(String email) {
        return ValidateUtil.emailFormat(email);
    }

    /**
     * True when the text holds an emoji or another symbol outside the Basic Multilingual Plane.
     */
    public static boolean containsEmoji(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            if (cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || cp == 0xFE0F || cp == 0x200D) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /**
     * Checks a resident identity card number: 15 digits (old form), or 17 digits and a check
     * character (digit or X) that must match the weighted sum, with a real birth date.
     */
    public static boolean IDCardValidate(String id) throws java.text.ParseException {
        if (id == null) {
            return false;
        }
        id = id.trim().toUpperCase(Locale.US);
        String birth;
        if (id.matches("\\d{15}")) {
            birth = "19" + id.substring(6, 12);
        } else if (id.matches("\\d{17}[0-9X]")) {
            birth = id.substring(6, 14);
            int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += Integer.parseInt(id.substring(i, i + 1)) * weights[i];
            }
            if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
                return false;
            }
        } else {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE);
        sdf.setLenient(false);
        try {
            Date date = sdf.parse(birth);
            return !date.after(new Date());
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /**
     * Full-width characters (Chinese punctuation, full-width letters and digits, the ideographic
     * space) as their plain ASCII forms.
     */
    public static String pinyToEn(String str) {
        if (str == null) {
            return null;
        }
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }

    /**
     * The text without any white space, e.g. a voucher code sent as "1234 5678".
     */
    public static String formatTrim(String str) {
        return str == null ? null : str.replaceAll("\\s", "");
    }

    /**
     * A server date-time as "yyyy-MM-dd HH:mm"; a text that is no date comes back unchanged.
     */
    public static String getPresentDate(String date) {
        Date d = DateUtil.parse(date);
        return d == null ? date : DateUtil.format(d, "yyyy-MM-dd HH:mm");
    }

    public static String getFormatedTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINESE).format(new Date());
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Upper-case hex MD5 of the UTF-8 bytes, as SysalioHttpUtil.encryption writes it.
     */
    public static String MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(str).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A byte count as B, KB, MB or GB with up to two decimals, e.g. "1.5MB".
     */
    public static String FormatFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##", DOT).format(value) + units[unit];
    }

    /**
     * The pinyin initials of a name in upper case, e.g. "上海" → "SH". Letters and digits stay as
     * they are (letters upper-cased); other characters are left out.
     */
    public static String converterToFirstSpell(String chines) {
        if (chines == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : chines.toCharArray()) {
            String py = pinyinOf(c);
            if (py != null) {
                sb.append(py.charAt(0));
            } else if (Character.isLetterOrDigit(c) && c < 128) {
                sb.append(c);
            }
        }
        return sb.toString().toUpperCase(Locale.US);
    }

    /**
     * The full pinyin of a name in lower case without tones, e.g. "上海" → "shanghai".
     */
    public static String converterToPYSpell(String chines) {
        if (chines == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : chines.toCharArray()) {
            String py = pinyinOf(c);
            sb.append(py != null ? py : String.valueOf(c));
        }
        return sb.toString().toLowerCase(Locale.US);
    }

    /**
     * The index letter of a name: the upper-case first pinyin letter, or the first character
     * itself (digits stay digits). "" for an empty name.
     */
    public static String getFirstChar(String name) {
        if (name == null || name.length() == 0) {
            return "";
        }
        char c = name.charAt(0);
        String py = pinyinOf(c);
        return (py != null ? String.valueOf(py.charAt(0)) : String.valueOf(c)).toUpperCase(Locale.US);
    }

    /**
     * The first reading of a Chinese character, or null for any other character.
     */
    private static String pinyinOf(char c) {
        if (c < 0x4E00 || c > 0x9FA5) {
            return null;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            return readings == null || readings.length == 0 ? null : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
