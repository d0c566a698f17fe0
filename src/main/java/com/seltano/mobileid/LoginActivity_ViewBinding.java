/*
 * Attaches LoginActivity's login-screen views to its fields and detaches them again. The
 * two-argument constructor finds each view in source by id, checks its type and writes it into the
 * target's matching field. unbind clears those same fields and the stored target, so each binding
 * can be undone only once.
 */
package com.seltano.mobileid;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.ac.inhatc.mobileid.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set or every
   * required lookup fails.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error, and fields bound before the failure stay set.
    target.edit_id_ = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'edit_id_'", EditText.class);
    target.edit_pw_ = Utils.findRequiredViewAsType(source, R.id.edit_pw, "field 'edit_pw_'", EditText.class);
    target.login_button_layout_ = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login_button_layout_'", Button.class);
    target.check_login = Utils.findRequiredViewAsType(source, R.id.chk_login, "field 'check_login'", CheckBox.class);
    target.login_all = Utils.findRequiredViewAsType(source, R.id.login_all, "field 'login_all'", RelativeLayout.class);
    target.progressbar_ = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressbar_'", ProgressBar.class);
    target.call_id = Utils.findRequiredViewAsType(source, R.id.call_id, "field 'call_id'", TextView.class);
    target.call_pw = Utils.findRequiredViewAsType(source, R.id.call_pw, "field 'call_pw'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_id_ = null;
    target.edit_pw_ = null;
    target.login_button_layout_ = null;
    target.check_login = null;
    target.login_all = null;
    target.progressbar_ = null;
    target.call_id = null;
    target.call_pw = null;
  }
}
