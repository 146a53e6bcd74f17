package com.zenvolin.account;

import android.app.Activity;
import android.widget.EditText;

import com.zenvolin.R;
import com.zenvolin.activity.VerificationCodeActivity;
import com.zenvolin.testing.ServerTestCase;

/**
 * Acting on the account screens as a user: typing, tapping, entering the OTP.
 */
abstract class AccountTestCase extends ServerTestCase {

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Types a six-digit code into the six boxes and continues.
     */
    static void enterOtp(VerificationCodeActivity screen, String otp) {
        int[] boxes = {R.id.et_first_digit_password, R.id.et_second_digit_password, R.id.et_third_digit_password,
                R.id.et_fourth_digit_password, R.id.et_five_digit_password, R.id.et_six_digit_password};
        for (int i = 0; i < boxes.length; i++) {
            type(screen, boxes[i], otp.substring(i, i + 1));
        }
        click(screen, R.id.btn_continue);
    }
}
