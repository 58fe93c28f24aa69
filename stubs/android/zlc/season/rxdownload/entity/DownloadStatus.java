/*
 * Stand-in for zlc.season.rxdownload.entity.DownloadStatus (RxDownload), which is not available:
 * the progress of one download.
 */
package zlc.season.rxdownload.entity;

import java.text.NumberFormat;
import java.util.Locale;

public class DownloadStatus {

    /**
     * True when the server sends no length; the total size is then what has arrived so far.
     */
    public boolean isChunked;
    private long totalSize;
    private long downloadSize;

    public DownloadStatus(boolean isChunked, long downloadSize, long totalSize) {
        this.isChunked = isChunked;
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    /**
     * e.g. "42.50%"
     */
    public String getPercent() {
        double percent = totalSize <= 0 ? 0 : (double) downloadSize / totalSize;
        NumberFormat format = NumberFormat.getPercentInstance(Locale.US);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format.format(percent);
    }

    /**
     * e.g. "1.20 MB/5.00 MB"
     */
    public String getFormatStatusString() {
        return formatSize(downloadSize) + "/" + formatSize(totalSize);
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2f KB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2f MB", size / 1024.0 / 1024);
        }
        return String.format(Locale.US, "%.2f GB", size / 1024.0 / 1024 / 1024);
    }
}
