/*
 * Runnable posted after a theme change; when it runs, it asks the preview activity reached through
 * the clicked theme's adapter to reset its preview.
 */
package app.sticker;

public class DelayedPreviewRestart implements Runnable{

    public final ThemeItemClickListener owner;

    public DelayedPreviewRestart(ThemeItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.activity.resetPreview();
    }
}
