/*
 * Shows the share platforms as a dialog pinned to the bottom of the screen at full width. Callers
 * build entries with createSnsPlatform, pass each one to addPlatform, and set a callback with
 * setShareboardclickCallback before showing the dialog. Each added platform becomes one grid item.
 * Tapping an item closes the dialog and then reports that platform to the callback, while the
 * cancel button only closes it.
 */
package com.evletix.ui.uitool;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.TextView;

import com.evletix.R;

/**
 * 底部弹出的分享面板，列出 addPlatform 添加的平台，点击一个平台即回调 ShareBoardlistener。
 */
public class ShareBoard extends Dialog {
    private Context context;
    private GridLayout platformGrid;
    private ShareBoardlistener mShareBoardlistener;

    public ShareBoard(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        setContentView(R.layout.share_board);
        // Every platform item is added to this grid, in the order addPlatform is called.
        platformGrid = (GridLayout) findViewById(R.id.share_board_platforms);
        findViewById(R.id.share_board_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Bottom gravity and MATCH_PARENT width turn the dialog into a full-width bottom sheet.
        // These values are applied after setContentView, so the window already exists.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public static SnsPlatform createSnsPlatform(String showWord, String platform, String icon, String grayIcon, int index) {
        SnsPlatform snsPlatform = new SnsPlatform();
        snsPlatform.mShowWord = showWord;
        snsPlatform.mKeyword = platform;
        snsPlatform.mIcon = icon;
        snsPlatform.mGrayIcon = grayIcon;
        snsPlatform.mIndex = index;
        return snsPlatform;
    }

    public void addPlatform(final SnsPlatform snsPlatform) {
        // The grid is passed as parent with attachToRoot false so the item gets the grid's layout
        // params. The item is attached later by addView.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.share_board_item, platformGrid, false);
        // getIdentifier returns 0 when no string resource has that name. For example, if mShowWord
        // is "abc" and there is no R.string.abc, the label falls back to mKeyword.
        int wordId = context.getResources().getIdentifier(snsPlatform.mShowWord, "string", context.getPackageName());
        item.setText(wordId != 0 ? context.getString(wordId) : snsPlatform.mKeyword);
        // The icon is placed above the text, in the top drawable slot. If no drawable has that
        // name, the item shows text only.
        int iconId = context.getResources().getIdentifier(snsPlatform.mIcon, "drawable", context.getPackageName());
        if (iconId != 0) {
            item.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs. The callback is looked up at
                // tap time, so a listener set after addPlatform still receives the tap.
                dismiss();
                if (mShareBoardlistener != null) {
                    mShareBoardlistener.onclick(snsPlatform, snsPlatform.mKeyword);
                }
            }
        });
        platformGrid.addView(item);
    }

    public void setShareboardclickCallback(ShareBoardlistener listener) {
        this.mShareBoardlistener = listener;
    }
}
