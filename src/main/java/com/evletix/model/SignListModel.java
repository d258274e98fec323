/*
 * Describes one sign-in or schedule row as seven String fields with direct getters and setters; it
 * is the element type of the shifts list in SignModel.
 */
package com.evletix.model;

/**
 * 签到集合
 */
public class SignListModel extends BaseModel {

    /**
     * Held as text, unlike the int id in PrizeModel, so callers that compare or sort ids must
     * parse it.
     */
    private String id;
    private String task_day;
    private String task_shifts;
    /**
     * Start, end and total are all strings, so nothing here checks that the end follows the start
     * or that the total matches them.
     */
    private String task_beg;
    private String task_end;
    private String task_total;
    private String task_status;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTask_day() {
        return task_day;
    }

    public void setTask_day(String task_day) {
        this.task_day = task_day;
    }

    public String getTask_shifts() {
        return task_shifts;
    }

    public void setTask_shifts(String task_shifts) {
        this.task_shifts = task_shifts;
    }

    public String getTask_beg() {
        return task_beg;
    }

    public void setTask_beg(String task_beg) {
        this.task_beg = task_beg;
    }

    public String getTask_end() {
        return task_end;
    }

    public void setTask_end(String task_end) {
        this.task_end = task_end;
    }

    public String getTask_total() {
        return task_total;
    }

    public void setTask_total(String task_total) {
        this.task_total = task_total;
    }

    public String getTask_status() {
        return task_status;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }
}
