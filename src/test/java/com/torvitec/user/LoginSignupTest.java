package com.torvitec.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.torvitec.user.Activities.AdminActivity;
import com.torvitec.user.Activities.RegistrationActivity;
import com.torvitec.user.Model.UserModel.User;

import org.junit.Test;

import app.session.SessionManager;

public class LoginSignupTest extends ShopTestBase {

    /**
     * Idling the looper after setup lets work posted during start run before fields are typed. The
     * content root is returned so findViewById reaches the fields of both forms.
     */
    public View loginScreen() {
        RegistrationActivity activity = start(RegistrationActivity.class);
        shadowOf(getMainLooper()).idle();
        return activity.findViewById(android.R.id.content);
    }

    /**
     * The toast is read right after the click, without waiting. It therefore shows only a
     * form-check toast; for server answers the caller awaits the toast instead.
     */
    public String login(View screen, String mobile, String password) {
        type(screen, R.id.edtemail, mobile);
        type(screen, R.id.edtpassword, password);
        click(screen, R.id.loginButton);
        return toast();
    }

    /**
     * The one-slot array lets the lambda keep the intent from the poll that succeeded; nextStarted
     * removes intents, so a second call would miss it.
     */
    public String awaitStarted() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void loginStoresTheShopperAndOpensHome() {
        // signUp always uses the password "secret1", which is why login uses it here.
        User user = signUp(newMobile(), "Lena");
        View screen = loginScreen();
        login(screen, user.getMobile(), "secret1");
        assertEquals(MainActivity.class.getName(), awaitStarted());
        assertEquals("Lena", SessionManager.getInstance(app()).getUser().getFull_name());
        assertEquals(user.getToken(), SessionManager.getInstance(app()).getUser().getToken());
    }

    @Test
    public void loginRefusesAdminsAndWrongPasswords() {
        View screen = loginScreen();
        User admin = signUp(newAdminMobile(), "Boss");
        login(screen, admin.getMobile(), "secret1");
        // This refusal depends on the server's answer, so it is awaited rather than taken from
        // login's return.
        await(() -> "you are not allowed to login here".equals(toast()));

        login(screen, admin.getMobile(), "wrong-password");
        await(() -> "Invalid mobile number or password".equals(toast()));
        assertFalse(SessionManager.getInstance(app()).isLoggedIn());
    }

    @Test
    public void loginFormChecks() {
        View screen = loginScreen();
        // Checks run in this order: empty fields, then a number under 3 characters ("12"), then a
        // password of 5 characters ("12345"), which is refused because more than 5 are needed.
        assertEquals("Please fill all required fields", login(screen, "", ""));
        assertEquals("Username must be 3 characters", login(screen, "12", "secret1"));
        assertEquals("Password Should be greater then 5 characters", login(screen, "0300", "12345"));
        // Clearing the active network stays in force for the rest of this test, so this case has
        // to come last.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("No Internet Connection Available", login(screen, "0300", "secret1"));
    }

    /**
     * The sign-up form is reached from the login screen. Idling lets the switch finish before
     * typing.
     */
    public View signupScreen() {
        View screen = loginScreen();
        click(screen, R.id.dosignup);
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    public String signup(View screen, String name, String mobile, String password, String confirm) {
        type(screen, R.id.username, name);
        type(screen, R.id.contactNumber, mobile);
        // A fixed address lets the sign-up test check that it reached the stored session.
        type(screen, R.id.adress, "2 High Street");
        type(screen, R.id.password, password);
        type(screen, R.id.confirmPassword, confirm);
        click(screen, R.id.createAcccount);
        return toast();
    }

    @Test
    public void signupStoresTheUserAndOpensHomeOrAdmin() {
        // A 03 number is not an admin and leads to home. The 09 number below is an admin and leads
        // to AdminActivity.
        signup(signupScreen(), "Omar", newMobile(), "secret1", "secret1");
        assertEquals(MainActivity.class.getName(), awaitStarted());
        assertEquals("2 High Street", SessionManager.getInstance(app()).getUser().getAddress());

        signup(signupScreen(), "Chief", newAdminMobile(), "secret1", "secret1");
        assertEquals(AdminActivity.class.getName(), awaitStarted());
    }

    @Test
    public void signupFormChecksAndServerRefusal() {
        View screen = signupScreen();
        assertEquals("All Fields are required", signup(screen, "", "03000000000", "secret1", "secret1"));
        assertEquals("Username must be 3 characters", signup(screen, "Al", "03000000000", "secret1", "secret1"));
        // This number has 10 digits and is refused, while the 11-digit numbers around it pass the
        // number check.
        assertEquals("Enter Valid Number", signup(screen, "Ali", "0300000000", "secret1", "secret1"));
        assertEquals("Password Should be greater then 5 characters", signup(screen, "Ali", "03000000000", "12345", "12345"));
        assertEquals("Password doesn't match", signup(screen, "Ali", "03000000000", "secret1", "secret2"));

        String taken = newMobile();
        signUp(taken, "First");
        signup(screen, "Second", taken, "secret1", "secret1");
        await(() -> "Mobile number already registered".equals(toast()));
        // After the refusal nothing is stored in the session.
        assertFalse(SessionManager.getInstance(app()).isLoggedIn());
    }
}
