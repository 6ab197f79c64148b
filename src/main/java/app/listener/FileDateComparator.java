/*
 * Raw Comparator over File objects by last-modified time; any argument that is not a File throws
 * ClassCastException.
 */
package app.listener;

import com.ValvoTix.Activity.CreationActivity;

import java.io.File;
import java.util.Comparator;

public class FileDateComparator implements Comparator {

    public FileDateComparator(CreationActivity activity) {
    }

    // Newest files first
    @Override
    public int compare(Object obj1, Object obj2) {
        // Swapping the arguments reverses the order: a file modified at 2000 ms sorts before one
        // at 1000 ms.
        return Long.compare(((File) obj2).lastModified(), ((File) obj1).lastModified());
    }
}
