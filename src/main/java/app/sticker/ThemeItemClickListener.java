/*
 * Click handler for a theme row that switches the application to the tapped theme when it differs
 * from the current one. It stops the image creator service, deletes the old theme's directory in
 * the background, clears the created images and applies the new theme. It then shows the loader,
 * and one second later DelayedPreviewRestart resets the preview.
 */
package app.sticker;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;
import com.ValvoTix.MyApplication;
import com.ValvoTix.service.ImageCreatorService;

public class ThemeItemClickListener implements View.OnClickListener{

    public final ThemeAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        if (adapter.themes.get(position) != adapter.application.selectedTheme) {
            MyApplication.themeChanged = true;
            Log.e("reset: ", "111111111111200000000000000022222222222");
            adapter.activity.stopService(new Intent(adapter.activity.getApplicationContext(), ImageCreatorService.class));
            // The old theme name is read before selectedTheme is reassigned two lines below;
            // reversing that order would delete the new theme's files instead.
            adapter.runInBackground(adapter.application.selectedTheme.toString());
            adapter.application.createdImages.clear();
            adapter.application.selectedTheme = adapter.themes.get(position);
            adapter.application.applyTheme(adapter.application.selectedTheme.toString());
            PreviewActivity.loaderView.setVisibility(View.VISIBLE);
            // Handler() binds to the looper of the current thread, here the UI thread that runs
            // onClick, so the reset also runs on that thread.
            new Handler().postDelayed(new DelayedPreviewRestart(this), 1000);
            // Notify the adapter's observers that the data changed
            adapter.notifyDataSetChanged();
        }
    }

    public ThemeItemClickListener(ThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
