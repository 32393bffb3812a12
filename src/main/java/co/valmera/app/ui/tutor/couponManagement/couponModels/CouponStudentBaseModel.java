/*
 * Nested data holders for one coupon-students response: the root's Data wraps CouponData, which
 * pairs the total student count with a list of Student entries holding a name and a mobile. Only
 * getters exist, so nothing here sets or checks the fields.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels;

import java.util.List;

/**
 * One page of the students a coupon applies to, with their total count.
 */
public class CouponStudentBaseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private CouponData couponData;

        public CouponData getCouponData() {
            return couponData;
        }
    }

    public static class CouponData {
        /**
         * Boxed, so it is null until set rather than 0.
         */
        private Integer studentCount;
        private List<Student> users;

        public Integer getStudentCount() {
            return studentCount;
        }

        public List<Student> getUsers() {
            return users;
        }
    }

    public static class Student {
        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
