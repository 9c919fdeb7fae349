/*
 * Stateless helpers that the screens call for feedback, dialogs, connectivity, row content and
 * navigation; each works only on its arguments. Images are fetched through ApplicationController's
 * Volley queue, and the callbacks update the given views when the answer arrives.
 */
package app.util;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.github.ybq.android.spinkit.SpinKitView;
import com.torvitec.user.Utils.ApplicationController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers shared by the screens: toasts, the progress dialog, text and images in rows, spinners
 * and fragment swaps.
 */
public class AppUtils {

    public static void showMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Not cancellable, so back or an outside tap can't close it; it stays until dismissed in
        // code.
        dialog.setCancelable(false);
        return dialog;
    }

    public static void showDialog(Dialog dialog) {
        // The isShowing check makes a repeated call harmless: calling showDialog twice shows the
        // dialog once.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network, hence the null check;
        // reading it needs the ACCESS_NETWORK_STATE permission.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setText(String text, TextView view) {
        view.setText(text);
    }

    /**
     * Shows a server timestamp such as 2026-12-16T23:30:05.123Z as local date and time; text in
     * another form is shown as it came.
     */
    public static void setDate(TextView view, String serverDate) {
        // The trailing Z is matched as a literal, not read as a zone, so the time zone is set to
        // UTC explicitly.
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // The output uses the device's default time zone; 23:30 UTC shows as 04:30 AM of the
            // next day on a device at UTC+5.
            view.setText(new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(server.parse(serverDate)));
        } catch (ParseException | NullPointerException e) {
            view.setText(serverDate);
        }
    }

    public static void loadImage(String url, final ImageView imageView, Context context, final SpinKitView loader) {
        loader.setVisibility(View.VISIBLE);
        // Width and height of 0 mean no maximum, so the bitmap decodes at full size in RGB_565,
        // which uses two bytes per pixel and has no alpha.
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
                loader.setVisibility(View.GONE);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the loader hides, and the ImageView keeps whatever it showed before.
                loader.setVisibility(View.GONE);
            }
        });
        // The context is passed as the request's tag.
        ApplicationController.getInstance().addToRequestQueue(request, context);
    }

    public static void populateSpinner(List<String> names, Spinner spinner, int position, Context context) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(position);
    }

    public static void replaceFragment(FragmentManager manager, int containerId, Fragment fragment, boolean addToBackStack, String tag) {
        // replace removes the fragments already in containerId before adding this one.
        android.app.FragmentTransaction transaction = manager.beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack) {
            // The same tag names the back-stack entry, so back returns to the previous fragment.
            transaction.addToBackStack(tag);
        }
        // commit runs asynchronously, and throws IllegalStateException if called after the
        // activity's state is saved.
        transaction.commit();
    }
}
