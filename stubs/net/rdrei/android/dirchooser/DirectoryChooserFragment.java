// Stand-in for net.rdrei.android.dirchooser.DirectoryChooserFragment (Android-DirectoryChooser).
package net.rdrei.android.dirchooser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the folders in the initial directory of its "CONFIG" argument and tells the activity,
 * which implements OnFragmentInteractionListener, the one that is picked, or that the choice
 * was cancelled.
 */
public class DirectoryChooserFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DirectoryChooserConfig config = getArguments().getParcelable("CONFIG");
        File directory = new File(config.initialDirectory);
        List<String> names = new ArrayList<>();
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    names.add(file.getName());
                }
            }
        }
        Collections.sort(names);
        OnFragmentInteractionListener listener = (OnFragmentInteractionListener) getActivity();
        // Offers only the folders one level down and picks one on a single tap, unlike the
        // library, which lets the user move into folders, go up and create a new folder before
        // confirming.
        return new AlertDialog.Builder(getActivity())
                .setTitle(directory.getAbsolutePath())
                .setItems(names.toArray(new String[0]),
                        (dialog, which) -> listener.onSelectDirectory(new File(directory, names.get(which)).getAbsolutePath()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCancelChooser())
                .create();
    }

    public interface OnFragmentInteractionListener {
        void onSelectDirectory(String path);

        void onCancelChooser();
    }
}
