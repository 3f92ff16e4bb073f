// Declaration of a panorama-analytics internal type named by TaskRunnable's library kinds; the program never runs it.
package unnamed;

public class AnalyticsManager {
    public Reporter reporter;
    public PanoData panoData;

    public int getTabId() {
        return 0;
    }

    public int getPageId() {
        return 0;
    }

    public String getPanoId() {
        return null;
    }

    public static class Reporter {
        public void logEvent(String category, String name, long time, int tabId, int pageId, String albumTitle, PanoData panoData, String panoId) {
        }
    }
}
