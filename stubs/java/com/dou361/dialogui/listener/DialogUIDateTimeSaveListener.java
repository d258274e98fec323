// Stand-in for dialogui's DialogUIDateTimeSaveListener: gets the picked date as text (the library is not served here).
package com.dou361.dialogui.listener;

public interface DialogUIDateTimeSaveListener {
    void onSaveSelectedDate(int tag, String selectedDate);
}
