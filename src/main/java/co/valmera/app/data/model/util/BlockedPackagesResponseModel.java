/*
 * Answer of getBlockedPackages; data and both lists start non-null, so they stay empty lists
 * unless something overwrites them.
 */
package co.valmera.app.data.model.util;

import java.util.ArrayList;

/** {"data": {"blockedPackages": ["..."], "cmsBlockedPackages": ["..."]}}: app package names. */
public class BlockedPackagesResponseModel {
    public Data data = new Data();

    public static class Data {
        public ArrayList<String> blockedPackages = new ArrayList<>();
        public ArrayList<String> cmsBlockedPackages = new ArrayList<>();
    }
}
