/*
 * Binds the client-profile screen's views to fields of the target activity and sends clicks on
 * four views to its onClick, then reverses this in unbind. The constructor requires every id to be
 * present with the expected view type. It keeps the four clickable views privately so that their
 * listeners can be removed later. unbind may be called only once per instance.
 */
package com.evletix.ui.salesman;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class HomeOfficeActivity_ViewBinding<T extends HomeOfficeActivity> implements Unbinder {
  /**
   * Set to null by unbind, so any later unbind sees null and throws.
   */
  protected T target;

  /**
   * These four are kept only so that unbind can remove their listeners; of them, only
   * text_top_right is also a target field.
   */
  private View viewTextTopRight;

  private View viewLxdh;

  private View viewMdLay;

  private View viewLjdl;

  @UiThread
  public HomeOfficeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    // Found once as a plain View because it serves both as the text_top_right field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.text_top_right, "field 'text_top_right' and method 'onClick'");
    target.text_top_right = Utils.castView(view, R.id.text_top_right, "field 'text_top_right'", TextView.class);
    viewTextTopRight = view;
    // The debouncing listener filters rapid repeated taps before forwarding them to onClick, which
    // tells the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.diqu = Utils.findRequiredViewAsType(source, R.id.diqu, "field 'diqu'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.jgdj = Utils.findRequiredViewAsType(source, R.id.jgdj, "field 'jgdj'", TextView.class);
    target.spfl = Utils.findRequiredViewAsType(source, R.id.spfl, "field 'spfl'", TextView.class);
    target.zzspfl = Utils.findRequiredViewAsType(source, R.id.zzspfl, "field 'zzspfl'", TextView.class);
    target.zxcg = Utils.findRequiredViewAsType(source, R.id.zxcg, "field 'zxcg'", TextView.class);
    target.hdfk = Utils.findRequiredViewAsType(source, R.id.hdfk, "field 'hdfk'", CheckBox.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", CheckBox.class);
    target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", CheckBox.class);
    // lxdh, mdLay and ljdl have no fields on the activity and are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.lxdh, "method 'onClick'");
    viewLxdh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mdLay, "method 'onClick'");
    viewMdLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ljdl, "method 'onClick'");
    viewLjdl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.text_top_right = null;
    target.name = null;
    target.num = null;
    target.diqu = null;
    target.phone = null;
    target.qq = null;
    target.email = null;
    target.jgdj = null;
    target.spfl = null;
    target.zzspfl = null;
    target.zxcg = null;
    target.hdfk = null;
    target.wx = null;
    target.zfb = null;

    // The listeners capture target, so detaching them means the views no longer keep the activity
    // reachable.
    viewTextTopRight.setOnClickListener(null);
    viewTextTopRight = null;
    viewLxdh.setOnClickListener(null);
    viewLxdh = null;
    viewMdLay.setOnClickListener(null);
    viewMdLay = null;
    viewLjdl.setOnClickListener(null);
    viewLjdl = null;

    this.target = null;
  }
}
