/*
 * Holds one batch-scheduling entry: a shift id with its start and end times, all as text.
 */
package com.evletix.model;

/**
 * 批量排班: one shift and its start and end time.
 */
public class BatchPbModel extends BaseModel {

    private String shifts_id;
    private String task_beg;
    private String task_end;

    /**
     * This is the only constructor and it takes all three values, so Java supplies no no-argument
     * constructor. Every instance starts with each field set as given.
     */
    public BatchPbModel(String shifts_id, String task_beg, String task_end) {
        this.shifts_id = shifts_id;
        this.task_beg = task_beg;
        this.task_end = task_end;
    }

    public String getShifts_id() {
        return shifts_id;
    }

    public void setShifts_id(String shifts_id) {
        this.shifts_id = shifts_id;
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
}
