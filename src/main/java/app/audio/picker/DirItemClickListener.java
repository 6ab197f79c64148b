/*
 * Handles a tap on a row of the file browser. A folder is pushed onto the fragment's breadcrumb
 * list, made the current path and opened by reloading the fragment. A file is passed with its row
 * position to the fragment's selection listener.
 */
package app.audio.picker;

import android.view.View;

import app.model.FileItem;

public class DirItemClickListener implements View.OnClickListener {
    public final FileSelectFragment.DirAdapter adapter;
    public final FileItem item;
    public final int position;

    public DirItemClickListener(FileSelectFragment.DirAdapter adapter, FileItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if (item.isDirectory) {
            final MusicEntry sel = new MusicEntry(item.name, item.path);
            adapter.outer.pathItems.add(sel);
            adapter.outer.currentPath = item.path;
            FileSelectFragment.navigateTo(adapter.outer, adapter.outer.currentPath);
        } else if (item.isFile) {
            // Entries that are neither folder nor file do nothing.
            adapter.outer.listener.onFileSelected(item.path, position);
        }
    }
}
