/*
 * Handles a tap on a breadcrumb. It makes the crumb's stored path the fragment's current path and
 * reloads the browser there, which also rebuilds the breadcrumb from that path.
 */
package app.audio.picker;

import android.view.View;

public class FolderClickListener implements View.OnClickListener {
    public final FileSelectFragment.FolderAdapter adapter;
    public final int position;

    public FolderClickListener(FileSelectFragment.FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.outer.currentPath = adapter.pathItems.get(position).path;
        FileSelectFragment.navigateTo(adapter.outer, adapter.outer.currentPath);
    }
}
