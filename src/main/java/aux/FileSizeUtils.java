/*
 * Two static helpers: one sums the lengths of the plain files directly inside a directory, the
 * other formats a byte count with a decimal or binary unit prefix.
 */
package aux;

import java.io.File;
import java.util.Locale;

public class FileSizeUtils {

    /**
     * 获得指定目录下文件的byte
     *
     * @param file {@link File}
     * @return 目录下文件(不含子目录)的byte总和, 不存在时返回 -1L
     */
    public synchronized static long getFolderSize(File file) {
        long count = 0;
        long length;
        // A null or missing path gives -1; an existing path that is not a directory lists as null
        // and gives 0.
        if (file != null && file.exists()) {
            File[] listFiles = file.listFiles();
            length = 0;
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    File temp = listFiles[i];
                    if (temp != null) {
                        // Subdirectories are skipped, not walked, so nested files add nothing.
                        if (!temp.isDirectory()) {
                            length = length + temp.length();
                            count = count + 1;
                        }
                    }
                }
            }
        } else {
            length = -1;
        }
        String summary = "files:" + count + " size:" + length + " byte(s)";
        return length;
    }

    /**
     * 格式化文件的 byte
     *
     * @param bytes byte
     * @param si    if 1000 else 1024
     * @return 格式化文件的 byte
     */
    public static synchronized String readableFileSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // The exponent picks the prefix: 1536 bytes with si false gives exp 1, prefix Ki and 1.5
        // KiB.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

}
