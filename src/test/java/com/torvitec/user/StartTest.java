/*
 * Starts the splash screen with no session, then with a stored shopper, then with a stored admin,
 * and checks which activity it starts next each time.
 */
package com.torvitec.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.torvitec.user.Activities.AdminActivity;
import com.torvitec.user.Activities.RegistrationActivity;
import com.torvitec.user.Activities.SplashActivity;

import org.junit.Test;

import app.session.SessionManager;

public class StartTest extends ShopTestBase {

    public String routeAfterSplash() {
        start(SplashActivity.class);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void splashRoutesByTheStoredSession() {
        // This case must run first, while nothing is stored in the session.
        assertEquals(RegistrationActivity.class.getName(), routeAfterSplash());

        loggedInUser("Ann");
        assertEquals(MainActivity.class.getName(), routeAfterSplash());

        SessionManager.getInstance(app()).saveUser(signUp(newAdminMobile(), "Boss"), false);
        assertEquals(AdminActivity.class.getName(), routeAfterSplash());
    }
}
