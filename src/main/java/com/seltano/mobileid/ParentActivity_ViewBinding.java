/*
 * Attaches ParentActivity's main-screen views to its fields and detaches them again. The
 * two-argument constructor looks up eleven views by id inside source, checks each one's class and
 * stores it in the target field of the same name. This covers the layouts, five text buttons,
 * three image buttons and a progress bar. unbind nulls the stored target first and then clears
 * every field it set, so it can run once per binding.
 */
package com.seltano.mobileid;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.ac.inhatc.mobileid.R;

public class ParentActivity_ViewBinding implements Unbinder {
  private ParentActivity target;

  /**
   * Uses the window's decor view as the root, which works only after the activity's content view
   * has been set.
   */
  public ParentActivity_ViewBinding(ParentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view whose subtree holds all eleven ids. The first missing or wrongly typed
   * view throws, leaving the fields assigned before it set and the rest unset.
   */
  public ParentActivity_ViewBinding(ParentActivity target, View source) {
    this.target = target;

    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", LinearLayout.class);
    target.studentidbutton_layout_ = Utils.findRequiredViewAsType(source, R.id.main_studentid_button, "field 'studentidbutton_layout_'", Button.class);
    target.re_studentidbutton_layout_ = Utils.findRequiredViewAsType(source, R.id.main_restudentid_button, "field 're_studentidbutton_layout_'", Button.class);
    target.helpbutton_layout_ = Utils.findRequiredViewAsType(source, R.id.main_help_button, "field 'helpbutton_layout_'", Button.class);
    target.settingbutton_layout_ = Utils.findRequiredViewAsType(source, R.id.main_setting_button, "field 'settingbutton_layout_'", Button.class);
    target.libbutton_layout_ = Utils.findRequiredViewAsType(source, R.id.main_lib_button, "field 'libbutton_layout_'", Button.class);
    // The search covers only source's subtree, so this screen's progress_bar id does not clash
    // with the same id on the login screen.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.guide_ = Utils.findRequiredViewAsType(source, R.id.guide, "field 'guide_'", ImageButton.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageButton.class);
    target.set_btn = Utils.findRequiredViewAsType(source, R.id.set_btn, "field 'set_btn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ParentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind hit the null check above
    // rather than clearing again.
    this.target = null;

    target.parent_layout = null;
    target.fragment = null;
    target.studentidbutton_layout_ = null;
    target.re_studentidbutton_layout_ = null;
    target.helpbutton_layout_ = null;
    target.settingbutton_layout_ = null;
    target.libbutton_layout_ = null;
    target.progressBar = null;
    target.guide_ = null;
    target.back_btn = null;
    target.set_btn = null;
  }
}
