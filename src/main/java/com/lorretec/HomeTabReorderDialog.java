/*
 * Shows a stored list of strings in a RecyclerView inside a dialog and writes that list back when
 * the dialog is dismissed. onViewCreated loads the items through ItemStore, puts them in a
 * TabAdapter and wires the child-click, long-click and confirm listeners, each holding this
 * fragment. onStart sets the window width and installs a dismiss listener. dismiss then saves the
 * adapter's current data, so the adapter must already exist for anything to be stored.
 */
package com.lorretec;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bidcdcdbj.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class HomeTabReorderDialog extends DialogFragment {
    /**
     * Nine decoded titles, built once when the class loads.
     */
    public static final List<String> TAB_TITLES = ListUtils.listOf(
            new String[]{
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            }
    );

    public RecyclerView recyclerView;
    public TabAdapter adapter;
    public ValueHolder<String> selectedTabs;

    @Override
    public void dismiss() {
        super.dismiss();
        // Passes the list only when the adapter exists and its data is an ArrayList; otherwise,
        // such as a dismiss before onViewCreated ran, saveItems receives null.
        ItemStore.saveItems(adapter != null ? (adapter.data instanceof ArrayList ? (ArrayList<? extends String>) adapter.data : null) : null);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ParamChecks.checkNotNullParameter(inflater, StringDecoder.decode("", ""));
        return inflater.inflate(R.layout.home_tab_reorder_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams attributes;
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        attributes = window != null ? window.getAttributes() : null;
        if (attributes != null){
            // Only the width changes: 600 units are converted to pixels by AutoSizeUtils, and the
            // height keeps its existing value.
            attributes.width = AutoSizeUtils.mm2px(getContext(), 600.0f);
        }

        dialog = getDialog();
        window = dialog != null ? dialog.getWindow() : null;
        if (window != null){
            // Writing the attributes back applies the width change to the window.
            window.setAttributes(attributes);
        }
        dialog = getDialog();
        if (dialog != null){
            // Set on every onStart, replacing any earlier dismiss listener on the same dialog.
            dialog.setOnDismissListener(new DismissListener(this));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ParamChecks.checkNotNullParameter(view, StringDecoder.decode("", ""));
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        // A fresh adapter is built from the stored items each time the view is created, so unsaved
        // order from a previous view is not kept.
        adapter = new TabAdapter(R.layout.home_tab_dialog_adapter, ItemStore.loadItems());
        if (recyclerView != null){
            recyclerView.setAdapter(adapter);
        }
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        if (adapter != null){
            adapter.setOnItemChildClickListener(new ItemClickListener(this));
        }
        if (adapter != null){
            adapter.setOnItemChildLongClickListener(new ItemLongClickListener(this));
        }
        // The confirm button gets its own listener, separate from the adapter's child-click
        // handlers.
        view.findViewById(R.id.confirm).setOnClickListener(new ConfirmClickListener(this));
    }
}
