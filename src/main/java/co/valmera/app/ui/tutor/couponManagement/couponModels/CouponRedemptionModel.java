package co.valmera.app.ui.tutor.couponManagement.couponModels;

/**
 * One use of a coupon: who bought which course, at what price, with what discount.
 */
public class CouponRedemptionModel {
    private String studentName;
    private String courseName;
    private Double coursePrice;
    private Double discount;
    private Double amountPaid;

    public String getStudentName() {
        return studentName;
    }

    public String getCourseName() {
        return courseName;
    }

    public Double getCoursePrice() {
        return coursePrice;
    }

    public Double getDiscount() {
        return discount;
    }

    public Double getAmountPaid() {
        return amountPaid;
    }
}
