/*
 * Shows a title and the names of OperationBean options in a ListView. Both arrive through fields
 * set by newInstance, not through fragment arguments. A tap on a row hands the OperationBean at
 * that position to the item listener. The cancel text calls the cancel listener with -1 or, when
 * none is set, dismisses the dialog. Nothing goes into saved state, so onCreate dismisses any copy
 * the framework rebuilds.
 */
package com.mimerel.propertyred.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mimerel.propertyred.R;
import com.mimerel.propertyred.listener.OnDialogCancelClickListener;
import com.mimerel.propertyred.listener.OnDialogItemClickListener;
import com.mimerel.propertyred.response.OperationBean;

import java.util.ArrayList;

/**
 * A titled list of options (buildings, rooms, profile values) with a cancel button; a tap on an option
 * goes to the OnDialogItemClickListener.
 */
public class EditListDialog extends DialogFragment {
    private String title;
    /**
     * Starts empty, so a dialog created without newInstance shows an empty list instead of failing
     * on null.
     */
    private ArrayList<OperationBean> options = new ArrayList<>();
    private OnDialogItemClickListener onDialogItemClickListener;
    private OnDialogCancelClickListener onCancelListener;

    public static EditListDialog newInstance(String title, ArrayList<OperationBean> options) {
        EditListDialog dialog = new EditListDialog();
        dialog.title = title;
        // Keeps a reference to the caller's list. Row positions index into it, so it must not
        // change while the dialog is shown.
        dialog.options = options;
        return dialog;
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    public void setonCancelListener(OnDialogCancelClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title, options and listeners come from the screen that showed the dialog and are not
        // saved, so a dialog recreated after a rotation or a restore closes instead of showing empty.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_list, container, false);
        ((TextView) view.findViewById(R.id.textviewtitleeditlist)).setText(title);
        // Names are added in list order, so ListView position i matches options.get(i) in the
        // click handler.
        ArrayList<String> names = new ArrayList<>();
        for (OperationBean option : options) {
            names.add(option.getName());
        }
        ListView listView = view.findViewById(R.id.listvieweditlist);
        // Each row inflates item_operation and shows the name in its textviewitem.
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), R.layout.item_operation, R.id.textviewitem, names));
        listView.setOnItemClickListener((parent, v, position, id) -> {
            if (onDialogItemClickListener != null) {
                // The dialog does not close here; any closing after a pick is up to the listener.
                onDialogItemClickListener.onItemClick(options.get(position));
            }
        });
        view.findViewById(R.id.textviewcanceleditlist).setOnClickListener(v -> {
            if (onCancelListener != null) {
                // When a cancel listener is set, the dialog does not dismiss itself; that is left
                // to the listener.
                onCancelListener.onCancelClick(-1);
            } else {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
