/*
 * Gives every screen the same start-up order: store itself as context, set the layout the subclass
 * names, bind annotated views with ButterKnife, then call initView. It also offers short helpers
 * to start another screen and to show a brief toast.
 */
package com.evletix.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout, binds the views, then lets the screen set itself up.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutResId());
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is set. initView runs after it so that the bound fields are ready.
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected void launch(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast_short(String msg) {
        showToast(msg);
    }
}
