/*
 * Extracts zip archives into a target folder, from any InputStream or from a file path. Both
 * methods drop everything up to the first "/" from each entry name, reject any entry whose path
 * resolves outside the target through isInside, create folders as needed and copy contents in
 * 2048-byte chunks. Any IOException, including a rejected entry, logs its message and returns
 * false, leaving files already written in place; otherwise they return true.
 */
package app.ads;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    public static String TAG = "FileZipOperation";

    public static Boolean extractZip(InputStream rawStream, String targetPath) {

        Log.e("sdsajdjsak01", " --> " + targetPath);

        // Closing zis in the finally block also closes rawStream, so the caller's stream is
        // consumed and closed either way.
        ZipInputStream zis = null;

        try {
            String str, newstr;
            zis = new ZipInputStream(rawStream);
            ZipEntry entry;
            int count;

            byte[] buffer = new byte[2048];
            while ((entry = zis.getNextEntry()) != null) {
                str = entry.getName();
                // drop the leading folder from the entry name
                newstr = str.substring(str.indexOf("/") + 1);
                Log.e(TAG, " file name ---> " + newstr);

                File file = new File(targetPath, newstr);
                if (!isInside(new File(targetPath, ""), file))
                    throw new IOException("Invalid entry: " + str);
                Log.e(TAG, " ---> " + file.getAbsolutePath());
                // A directory entry is itself the folder to create; a file entry needs its parent.
                File dir = entry.isDirectory() ? file : file.getParentFile();

                // mkdirs creates every missing level; a failure is thrown as
                // FileNotFoundException, an IOException, so the method returns false.
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Invalid path: " + dir.getAbsolutePath());
                if (entry.isDirectory())
                    continue;
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // read returns -1 at the end of the current entry, not of the archive, so the
                    // next getNextEntry continues with the following entry.
                    while ((count = zis.read(buffer)) != -1)
                        out.write(buffer, 0, count);
                } finally {
                    out.close();
                }
            }
        } catch (IOException ioe) {

            Log.e(TAG, ioe.getMessage());
            return false;
        } finally {
            try {
                if (zis != null)
                    zis.close();
            } catch (IOException ignored) {
            }
        }
        return true;
    }

    // Unzip the file given by zipFile and place the extracted files in the extractTo directory
    public static Boolean unzipFile(String zipFile, String extractTo) {


        Log.e("Sdsahdksaj", " source path -> " + zipFile + " dest path -> " + extractTo);
        // zipFile must contain "/"; otherwise lastIndexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException, which the IOException handler does not catch.
        String strpfileName = zipFile.substring(zipFile.lastIndexOf("/"));

        ZipInputStream zin = null;
        try {
            zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[2048];
            while ((ze = zin.getNextEntry()) != null) {
                String name = ze.getName();
                // drop the leading folder from the entry name
                name = name.substring(name.indexOf("/") + 1);
                File f = new File(extractTo, name);
                if (!isInside(new File(extractTo, ""), f))
                    throw new IOException("Invalid entry: " + ze.getName());

                File dir = ze.isDirectory() ? f : f.getParentFile();


                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Invalid path: " + dir.getAbsolutePath());
                if (ze.isDirectory())
                    continue;
                FileOutputStream out = new FileOutputStream(f);
                try {


                    while ((count = zin.read(buffer)) != -1)
                        out.write(buffer, 0, count);


                } finally {
                    out.close();
                }
            }
        } catch (IOException ioe) {

            Log.e(TAG, ioe.getMessage());
            return false;
        } finally {
            try {
                if (zin != null)
                    zin.close();

            } catch (IOException ignored) {
            }
        }
        return true;
    }

    /**
     * Canonical paths resolve ".." and symbolic links: with base /x, an entry "../y" resolves to
     * /y and fails. The separator-terminated prefix stops a sibling such as /x2 from passing as
     * inside /x.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return path.equals(basePath) || path.startsWith(prefix);
    }
}
