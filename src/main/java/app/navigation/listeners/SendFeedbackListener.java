/*
 * Click handler on the about screen that opens an email composer for sending feedback.
 */
package app.navigation.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torvitec.user.Activities.AboutActivity;

public class SendFeedbackListener implements View.OnClickListener {
    public final AboutActivity activity;

    public SendFeedbackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ACTION_SENDTO with a mailto URI limits the offer to apps that handle email. The subject
        // and body are filled in beforehand, and the chooser lets the user pick one of those apps.
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@shop.example"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Suggetion/Feedback");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "test");
        activity.startActivity(Intent.createChooser(emailIntent, "Chooser Title"));

    }
}
