/*
 * Turns raw model values into display text such as amounts, ratings, dates and labels; most
 * methods build the text directly, while age, dates, durations and payment modes go through Utils
 * and NinjaConstant.
 */
package com.zenvolin.util;

import com.zenvolin.ninja.utils.NinjaConstant;

import java.util.Locale;

public class StringUtil {

    /**
     * Only null, an empty string and the literal text "null" return false; whitespace such as " "
     * returns true.
     */
    public static boolean isNotNull(String str) {

        if (str == null)

            return false;

        if (str.equals("null"))

            return false;

        if (str.isEmpty())

            return false;

        return true;
    }

    public static String walletMoney(String money) {

        // A null amount shows as "0"; any other value goes through removeDecimal.
        if (money != null)

            return "" + removeDecimal(money);

        return "0";
    }

    public static String removeDecimal(String floatingNumber) {

        try {

            String result;

            // Trailing zeros are stripped only when a dot exists, so "100" stays whole while
            // "12.500" becomes "12.5" and "12.00" becomes "12".
            if (floatingNumber.indexOf(".") >= 0)

                result = floatingNumber.replaceAll("0*$", "").replaceAll("\\.$", "");

            else

                result = floatingNumber;

            return result;

        } catch (Exception e) {

            e.printStackTrace();

            // A null input throws on indexOf and ends here, so null is returned.
            return floatingNumber;
        }
    }

    public static String setOrderId(String orderIdText) {

        String builder = "Order Id-" + orderIdText;

        return builder;
    }

    public static String setServiceRate(float totalRate, String units) {

        // Uses the default locale, so the decimal separator may be a comma; 12.5 with "hr" gives
        // "Rs 12.50 (hr)" in an English locale.
        String builder = "Rs " + String.format(Locale.getDefault(), "%.2f", totalRate) + " (" + units + ")";

        return builder;
    }

    public static String setExperience(String years, String months) {

        String text = years + " Year, " + months + " Month";

        return text;
    }

    public static String setAddressName(String fullName, String isDefault) {

        String text;

        if (isDefault != null && isDefault.equals("1")) {

            text = fullName + " (Default)";
        }
        else

            text = fullName;

        return text;
    }

    public static String setDOBGender(String dateOfBirth, String gender) {

        String builder = Utils.getAge(dateOfBirth) + "yr, " + gender;

        return builder;
    }

    public static String setAmount(float amount) {

        String builder = "Amount : " + String.format(Locale.getDefault(), "%.2f", amount) + "/-";

        return builder;
    }

    public static String setWalletBalance(float walletBalance) {

        // The float is concatenated as is, with no two-place format, so 5 shows as "Wallet Balance
        // : 5.0/-".
        String builder = "Wallet Balance : " + walletBalance + "/-";

        return builder;
    }

    public static String setRSAmount(float amount) {

        String builder = "Rs " + String.format(Locale.getDefault(), "%.2f", amount) + "/-";

        return builder;
    }

    public static String setAmountValue(float amount) {

        String builder =  String.format(Locale.getDefault(), "%.2f", amount) + "/-";

        return builder;
    }

    public static String isServiceFixed(String isFixed) {

        if (isFixed != null) {

            // The match ignores case but keeps the caller's spelling, so "fixed" gives "fixed
            // Charge"; any other non-null value gives "1st Hour Charge".
            return isFixed.equalsIgnoreCase("Fixed") ? isFixed + " Charge" : "1st Hour Charge";
        }
        else
        return "";

    }

    public static String setRating(double rating) {

        try {

            double numberToRound = rating;

            int decimalplaces = 1;

            // Rounds to one decimal place in the default locale, so 3.46 gives "3.5".
            String ratingValue = String.format("%." + decimalplaces + "f", numberToRound);

            return ratingValue;
        }
        catch (Exception e) {

            e.printStackTrace();

            return "";
        }
    }

    public static String setStartEndDateTime(String startDateTime, String endDateTime) {

        // The date and start time come from startDateTime and only the end time from endDateTime,
        // so the end date is not shown.
        String builder = Utils.getDateFormatted(startDateTime, "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy") + ",  "
                             + Utils.getDateFormatted(startDateTime, "yyyy-MM-dd HH:mm:ss", "hh:mm aa") + " - "
                             + Utils.getDateFormatted(endDateTime, "yyyy-MM-dd HH:mm:ss", "hh:mm aa");

        return builder;
    }

    public static String setTimeDuration(String serviceStartTime, String serviceEndTime) {

        String builder = Utils.getTimeDuration(serviceStartTime, serviceEndTime, "yyyy-MM-dd HH:mm:ss");

        return builder;
    }

    public static String setPaymentMode(String modeID) {

        // The "" prefix turns the lookup result into text, so a null result shows as "null".
        return "" + NinjaConstant.PaymentMode.getModeById(modeID, 2);
    }
}
