/*
 * Callback that receives the number of the tab that was just selected.
 */
package com.evletix.utils.alphatabs;

public interface OnTabChangedListner {
    void onTabSelected(int tabNum);
}
