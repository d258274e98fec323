// Stand-in for dialogui's TieBean: one sheet row, its title and the id the caller gives it (the library is not served here).
package com.dou361.dialogui.bean;

public class TieBean {
    private String title;
    private int id;

    public TieBean(String title) {
        this.title = title;
    }

    public TieBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
