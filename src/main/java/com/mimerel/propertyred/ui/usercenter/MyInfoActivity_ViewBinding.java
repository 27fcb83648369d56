/*
 * Looks up MyInfoActivity's required views by ID in a source view, stores fifteen of them in the
 * activity's fields and attaches debounced click listeners to eight rows; unbind nulls the fields
 * and removes those listeners. Seven rows go to ClickinMyinfo and the avatar row goes to
 * ClickEventInMyInfo, each passing the clicked view. The real-name row gets a listener but no
 * field, so it is reachable only through layoutinfotruenameView. Every lookup throws if the ID is
 * missing or the cast fails, so the layout must be set before construction, and unbind may be
 * called only once.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimerel.propertyred.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Wires MyInfoActivity's views and click handlers by resource ID (ButterKnife, no annotation processor).
 */
public class MyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; while it is null, a further unbind throws.
     */
    private MyInfoActivity target;
    /**
     * One entry per clickable row, kept so unbind can remove each listener after the activity's
     * fields are nulled.
     */
    private View layoutsetnickView;
    private View layoutsetgenderView;
    private View layouttouxianginfoView;
    private View layoutsetjobView;
    private View layoutsetxingzuoView;
    private View layoutsetemotionView;
    private View layoutsethobbyView;
    /**
     * The only reference to the real-name row, since the activity keeps no field for it.
     */
    private View layoutinfotruenameView;

    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        // Uses the window's decor view as the search root, so IDs anywhere in the window are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler; ButterKnife puts it in the
        // exception when the view is missing.
        view = Utils.findRequiredView(source, R.id.layoutsetnick, "field 'layoutsetnick' and method 'ClickinMyinfo'");
        // castView requires a RelativeLayout here; any other view type under this ID fails at bind
        // time.
        target.layoutsetnick = Utils.castView(view, R.id.layoutsetnick, "field 'layoutsetnick'", RelativeLayout.class);
        layoutsetnickView = view;
        // The debounced listener ignores a second tap until the main thread has run again, so a
        // quick double tap calls ClickinMyinfo once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickinMyinfo(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutsetgender, "field 'layoutsetgender' and method 'ClickinMyinfo'");
        target.layoutsetgender = Utils.castView(view, R.id.layoutsetgender, "field 'layoutsetgender'", RelativeLayout.class);
        layoutsetgenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickinMyinfo(p0);
            }
        });
        // The avatar row goes to a different handler, ClickEventInMyInfo, not the one the text
        // rows use.
        view = Utils.findRequiredView(source, R.id.layouttouxianginfo, "field 'layouttouxianginfo' and method 'ClickEventInMyInfo'");
        target.layouttouxianginfo = Utils.castView(view, R.id.layouttouxianginfo, "field 'layouttouxianginfo'", RelativeLayout.class);
        layouttouxianginfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickEventInMyInfo(p0);
            }
        });
        // Display-only views: each is looked up and stored, with no listener.
        target.imageviewheadinfo = Utils.findRequiredViewAsType(source, R.id.imageviewheadinfo, "field 'imageviewheadinfo'", CircleImageView.class);
        target.textviewnickname = Utils.findRequiredViewAsType(source, R.id.textviewnickname, "field 'textviewnickname'", TextView.class);
        // The field name is textviewInfoTrueName while the resource ID is textviewinfotruename;
        // only the ID is used for the lookup.
        target.textviewInfoTrueName = Utils.findRequiredViewAsType(source, R.id.textviewinfotruename, "field 'textviewInfoTrueName'", TextView.class);
        target.textviewnickgender = Utils.findRequiredViewAsType(source, R.id.textviewnickgender, "field 'textviewnickgender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutsetjob, "field 'layoutsetjob' and method 'ClickinMyinfo'");
        target.layoutsetjob = Utils.castView(view, R.id.layoutsetjob, "field 'layoutsetjob'", RelativeLayout.class);
        layoutsetjobView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickinMyinfo(p0);
            }
        });
        target.textviewjob = Utils.findRequiredViewAsType(source, R.id.textviewjob, "field 'textviewjob'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutsetxingzuo, "field 'layoutsetxingzuo' and method 'ClickinMyinfo'");
        target.layoutsetxingzuo = Utils.castView(view, R.id.layoutsetxingzuo, "field 'layoutsetxingzuo'", RelativeLayout.class);
        layoutsetxingzuoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickinMyinfo(p0);
            }
        });
        target.textviewconstion = Utils.findRequiredViewAsType(source, R.id.textviewconstion, "field 'textviewconstion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutsetemotion, "field 'layoutsetemotion' and method 'ClickinMyinfo'");
        target.layoutsetemotion = Utils.castView(view, R.id.layoutsetemotion, "field 'layoutsetemotion'", RelativeLayout.class);
        layoutsetemotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickinMyinfo(p0);
            }
        });
        target.textviewemotion = Utils.findRequiredViewAsType(source, R.id.textviewemotion, "field 'textviewemotion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutsethobby, "field 'layoutsethobby' and method 'ClickinMyinfo'");
        target.layoutsethobby = Utils.castView(view, R.id.layoutsethobby, "field 'layoutsethobby'", RelativeLayout.class);
        layoutsethobbyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickinMyinfo(p0);
            }
        });
        target.textviewhobby = Utils.findRequiredViewAsType(source, R.id.textviewhobby, "field 'textviewhobby'", TextView.class);
        // Method-only binding: the row can be clicked, but the activity gets no reference to it,
        // so unbind has no field of its to null.
        view = Utils.findRequiredView(source, R.id.layoutinfotruename, "method 'ClickinMyinfo'");
        layoutinfotruenameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickinMyinfo(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyInfoActivity target = this.target;
        // A second call throws instead of nulling the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields below, so the guard above trips on any later call.
        this.target = null;

        // Fields are nulled in the order they were bound; the real-name row has no field, so
        // nothing for it appears here.
        target.layoutsetnick = null;
        target.layoutsetgender = null;
        target.layouttouxianginfo = null;
        target.imageviewheadinfo = null;
        target.textviewnickname = null;
        target.textviewInfoTrueName = null;
        target.textviewnickgender = null;
        target.layoutsetjob = null;
        target.textviewjob = null;
        target.layoutsetxingzuo = null;
        target.textviewconstion = null;
        target.layoutsetemotion = null;
        target.textviewemotion = null;
        target.layoutsethobby = null;
        target.textviewhobby = null;

        // Removing each listener drops the anonymous listener's capture of target, so the views
        // stop holding the activity.
        layoutsetnickView.setOnClickListener(null);
        layoutsetnickView = null;
        layoutsetgenderView.setOnClickListener(null);
        layoutsetgenderView = null;
        layouttouxianginfoView.setOnClickListener(null);
        layouttouxianginfoView = null;
        layoutsetjobView.setOnClickListener(null);
        layoutsetjobView = null;
        layoutsetxingzuoView.setOnClickListener(null);
        layoutsetxingzuoView = null;
        layoutsetemotionView.setOnClickListener(null);
        layoutsetemotionView = null;
        layoutsethobbyView.setOnClickListener(null);
        layoutsethobbyView = null;
        // Released here even though no activity field names this view.
        layoutinfotruenameView.setOnClickListener(null);
        layoutinfotruenameView = null;
    }
}
