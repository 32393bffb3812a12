package config;

/** The organisation this app is built for. */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getOrgCode() {
        return "valmera";
    }

    public static String getOrgId() {
        return "1";
    }
}
