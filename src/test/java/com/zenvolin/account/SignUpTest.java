/*
 * Walks the full sign-up path, ending on home: phone and details, an OTP taken from the server
 * log, the profile, the policy, then three interests. It then signs in through the API to confirm
 * what the server stored. A second test checks three refusals, each leaving its screen in place: a
 * taken user name, a wrong OTP and fewer than three interests. A third checks that scrolling the
 * interests grid to its end appends the server's second page.
 */
package com.zenvolin.account;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvolin.R;
import com.zenvolin.activity.CategoriesActivity;
import com.zenvolin.activity.HomeActivity;
import com.zenvolin.activity.LoginSignupActivity;
import com.zenvolin.activity.MyProfileActivity;
import com.zenvolin.activity.PrivacyPolicyAcceptanceActivity;
import com.zenvolin.activity.VerificationCodeActivity;
import com.zenvolin.model.SocialSingInModel;
import com.zenvolin.network.apicall.GetCategoriesApiCall;
import com.zenvolin.network.apicall.SignInApiCall;
import com.zenvolin.util.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign up with a phone number and OTP, complete the profile, accept the policy, pick interests.
 */
public class SignUpTest extends AccountTestCase {

    private static final String PHONE = "9000000001";

    @Test
    public void signUpWithOtpProfileAndInterestsReachesHome() {
        LoginSignupActivity signUp = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        type(signUp, R.id.et_phone_number, PHONE);
        type(signUp, R.id.et_name, "Asha Rao");
        type(signUp, R.id.et_user_name, "asha");
        type(signUp, R.id.et_title, "Painter");
        type(signUp, R.id.et_password, "secret1");
        click(signUp, R.id.btn_sign_up);

        Intent otpScreen = nextScreen(signUp, VerificationCodeActivity.class);
        // The OTP screen must receive the typed number as its phone extra.
        assertEquals(PHONE, otpScreen.getStringExtra("phone"));
        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class, otpScreen).setup().get();
        // The code is read from the server log, so the six digits are the ones the server issued
        // for this number.
        enterOtp(verify, otpFromServerLog(PHONE));

        Intent profileScreen = nextScreen(verify, MyProfileActivity.class);
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, profileScreen).setup().get();
        // The profile screen is prefilled from the sign-up form, so saving without changes keeps
        // the name.
        assertEquals("Asha Rao", text(profile, R.id.et_name));
        click(profile, R.id.btn_save);

        Intent policyScreen = nextScreen(profile, PrivacyPolicyAcceptanceActivity.class);
        PrivacyPolicyAcceptanceActivity policy = Robolectric.buildActivity(PrivacyPolicyAcceptanceActivity.class, policyScreen).setup().get();
        click(policy, R.id.btn_accept);

        Intent interestsScreen = nextScreen(policy, CategoriesActivity.class);
        CategoriesActivity interests = Robolectric.buildActivity(CategoriesActivity.class, interestsScreen).setup().get();
        RecyclerView grid = interests.findViewById(R.id.category_recycler_view);
        // Three rows must be laid out before tapping, as three is the least the continue button
        // accepts.
        await("the categories", () -> grid.getChildCount() >= 3);
        for (int i = 0; i < 3; i++) {
            grid.getChildAt(i).performClick();
            // The grid rebinds on its next frame.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        click(interests, R.id.btn_continue);
        nextScreen(interests, HomeActivity.class);

        assertEquals("0", SharedPreference.getStringPreference(context, "signupRequired"));
        SignInApiCall signIn = new SignInApiCall(context, PHONE, "secret1", "", "2", ISD_CODE);
        assertNull(run(signIn));
        SocialSingInModel user = signIn.getValues();
        assertEquals("asha", user.getUserName());
        assertEquals("Painter", user.getTitle());
        // The category flag reads "0" once the server has recorded the interests chosen above.
        assertEquals("0", user.getCategorySelectionRequire());
    }

    @Test
    public void takenUserNameWrongOtpAndTooFewInterestsAreRefused() {
        // This account is expected to hold the user name tried next, so the first attempt is
        // refused.
        signUp("9000000002", "Asha Other", "secret2");
        LoginSignupActivity signUp = Robolectric.buildActivity(LoginSignupActivity.class).setup().get();
        type(signUp, R.id.et_phone_number, PHONE);
        type(signUp, R.id.et_name, "Asha Rao");
        type(signUp, R.id.et_user_name, "asha_other");
        type(signUp, R.id.et_password, "secret1");
        click(signUp, R.id.btn_sign_up);
        assertEquals(signUp.getString(R.string.str_user_name_taken), alertMessage());
        alert().dismiss();
        // peek leaves the queue as it is, and null shows that the refusal started no screen.
        assertNull(shadowOf(signUp).peekNextStartedActivity());

        type(signUp, R.id.et_user_name, "asha");
        click(signUp, R.id.btn_sign_up);
        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class,
                nextScreen(signUp, VerificationCodeActivity.class)).setup().get();
        String otp = otpFromServerLog(PHONE);
        // Replaces only the first digit with a different one, 9 becoming 1 and any other digit
        // becoming 9, so the code keeps six digits but can never match: "123456" becomes "923456",
        // and "987654" becomes "187654".
        enterOtp(verify, (otp.startsWith("9") ? "1" : "9") + otp.substring(1));
        assertEquals("The verification code is not correct", alertMessage());
        alert().dismiss();
        assertNull(shadowOf(verify).peekNextStartedActivity());

        // A separate signed-in user opens the interests screen directly, testing the minimum
        // without going through the OTP path.
        signedInUser("9000000003", "Bina");
        CategoriesActivity interests = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView grid = interests.findViewById(R.id.category_recycler_view);
        await("the categories", () -> grid.getChildCount() >= 2);
        grid.getChildAt(0).performClick();
        // The same idle as in the first test, so the grid rebinds after the first tap before the
        // second row is tapped.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        grid.getChildAt(1).performClick();
        click(interests, R.id.btn_continue);
        assertEquals("Please select at least 3 categories !", alertMessage());
        // The refusal must leave the user on the interests screen.
        assertNull(shadowOf(interests).peekNextStartedActivity());
    }

    @Test
    public void interestsGridLoadsTheNextPageOnScroll() {
        String userId = signedInUser("9000000014", "Chitra");
        // Fetches the second page straight from the server; its size sets the total that the grid
        // must reach.
        GetCategoriesApiCall secondPage = new GetCategoriesApiCall(context, userId, "20", "",
                context.getString(R.string.category), "");
        assertNull(run(secondPage));
        CategoriesActivity interests = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView grid = interests.findViewById(R.id.category_recycler_view);
        // The first page must hold exactly 20 items, so that any growth past 20 can only come from
        // the scroll.
        await("the first page", () -> grid.getAdapter().getItemCount() == 20);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // Scrolling far past the end brings the last row into view, which starts loading the next
        // page.
        grid.scrollBy(0, 100000);
        await("the second page", () -> grid.getAdapter().getItemCount() > 20);
        // Lets any further loads settle so the count is final before it is compared.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A second page of 5 items gives 25; a third load would push the count past that and fail.
        assertEquals(20 + secondPage.getValue().size(), grid.getAdapter().getItemCount());
    }
}
