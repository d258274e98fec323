/*
 * Carries four lists of strings for a sales summary. Because it is Serializable it can be written
 * out as an object stream, and its accessors store and return each list reference as given.
 */
package com.evletix.model;

import java.io.Serializable;
import java.util.List;

/**
 * 销售统计
 */
public class SaleCountModel implements Serializable{

    /**
     * These fields are package-private, so classes in com.evletix.model can reach them without the
     * accessors; nothing checks that the lists share a length.
     */
    List<String> branchname;
    List<String> shuibadata;
    List<String> shangpindata;
    List<String> wangfeidata;

    public List<String> getBranchname() {
        return branchname;
    }

    public void setBranchname(List<String> branchname) {
        this.branchname = branchname;
    }

    public List<String> getShuibadata() {
        return shuibadata;
    }

    public void setShuibadata(List<String> shuibadata) {
        this.shuibadata = shuibadata;
    }

    public List<String> getShangpindata() {
        return shangpindata;
    }

    public void setShangpindata(List<String> shangpindata) {
        this.shangpindata = shangpindata;
    }

    public List<String> getWangfeidata() {
        return wangfeidata;
    }

    public void setWangfeidata(List<String> wangfeidata) {
        this.wangfeidata = wangfeidata;
    }
}
