/*
 * Orders File objects by name with String.compareTo, so "img10.jpg" sorts before "img2.jpg"; the
 * constructor argument is ignored.
 */
package app.video.render;

import com.ValvoTix.service.CreateVideoService;

import java.io.File;
import java.util.Comparator;

public class FileNameOrderComparator implements Comparator {
    @Override
    public int compare(Object image1, Object image2){
        return ((File) image1).getName().compareTo(((File) image2).getName());
    }

    public FileNameOrderComparator(CreateVideoService service) {}
}
