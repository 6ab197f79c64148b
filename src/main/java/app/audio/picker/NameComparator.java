/*
 * Orders FileItem objects by name ignoring case, so "alpha" comes before "Beta". The fragment
 * argument is not stored.
 */
package app.audio.picker;

import java.util.Comparator;

import app.model.FileItem;

public class NameComparator implements Comparator {

    public NameComparator(FileSelectFragment fragment) {
    }

    @Override
    public int compare(Object firstObject, Object secondObject) {
        return ((FileItem) firstObject).name.compareToIgnoreCase(((FileItem) secondObject).name);
    }
}
