/*
 * Looks up LoginActivity's required views in a source view, stores seven of them in the activity's
 * fields and routes four buttons to ClickInLogin through debounced listeners; unbind undoes both.
 * The visitor button is held only for its listener and has no activity field. Each lookup throws
 * if its ID is absent or has the wrong type, so construct this only once the login layout is in
 * place. A second call to unbind throws.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.mimerel.propertyred.R;

/**
 * Wires LoginActivity's views and its click handler ClickInLogin by resource ID (hand-written in the
 * form of the generated bindings).
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    private LoginActivity target;

    /**
     * These hold the clicked views apart from the activity's fields so unbind can still reach them
     * after nulling those fields; btnVisitorView is the only reference back to the visitor button.
     */
    private View btnGetCodeagainView;
    private View btnNextView;
    private View btnRegisterView;
    private View btnVisitorView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the decor view, which covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etphonenumber, "field 'etPhoneNumber'", EditText.class);
        target.etCodeResult = Utils.findRequiredViewAsType(source, R.id.etcoderesult, "field 'etCodeResult'", EditText.class);
        // All four listeners call the same ClickInLogin and pass the clicked view.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'ClickInLogin'");
        // castView checks the type; a view here that is not a RoundTextView fails at bind time
        // with the field name in the message.
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", RoundTextView.class);
        btnNextView = view;
        // Debounced: a second tap that comes before the main thread runs again is dropped, so a
        // double tap on next makes one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickInLogin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'ClickInLogin'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickInLogin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_verify_code_again, "field 'btnGetCodeagain' and method 'ClickInLogin'");
        target.btnGetCodeagain = Utils.castView(view, R.id.btn_get_verify_code_again, "field 'btnGetCodeagain'", RoundTextView.class);
        btnGetCodeagainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickInLogin(p0);
            }
        });
        target.layoutimagelogo = Utils.findRequiredViewAsType(source, R.id.layoutimagelogo, "field 'layoutimagelogo'", ImageView.class);
        target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", LinearLayout.class);
        // A method-only binding: the view is found so it can take a click, and LoginActivity gets
        // no field for it.
        view = Utils.findRequiredView(source, R.id.btn_visitor, "method 'ClickInLogin'");
        btnVisitorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickInLogin(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etPhoneNumber = null;
        target.etCodeResult = null;
        target.btnNext = null;
        target.btnRegister = null;
        target.btnGetCodeagain = null;
        target.layoutimagelogo = null;
        target.body = null;

        // Removing the listeners releases the anonymous classes' references to target.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        btnGetCodeagainView.setOnClickListener(null);
        btnGetCodeagainView = null;
        btnVisitorView.setOnClickListener(null);
        btnVisitorView = null;
    }
}
