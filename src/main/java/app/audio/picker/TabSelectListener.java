/*
 * Switches the activity's pager to the tapped tab, first pausing, releasing and clearing the
 * shared static player.
 */
package app.audio.picker;

import com.ValvoTix.music.audio_activity_tab;
import com.google.android.material.tabs.TabLayout;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final audio_activity_tab activity;

    public TabSelectListener(audio_activity_tab audio_activity_tab) {
        this.activity = audio_activity_tab;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Nulling the player also makes the selected AudioSelectFragment row show the music icon
        // instead of play on its next bind.
        if (audio_activity_tab.mediaPlayer != null) {
            audio_activity_tab.mediaPlayer.pause();
            audio_activity_tab.mediaPlayer.release();
            audio_activity_tab.mediaPlayer = null;
        }
        this.activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
