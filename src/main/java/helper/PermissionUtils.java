package helper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import rebus.permissionutils.PermissionEnum;

public final class PermissionUtils {
    /** Attachment types that may be sent: images, PDF, Word documents and audio. */
    private static final Set<String> ALLOWED_EXTENSIONS = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "webp",
            "pdf", "doc", "docx",
            "mp3", "m4a", "aac", "wav", "ogg", "amr"));

    private PermissionUtils() {
    }

    /** The enums for the given manifest permissions; permissions without one are left out. */
    public static PermissionEnum[] getPermissionEnums(String... permissions) {
        return getPermissionEnumsList(permissions).toArray(new PermissionEnum[0]);
    }

    public static List<PermissionEnum> getPermissionEnumsList(String... permissions) {
        List<PermissionEnum> enums = new ArrayList<>();
        for (String permission : permissions) {
            PermissionEnum value = PermissionEnum.fromManifestPermission(permission);
            if (value != null) {
                enums.add(value);
            }
        }
        return enums;
    }

    /** True for a file that may not be sent: one without an allowed extension. */
    public static boolean isRestricted(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return true;
        }
        return !ALLOWED_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
