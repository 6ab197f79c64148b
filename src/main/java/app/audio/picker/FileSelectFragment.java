/*
 * Shows a browsable list of folders and .mp3/.wav files under shared storage, with a horizontal
 * breadcrumb of the current path above it. loadDirectory does all the work: it rebuilds the files
 * list from disk through createFileItem, sorts it by name, and sets new adapters on both
 * RecyclerViews. DirItemClickListener and FolderClickListener update currentPath and call it again
 * through navigateTo. Chosen audio files leave through the listener. onCreateView must run first,
 * because it creates the lists and looks up the views that loadDirectory fills.
 */
package app.audio.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import app.model.FileItem;
import com.bumptech.glide.Glide;
import picshow.moviemaker.photoslideshowmaker.R;

@SuppressLint("ValidFragment")
public class FileSelectFragment extends Fragment {

    /**
     * Directory most recently opened by the click listeners; onCreateView starts it at the shared
     * storage root.
     */
    public String currentPath;

    /**
     * Rows of the main list. The same instance is handed to each new DirAdapter, and loadDirectory
     * clears and refills it in place.
     */
    public ArrayList<FileItem> files;
    /**
     * Breadcrumb entries, one per path segment, rebuilt from the path on every loadDirectory.
     */
    public ArrayList<MusicEntry> pathItems;

    public Context context;

    /**
     * Receives the path and row position of a tapped audio file. It stays null after the
     * no-argument constructor until it is assigned.
     */
    public OnFileSelectedListener listener;

    public RecyclerView fileList;
    public RecyclerView pathList;
    public TextView emptyView;

    /**
     * Stores the listener that DirItemClickListener calls for files.
     */
    @SuppressLint("ValidFragment")
    public FileSelectFragment(OnFileSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * For the framework, which recreates the fragment after a restart; the activity then sets the
     * listener.
     */
    public FileSelectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The lists are created before loadDirectory runs, because it clears files and pathItems
        // and writes into the views looked up here.
        View rootView = inflater.inflate(R.layout.fragment_fileselectaudio, container, false);

        context = getActivity();
        files = new ArrayList<>();
        ArrayList<FileItem> audioFiles = new ArrayList<>();
        pathItems = new ArrayList<>();

        fileList = rootView.findViewById(R.id.mlist);
        pathList = rootView.findViewById(R.id.ll_listview_top);
        emptyView = rootView.findViewById(R.id.tv_no_data);
        emptyView.setVisibility(View.GONE);

        // The browser opens at this fixed path instead of restoring an earlier one.
        currentPath = "/storage/emulated/0/";
        loadDirectory(currentPath);

        return rootView;
    }

