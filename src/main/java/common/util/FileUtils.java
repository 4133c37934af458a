/*
 * Small file helpers. unzip streams each zip entry into a file under the target directory through
 * one shared 8 KB buffer, and getPath joins a directory and a name with the platform separator.
 */
package common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /**
     * Unpacks every entry of the zip at zipPath below targetDir, creating the folders it needs.
     */
    public static void unzip(String zipPath, String targetDir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(targetDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Needed because a zip may list a file without a separate entry for its folder.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int count;
                    // zip.read returns -1 at the end of the current entry, not of the archive, so
                    // each file gets only its own bytes.
                    while ((count = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }

    public static String getPath(String directory, String fileName) {
        // Nothing is normalised, so a directory that already ends in a separator yields a doubled
        // one.
        return directory + File.separator + fileName;
    }
}
