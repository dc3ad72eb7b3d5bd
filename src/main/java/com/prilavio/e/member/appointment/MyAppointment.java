/*
 * Holds one appointment record as plain fields with a getter and setter for each, and no checks or
 * derived values. The list screen receives a List of these, and its adapter reads name,
 * requirement, contact and time for each row. Setters store whatever they are given, so String
 * fields may be null and numeric fields stay 0 until set.
 */
package com.prilavio.e.member.appointment;

public class MyAppointment {
    private String contact;
    private String requirement;
    private String orderNo;
    private String paytime;
    private int isdisabled;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setIsdisabled(int isdisabled) {
        this.isdisabled = isdisabled;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public void setAddip(String addip) {
        this.addip = addip;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    private String addip;
    private int uid;
    /**
     * addtime is a long while time and paytime are Strings, so the two kinds of value are handled
     * differently by callers.
     */
    private long addtime;
    private int diseaseId;

    private int status;


    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDiseaseId(int diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String name;
    private int id;
    private String time;


    public String getOrderNo() {
        return orderNo;
    }

    public int getIsdisabled() {
        return isdisabled;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getRequirement() {
        return requirement;
    }

    public String getAddip() {
        return addip;
    }

    public int getUid() {
        return uid;
    }

    public long getAddtime() {
        return addtime;
    }

    public String getContact() {
        return contact;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /**
     * Returned unformatted; MyAppointmentListAdapter puts it straight into the row's date view.
     */
    public String getTime() {
        return time;
    }

    public int getDiseaseId() {
        return diseaseId;
    }

    public int getStatus() {
        return status;
    }
}
