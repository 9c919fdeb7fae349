package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torvitec.user.Model.UserModel.User;

/**
 * Keeps the logged-in user between runs, in a preferences file of its own, so that clearing the
 * cart's file after an order does not log the user out.
 */
public class SessionManager {
    public static final String PREFERENCES = "TorviTecSession";
    public static final String KEY_USER = "user";
    public final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static SessionManager getInstance(Context context) {
        return new SessionManager(context);
    }

    /**
     * refreshed is true when a logged-in user's own details are stored again (profile update);
     * either way the user is stored and logged in.
     */
    public void saveUser(User user, boolean refreshed) {
        preferences.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public User getUser() {
        return new Gson().fromJson(preferences.getString(KEY_USER, null), User.class);
    }

    public boolean isLoggedIn() {
        return preferences.contains(KEY_USER);
    }

    public void logout() {
        preferences.edit().clear().apply();
    }
}
