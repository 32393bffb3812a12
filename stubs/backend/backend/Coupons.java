/*
 * Stand-in server part: coupons with their eligible students and redemptions, each served 20 (or
 * limit) at a time from offset; an unknown coupon answers 404.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Coupons {
    private final Map<String, List<JsonObject>> students = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> redemptions = new ConcurrentHashMap<>();

    public Coupons(StandInServer server) {
        server.route("GET", "/api/coupons/*/students", request -> {
            List<JsonObject> all = of(students, request);
            JsonObject couponData = new JsonObject();
            couponData.addProperty("studentCount", all.size());
            couponData.add("users", page(all, request));
            JsonObject data = new JsonObject();
            data.add("couponData", couponData);
            return answer(data);
        });
        server.route("GET", "/api/coupons/*/redemptions", request -> {
            List<JsonObject> all = of(redemptions, request);
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", all.size());
            data.add("redemptions", page(all, request));
            return answer(data);
        });
    }

    public void addCoupon(String code) {
        students.putIfAbsent(code, new CopyOnWriteArrayList<>());
        redemptions.putIfAbsent(code, new CopyOnWriteArrayList<>());
    }

    public void addStudent(String code, String name, String mobile) {
        addCoupon(code);
        JsonObject student = new JsonObject();
        student.addProperty("name", name);
        student.addProperty("mobile", mobile);
        students.get(code).add(student);
    }

    /** The amount paid is the course price less the discount. */
    public void addRedemption(String code, String studentName, String courseName, double coursePrice, double discount) {
        addCoupon(code);
        JsonObject redemption = new JsonObject();
        redemption.addProperty("studentName", studentName);
        redemption.addProperty("courseName", courseName);
        redemption.addProperty("coursePrice", coursePrice);
        redemption.addProperty("discount", discount);
        redemption.addProperty("amountPaid", coursePrice - discount);
        redemptions.get(code).add(redemption);
    }

    private static List<JsonObject> of(Map<String, List<JsonObject>> lists, StandInServer.Request request) {
        List<JsonObject> list = lists.get(request.segment(2));
        if (list == null) {
            throw new StandInServer.Failure(404, "Coupon not found");
        }
        return list;
    }

    private static JsonElement page(List<JsonObject> all, StandInServer.Request request) {
        return StandInServer.GSON.toJsonTree(
                StandInServer.page(all, request.intQuery("offset", 0), request.intQuery("limit", 20)));
    }

    private static JsonObject answer(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }
}
