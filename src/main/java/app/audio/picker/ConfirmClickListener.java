/*
 * Confirms the chosen audio. With a path selected, it opens a progress dialog, stops the shared
 * player and asks the activity to cut the audio. With none selected, it only shows a toast.
 */
package app.audio.picker;

import android.view.View;
import android.widget.Toast;

import app.ads.AdHelper;

import com.ValvoTix.music.audio_activity_tab;

public class ConfirmClickListener implements View.OnClickListener {
    public final audio_activity_tab activity;

    public ConfirmClickListener(audio_activity_tab audio_activity_tab) {
        this.activity = audio_activity_tab;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectedPath != null) {
            // Stored on the activity, where SaveAudioThread dismisses it when the save ends.
            activity.progressDialog = AdHelper.createProgressDialog(activity.context);
            // The player is static, so nulling it here is seen by every user, including the row
            // icons in AudioSelectFragment.
            if (audio_activity_tab.mediaPlayer != null) {
                audio_activity_tab.mediaPlayer.pause();
                audio_activity_tab.mediaPlayer.release();
                audio_activity_tab.mediaPlayer = null;
            }
            activity.cutAudio("temp");
        } else {
            Toast.makeText(this.activity.context, "Please Select Audio File", Toast.LENGTH_SHORT).show();
        }
    }
}
