/*
 * Binds the seven annotated views of SettingActivity_NEW by looking each one up by id under a root
 * view and assigning it to the matching field. unbind nulls those fields and may be called only
 * once per binding.
 */
package com.seltano.mobileid;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.ac.inhatc.mobileid.R;

public class SettingActivity_NEW_ViewBinding implements Unbinder {
  private SettingActivity_NEW target;

  public SettingActivity_NEW_ViewBinding(SettingActivity_NEW target) {
    // Uses the window's decor view as the root, so this needs setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_NEW_ViewBinding(SettingActivity_NEW target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has a different type, naming the field
    // in the message.
    target.name_ = Utils.findRequiredViewAsType(source, R.id.name_set, "field 'name_'", TextView.class);
    target.is_picture_ = Utils.findRequiredViewAsType(source, R.id.imgbtn_is_picture, "field 'is_picture_'", ImageButton.class);
    target.is_picture_2 = Utils.findRequiredViewAsType(source, R.id.imgbtn_is_picture2, "field 'is_picture_2'", ImageButton.class);
    target.version_set = Utils.findRequiredViewAsType(source, R.id.version_set, "field 'version_set'", TextView.class);
    target.ver_info = Utils.findRequiredViewAsType(source, R.id.ver_info, "field 'ver_info'", TextView.class);
    target.set_notice = Utils.findRequiredViewAsType(source, R.id.set_notice, "field 'set_notice'", RelativeLayout.class);
    target.logout_set = Utils.findRequiredViewAsType(source, R.id.logout_set, "field 'logout_set'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity_NEW target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_ = null;
    target.is_picture_ = null;
    target.is_picture_2 = null;
    target.version_set = null;
    target.ver_info = null;
    target.set_notice = null;
    target.logout_set = null;
  }
}