    /**
     * Builds a FileItem for a folder, or for a file whose extension is .mp3 or .wav. It returns
     * null for any other file, and loadDirectory uses that null as its filter. The date is the
     * modification time formatted as day, full month name and year, then parsed back, so the Date
     * keeps only the day. The size is the file's length or, for a folder, the summed lengths of
     * its direct child files only.
     */
    public FileItem createFileItem(File itemFile) {
        FileItem item = null;

        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy");
        long rawDate = itemFile.lastModified();
        String name = itemFile.getName();
        String path = itemFile.getPath();
        String sDate = format.format(rawDate);
        Date date = null;
        try {
            date = format.parse(sDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        boolean isFile = itemFile.isFile();
        boolean isDir = itemFile.isDirectory();
        boolean hidden = itemFile.isHidden();

        long sum = 0;
        try {
            // For an unreadable folder listFiles returns null and the loop throws before adding
            // anything, so the catch leaves the size at 0.
            if (itemFile.isDirectory()) {

                for (File f : itemFile.listFiles()) {
                    if (f.isFile())
                        sum += f.length();
                }
            } else if (itemFile.isFile()) {
                sum += itemFile.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String ext = null;
        if (isFile) {
            try {
                // The text from the last dot is taken and matched ignoring case, so "a.MP3" is
                // listed. With no dot, substring(-1) throws and the whole path fails to match.
                ext = path.substring(path.lastIndexOf("."));
            } catch (Exception e) {
                ext =  path;
            }
            boolean isAudio = false;
            // For example "track.wav.bak" yields ".bak" and is left out, while "song.Wav" yields
            // ".wav" and is listed.
            switch (ext.toLowerCase()) {
                case ".mp3":
                case ".wav":
                    isAudio = true;
                    break;
            }

            if (isAudio) {
                item = new FileItem(name, path, sDate, isFile, isDir, false,  sum, date, hidden);
            }
        } else {

            // Anything that is not a regular file, including every folder, becomes an item
            // whatever its name.
            item = new FileItem(name, path, sDate, isFile, isDir, false,  sum, date, hidden);
        }

        return item;
    }

    /**
     * Refills files from dir, shows or hides the empty text, rebinds the main list and rebuilds
     * the breadcrumb. If dir is itself a file, the result is at most that one item. Otherwise each
     * non-hidden child that passes createFileItem is listed. createFileItem runs twice per
     * accepted entry: once for the null test and once for the stored item.
     */
    public final void loadDirectory(String dir) {
        files.clear();

        ArrayList<FileItem> loadedFiles = new ArrayList<>();

        // For a missing or unreadable folder, listFiles returns null and contents.length throws.
        // The catch leaves the list empty, so the empty text is shown.
        try {
            File folder = new File(dir);
            if (folder.isFile()) {
                if (createFileItem(folder) != null)
                    loadedFiles.add(createFileItem(folder));
            } else {
                File[] contents = folder.listFiles();

                for (int i = 0; i < contents.length; i++) {
                    if (!contents[i].isHidden())
                        if (createFileItem(contents[i]) != null)
                            loadedFiles.add(createFileItem(contents[i]));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        files.addAll(loadedFiles);
        // Folders and files are sorted together by name ignoring case, so folders are not grouped
        // first.
        Collections.sort(files, new NameComparator(this));

        // Any exception in the view and breadcrumb work is caught and dropped without logging.
        try {
            if (files.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            fileList.setLayoutManager(new LinearLayoutManager(context));
            // A new adapter over the same files list is set on each load instead of notifying the
            // old one.
            fileList.setAdapter(new DirAdapter(context, files));

            dir.replace("/storage/emulated/0", "root");
            File folder = new File(dir);
            // File drops the trailing slash and the storage prefix becomes the label root. So
            // "/storage/emulated/0/" gives exactly "root", and "/storage/emulated/0/Music/Pop"
            // gives "root/Music/Pop".
            String currentPath = folder.getAbsolutePath().replace("/storage/emulated/0", "root");

            String[] farr = currentPath.split("/");
            pathItems.clear();
            // At the storage root itself a single crumb titled root is made.
            if (currentPath.equalsIgnoreCase("root")) {
                MusicEntry sel = new MusicEntry("root", folder.getAbsolutePath());
                pathItems.add(sel);
            } else {
                // Empty segments are skipped and show grows one segment at a time: "root/Music"
                // gives "/root", then "/root/Music". Because show starts with a slash, every
                // segment, including root, gets a crumb. Each crumb's path swaps the first "root"
                // for the storage prefix, such as "//storage/emulated/0//Music", and File
                // collapses the doubled slashes when the path is loaded again.
                String show = "";
                for (int i = 0; i < farr.length; i++) {
                    if (farr[i].equalsIgnoreCase("")) {
                        continue;
                    }
                    show = show + "/" + farr[i];
                    if (!show.equalsIgnoreCase("root")) {
                        MusicEntry sel = new MusicEntry(farr[i], show.replaceFirst("root", "/storage/emulated/0/"));
                        pathItems.add(sel);
                        Log.e("name", farr[i] + "");
                        Log.e("path", show.replaceFirst("root", "/storage/emulated/0/") + "");
                    }
                }
            }


            Log.d("===>>>>>", pathItems + "");
            // A horizontal layout makes the crumbs read left to right.
            pathList.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
            pathList.setAdapter(new FolderAdapter(context, pathItems));


        } catch (Exception e) {

        }
    }

    /**
     * Binds each FileItem to a row showing its name and a folder or play icon, and attaches a
     * DirItemClickListener that carries the item and its position.
     */
    public class DirAdapter extends RecyclerView.Adapter {

        // enclosing fragment, reached by the item click listeners
        final FileSelectFragment outer = FileSelectFragment.this;

        public Context context;
        public ArrayList<FileItem> items;

        public class DirViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public ImageView thumb;
            public RelativeLayout container;


            public DirViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.txt_name_folderr);
                thumb = itemView.findViewById(R.id.img_folderr);

                container = itemView.findViewById(R.id.rl_main_folder);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dir_listview_content, parent, false);
            DirViewHolder viewHolder = new DirViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
            DirViewHolder viewHolder = (DirViewHolder) holder;
            final FileItem fileitem = items.get(position1);

            viewHolder.nameText.setText(fileitem.name);

            try {

                // If neither isFolder nor isAudio holds, no image is loaded, so a recycled row
                // keeps its previous one.
                if (fileitem.isFolder()) {

                    try {
                        Glide.with(context).load(R.drawable.floder).into(viewHolder.thumb);
                    } catch (Exception e) {
                    }

                } else if (fileitem.isAudio()) {
                    Glide.with(context).load(R.drawable.ic_sb_play_circle).into(viewHolder.thumb);
                }


            } catch (final Exception e) {
            }


            // A new listener is made on every bind, so its position matches the row now shown.
            viewHolder.container.setOnClickListener(new DirItemClickListener(this, fileitem, position1));

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public DirAdapter(Context context, ArrayList<FileItem> items) {
            this.items = items;
            this.context = context;
        }
    }

    /**
     * Binds breadcrumb entries as tappable text. Its list is the fragment's pathItems, which
     * loadDirectory clears and refills before setting a new FolderAdapter.
     */
    public class FolderAdapter extends RecyclerView.Adapter {

        // enclosing fragment, reached by the path click listeners
        final FileSelectFragment outer = FileSelectFragment.this;

        public ArrayList<MusicEntry> pathItems;

        public class FolderViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;


            public FolderViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_top);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_adapter, parent, false);
            FolderAdapter.FolderViewHolder viewHolder = new FolderAdapter.FolderViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
            FolderViewHolder viewHolder = (FolderViewHolder) holder;

            viewHolder.nameText.setText(pathItems.get(position1).title);

            // Tapping a crumb reloads the fragment at that crumb's stored path.
            viewHolder.nameText.setOnClickListener(new FolderClickListener(this, position1));

        }


        @Override
        public int getItemCount() {
            return pathItems.size();
        }

        public FolderAdapter(Context context, ArrayList<MusicEntry> pathItems) {
            this.pathItems = pathItems;
        }
    }

    /**
     * Static entry point the click listeners use to reload the given fragment at dir.
     */
    public static void navigateTo(FileSelectFragment fragment, String dir) {
        fragment.loadDirectory(dir);
    }

    /**
     * The position passed is the row index in the sorted files list, and that index counts folders
     * too.
     */
    public interface OnFileSelectedListener {
        void onFileSelected(String filename, int position);
    }
}
