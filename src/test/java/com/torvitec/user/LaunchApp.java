package com.torvitec.user;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not a test: surefire runs it only when named, see the README). It plays the host's
 * part: starts the backend stand-in, launches the manifest's launcher activity as a launcher
 * would, starts each screen that the app asks for, then prints the texts that the last screen
 * shows and saves a PNG of it. With -Dlaunch.signup=name,mobile,password,address it first signs
 * that user up through the sign-up screen, then starts the app again.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends ShopTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + backend.url());
        Activity screen = launch();
        String signup = System.getProperty("launch.signup");
        if (signup != null) {
            String[] fields = signup.split(",");
            View form = screen.findViewById(android.R.id.content);
            click(form, R.id.dosignup);
            shadowOf(getMainLooper()).idle();
            type(form, R.id.username, fields[0]);
            type(form, R.id.contactNumber, fields[1]);
            type(form, R.id.password, fields[2]);
            type(form, R.id.confirmPassword, fields[2]);
            type(form, R.id.adress, fields[3]);
            click(form, R.id.createAcccount);
            follow(screen);
            screen = launch();
        }
        show(screen);
    }

    public Activity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return follow(open(intent));
    }

    public Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Starts each screen that the app asks for, until none is asked for within three seconds. */
    public Activity follow(Activity screen) throws Exception {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Intent next = nextStarted();
            if (next != null) {
                screen = open(next);
                end = System.currentTimeMillis() + 3000;
            }
            Thread.sleep(20);
        }
        return screen;
    }

    public void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        printTexts(root);
        File file = new File("target/screens", screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }

    public void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && view.getWidth() > 0) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
