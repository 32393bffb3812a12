/*
 * Answer of getNotifications for one type; the list starts empty, so an answer without the key
 * gives no notifications.
 */
package co.valmera.app.data.model.notification;

import java.util.ArrayList;
import java.util.List;

/** The notifications of one type. */
public class NotificationListModel {
    public List<Notification> notifications = new ArrayList<>();

    public static class Notification {
        public String title;
        public String message;
    }
}
