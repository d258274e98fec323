// Stand-in for dialogui's DialogUIItemListener: gets the picked row (its text and list position) or the bottom button tap (the library is not served here).
package com.dou361.dialogui.listener;

public abstract class DialogUIItemListener {
    public abstract void onItemClick(CharSequence text, int position);

    public void onBottomBtnClick() {
    }
}
