// Replacement for BottomDialog (me.shaohui.bottomdialog): a bottom sheet that inflates a layout and hands
// it to a ViewListener (no registry serves it in the form the code calls).
package me.shaohui.bottomdialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public class BottomDialog extends BaseBottomDialog {

    public interface ViewListener {
        void bindView(View v);
    }

    private FragmentManager mFragmentManager;
    private ViewListener mViewListener;
    private int mLayoutRes;
    private String mTag = "bottom_dialog";

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.mFragmentManager = manager;
        return dialog;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public BottomDialog setCancelOutside(boolean cancelOutside) {
        mCancelOutside = cancelOutside;
        return this;
    }

    public BottomDialog setTag(String tag) {
        mTag = tag;
        return this;
    }

    public BaseBottomDialog show() {
        // Commits allowing state loss, so a show after the state is saved goes ahead silently; the
        // library shows through DialogFragment.show, which throws then.
        mFragmentManager.beginTransaction().add(this, mTag).commitAllowingStateLoss();
        return this;
    }

    @Override
    public int getLayoutRes() {
        return mLayoutRes;
    }

    @Override
    public void bindView(View v) {
        if (mViewListener != null) {
            mViewListener.bindView(v);
        }
    }
}
