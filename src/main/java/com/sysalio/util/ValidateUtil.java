/*
 * Static input checks for phone and card numbers, five- or six-character alphanumeric codes and
 * email addresses. The phone and card checks combine a leading-1 test, a trimmed length bound and
 * isNumeric. isNumeric tests the untrimmed text, so surrounding spaces make those checks fail.
 * Every method dereferences its argument, so callers must not pass null.
 */
package com.sysalio.util;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtil {
    /**
     * 验证11位/13位手机号
     * @param string
     * @return
     */
    public static boolean validateMoblie13(String string) {
        // Accepts 1 to 13 digits that start with 1; for example, 13800000000 passes, and 1 on its
        // own also passes.
        return string.startsWith("1")&&string.trim().length() <= 13&&isNumeric(string);
    }

    /**
     * 验证11位接头卡
     *
     * @param string
     * @return
     */
    public static boolean validateJtk(String string) {
        // Exactly 11 digits, with any first digit.
        return (string.trim().length() == 11&&isNumeric(string));
    }

    /**
     * 验证11位手机号
     * @param string
     * @return
     */
    public static boolean validateMoblie(String string) {
        return string.startsWith("1")&&string.trim().length() == 11&&isNumeric(string);
    }

    /**
     * 验证不超过11位的数字手机号
     * @param string
     * @return
     */
    public static boolean validateMoblieFor13(String string) {
        // 1 to 11 digits with no leading-digit rule; the length check rejects the empty string.
        return string.trim().length() > 0&&string.trim().length() <= 11&&isNumeric(string);
    }


    /**
     * 验证手机号输入长度不超过11位
     * @param string
     * @return
     */
    public static boolean validateMoblieFor(String string) {
        // Checks length only, so letters pass; for example, abc returns true.
        return string.trim().length() > 0&&string.trim().length() <= 11;
    }



    public static boolean isNumeric(String str){
        // The star lets the empty string match, so isNumeric("") is true. matches requires the
        // whole string to be digits, so " 123" fails.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            Log.i("aaaa","tttttt5");
            return false;
        }
        Log.i("aaaa","tttttt3");
        return true;
    }


    /**
     * 验证是不是5位字母和数字
     * @param string
     * @return
     */
    public static boolean validateCarNo(String string) {
        // Anchored, so the text must be exactly five ASCII letters or digits, with no spaces.
        return Pattern.compile("^[a-z0-9A-Z]{5}$").matcher(string).matches();
    }

    /**
     * 验证是不是6位字母和数字
     * @param string
     * @return
     */
    public static boolean validateCarNo6(String string) {
        return Pattern.compile("^[a-z0-9A-Z]{6}$").matcher(string).matches();
    }


    /**
     * 验证邮箱格式
     * @param string
     * @return
     */
    public static boolean emailFormat(String string) {
        boolean tag = true;
        final String pattern1 = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        final Pattern pattern = Pattern.compile(pattern1);
        final Matcher mat = pattern.matcher(string);
        if (!mat.find()) {
            tag = false;
        }
        return  tag;
    }

}
