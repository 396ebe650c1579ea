/*
 * Holds one student's fee row as six plain strings, filled through setters by
 * FeestudentListActivity and read by FeeAdapter; amounts are kept exactly as the JSON text, with
 * no parsing or arithmetic.
 */
package com.veltemex.school.admin.fee;

public class FeeModel {
    private String studentName;
    private String studentDue;
    /**
     * Filled from the total_paid_amount key and shown in the todayReceivedAmount view.
     */
    private String studentTodayPay;
    private String studentTotalPay;
    private String studentTotalAmount;
    /**
     * Filled from the total_discount_amount key.
     */
    private String studentDis;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentDue() {
        return studentDue;
    }

    public void setStudentDue(String studentDue) {
        this.studentDue = studentDue;
    }

    public String getStudentTodayPay() {
        return studentTodayPay;
    }

    public void setStudentTodayPay(String studentTodayPay) {
        this.studentTodayPay = studentTodayPay;
    }

    public String getStudentTotalPay() {
        return studentTotalPay;
    }

    public void setStudentTotalPay(String studentTotalPay) {
        this.studentTotalPay = studentTotalPay;
    }

    public String getStudentTotalAmount() {
        return studentTotalAmount;
    }

    public void setStudentTotalAmount(String studentTotalAmount) {
        this.studentTotalAmount = studentTotalAmount;
    }

    public String getStudentDis() {
        return studentDis;
    }

    public void setStudentDis(String studentDis) {
        this.studentDis = studentDis;
    }
}
