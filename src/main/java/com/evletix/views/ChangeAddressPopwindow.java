/*
 * Address popup with three linked NumberPickers over fixed nested arrays of provinces, each
 * province's cities and each city's areas, all indexed the same way. Changing the province reloads
 * cities and areas from its first city, and changing the city reloads the areas. Each reload
 * resets the picker to its first entry. Confirm passes the three selected names to the listener,
 * if one is set, and closes the popup; cancel only closes it.
 */
package com.evletix.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.evletix.R;

/**
 * 省市区选择弹窗。省、市不带“省”“市”字样，由调用方自己加。
 */
public class ChangeAddressPopwindow extends PopupWindow {

    public interface OnAddressCListener {
        void onClick(String province, String city, String area);
    }

    private static final String[] PROVINCES = {"安徽", "江苏", "浙江"};
    private static final String[][] CITIES = {
            {"合肥", "芜湖"},
            {"南京", "苏州"},
            {"杭州", "宁波"}};
    /**
     * AREAS[p][c] lists the areas of CITIES[p][c], so each level must keep the same length as the
     * level above; for example, index 0,1 is 芜湖 with three areas.
     */
    private static final String[][][] AREAS = {
            {{"蜀山区", "包河区", "庐阳区", "瑶海区"}, {"镜湖区", "弋江区", "鸠江区"}},
            {{"玄武区", "秦淮区", "鼓楼区"}, {"姑苏区", "吴中区", "相城区"}},
            {{"西湖区", "上城区", "拱墅区"}, {"海曙区", "江北区", "鄞州区"}}};

    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker areaPicker;
    private OnAddressCListener onAddressCListener;

    public ChangeAddressPopwindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.change_address_popwindow, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        provincePicker = (NumberPicker) view.findViewById(R.id.change_address_province);
        cityPicker = (NumberPicker) view.findViewById(R.id.change_address_city);
        areaPicker = (NumberPicker) view.findViewById(R.id.change_address_area);
        setValues(provincePicker, PROVINCES);
        setValues(cityPicker, CITIES[0]);
        setValues(areaPicker, AREAS[0][0]);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setValues(cityPicker, CITIES[newVal]);
                // setValues has just reset the city picker to 0, which matches the
                // AREAS[newVal][0] loaded here.
                setValues(areaPicker, AREAS[newVal][0]);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Reads the current province value, so it pairs with whichever city list the
                // province listener loaded.
                setValues(areaPicker, AREAS[provincePicker.getValue()][newVal]);
            }
        });

        view.findViewById(R.id.change_address_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddressCListener != null) {
                    int p = provincePicker.getValue();
                    int c = cityPicker.getValue();
                    // Indexes in the same order the pickers were filled, so each index stays
                    // within the array currently shown.
                    onAddressCListener.onClick(PROVINCES[p], CITIES[p][c], AREAS[p][c][areaPicker.getValue()]);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.change_address_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Preselects the given province, city and area; names not in the list leave the first entry.
     */
    public void setAddress(String province, String city, String area) {
        // indexOf gives -1 for an unknown or null name, which max turns into 0. For example, an
        // unknown province with city 南京 selects 安徽 and then 合肥, since 南京 is not among 安徽's cities.
        int p = Math.max(0, indexOf(PROVINCES, province));
        provincePicker.setValue(p);
        // Each child list is reloaded before its value is set, because setValues resets the value
        // to 0.
        setValues(cityPicker, CITIES[p]);
        int c = Math.max(0, indexOf(CITIES[p], city));
        cityPicker.setValue(c);
        setValues(areaPicker, AREAS[p][c]);
        areaPicker.setValue(Math.max(0, indexOf(AREAS[p][c], area)));
    }

    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    private static void setValues(NumberPicker picker, String[] values) {
        // The old names must be cleared before the range shrinks below their count.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Every reload starts at the first entry; callers that want another entry set it
        // afterwards.
        picker.setValue(0);
    }

    /**
     * Linear search by equals that returns the first match or -1; a null value never matches.
     */
    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
