/*
 * Closes the picker by clearing the application's musicPickerOpen flag and then finishing the
 * activity.
 */
package app.audio.picker;

import android.view.View;

import com.ValvoTix.music.audio_activity_tab;

public class CloseClickListener implements View.OnClickListener {
    public final audio_activity_tab activity;

    public CloseClickListener(audio_activity_tab audio_activity_tab) {
        this.activity = audio_activity_tab;
    }

    @Override
    public void onClick(View view) {
        this.activity.application.musicPickerOpen=false;
        this.activity.finish();
    }
}
