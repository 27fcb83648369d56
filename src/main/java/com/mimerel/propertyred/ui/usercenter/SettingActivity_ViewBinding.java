/*
 * Connects a SettingActivity to views found under a root view and later undoes that link. The
 * constructor looks up each view by id, stores it in the activity's field, and casts it to
 * RelativeLayout, ImageView or TextView as that field needs. It gives nine of the views debounced
 * click listeners that call either ClickInSeting or clickInSetting on the activity. It keeps each
 * clickable view in its own field so that unbind can detach every listener and null the activity's
 * view fields. unbind may run only once per binding.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;

/**
 * Holds the target activity and every clickable view, so that unbind can reverse exactly what the
 * constructor set up.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * A null target means the bindings were already cleared, and unbind checks for that before
     * doing anything.
     */
    private SettingActivity target;

    /**
     * Each of these nine fields keeps one view that got a click listener. Four of them (about me,
     * clean cache, detail, login out) have no matching field on the activity, so this is the only
     * reference unbind can use.
     */
    private View rlPushMessageView;
    private View layoutCheckVersionView;
    private View layoutSetTbsDebugView;
    private View layoutSetNotificationHandlerView;
    private View layoutSetNotificationView;
    private View rlAboutMeView;
    private View rlCleanCacheView;
    private View layoutSetDetailView;
    private View layoutLoginOutView;

    /**
     * Searches the whole window from its decor view, so the activity's layout must already be set,
     * or the first required lookup fails.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent under source, and the quoted text names the
     * field and method for that error. The cast step throws if the view is not of the requested
     * class.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // view is reused as a scratch variable for each clickable view before the view is copied
        // into its own field.
        view = Utils.findRequiredView(source, R.id.rl_push_message, "field 'layoutSetPushMessage' and method 'ClickInSeting'");
        target.layoutSetPushMessage = Utils.castView(view, R.id.rl_push_message, "field 'layoutSetPushMessage'", RelativeLayout.class);
        rlPushMessageView = view;
        // The debouncing listener ignores a click that arrives while an earlier debounced click is
        // still pending, which blocks double taps on these rows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Six views send their clicks to this same ClickInSeting method, so it has to tell
                // them apart from the passed view, for example by its id.
                target.ClickInSeting(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutcheckversion, "field 'layoutCheckVersion' and method 'ClickInSeting'");
        target.layoutCheckVersion = Utils.castView(view, R.id.layoutcheckversion, "field 'layoutCheckVersion'", RelativeLayout.class);
        layoutCheckVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickInSeting(p0);
            }
        });
        // These views only display content, so they are found and cast in one call and get no
        // listener.
        target.imageviewUpdateDian = Utils.findRequiredViewAsType(source, R.id.imageviewupdatedian, "field 'imageviewUpdateDian'", ImageView.class);
        target.textviewUpdateContent = Utils.findRequiredViewAsType(source, R.id.textviewupdatecont, "field 'textviewUpdateContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutsettbsdebug, "field 'layoutSetTbsDebug' and method 'ClickInSeting'");
        target.layoutSetTbsDebug = Utils.castView(view, R.id.layoutsettbsdebug, "field 'layoutSetTbsDebug'", RelativeLayout.class);
        layoutSetTbsDebugView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickInSeting(p0);
            }
        });
        target.layoutTbsDoor = Utils.findRequiredViewAsType(source, R.id.layouttbsdoor, "field 'layoutTbsDoor'", TextView.class);
        // The notification rows call clickInSetting, which is a separate method from
        // ClickInSeting, so a handler change must go to the right one.
        view = Utils.findRequiredView(source, R.id.layout_set_notification_handler, "field 'layoutSetNotificationHandler' and method 'clickInSetting'");
        target.layoutSetNotificationHandler = Utils.castView(view, R.id.layout_set_notification_handler, "field 'layoutSetNotificationHandler'", RelativeLayout.class);
        layoutSetNotificationHandlerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInSetting(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_set_notification, "field 'layoutSetNotification' and method 'clickInSetting'");
        target.layoutSetNotification = Utils.castView(view, R.id.layout_set_notification, "field 'layoutSetNotification'", RelativeLayout.class);
        layoutSetNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInSetting(p0);
            }
        });
        target.textViewSDKCodeHandler = Utils.findRequiredViewAsType(source, R.id.textViewSDKCodeHandler, "field 'textViewSDKCodeHandler'", TextView.class);
        target.textViewSDKCode = Utils.findRequiredViewAsType(source, R.id.textViewSDKcode, "field 'textViewSDKCode'", TextView.class);
        target.textViewCacheContent = Utils.findRequiredViewAsType(source, R.id.textViewCacheContent, "field 'textViewCacheContent'", TextView.class);
        // From here on the views only get listeners and the activity gets no field, so the local
        // field is the only thing keeping the view for unbind.
        view = Utils.findRequiredView(source, R.id.rl_about_me, "method 'clickInSetting'");
        rlAboutMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInSetting(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'ClickInSeting'");
        rlCleanCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickInSeting(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutsetdetail, "method 'ClickInSeting'");
        layoutSetDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickInSeting(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutloginout, "method 'ClickInSeting'");
        layoutLoginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickInSeting(p0);
            }
        });
    }

    /**
     * Clears the target first, then the activity's view fields, then each stored listener, so
     * later clicks cannot reach a released activity.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call to unbind throws here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled before any other cleanup, so even if a later step throws, the
        // binding already counts as cleared.
        this.target = null;

        target.layoutSetPushMessage = null;
        target.layoutCheckVersion = null;
        target.imageviewUpdateDian = null;
        target.textviewUpdateContent = null;
        target.layoutSetTbsDebug = null;
        target.layoutTbsDoor = null;
        target.layoutSetNotificationHandler = null;
        target.layoutSetNotification = null;
        target.textViewSDKCodeHandler = null;
        target.textViewSDKCode = null;
        target.textViewCacheContent = null;

        // These fields are never null at this point, because the constructor either set all nine
        // or threw before the binding existed.
        rlPushMessageView.setOnClickListener(null);
        rlPushMessageView = null;
        layoutCheckVersionView.setOnClickListener(null);
        layoutCheckVersionView = null;
        layoutSetTbsDebugView.setOnClickListener(null);
        layoutSetTbsDebugView = null;
        layoutSetNotificationHandlerView.setOnClickListener(null);
        layoutSetNotificationHandlerView = null;
        layoutSetNotificationView.setOnClickListener(null);
        layoutSetNotificationView = null;
        rlAboutMeView.setOnClickListener(null);
        rlAboutMeView = null;
        rlCleanCacheView.setOnClickListener(null);
        rlCleanCacheView = null;
        layoutSetDetailView.setOnClickListener(null);
        layoutSetDetailView = null;
        layoutLoginOutView.setOnClickListener(null);
        layoutLoginOutView = null;
    }
}
