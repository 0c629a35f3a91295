/*
 * Binds the three required child views of the ai_insert_viewholder layout under a FrameLayout
 * root; inflate produces the root and passes it to bind, which throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.letter.widgets.InputChunkView;

public final class AiInsertViewholderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final InputChunkView inputChunkView;

    /**
     * Looked up by the platform id android.R.id.text1 rather than an app id, so the layout has to
     * give this view that platform id.
     */
    @NonNull
    public final TextView text1;

    /**
     * The field name is camel case while the resource id is R.id.tv_unread, so searching for the
     * field name will not find the id.
     */
    @NonNull
    public final TextView tvUnread;

    private AiInsertViewholderBinding(@NonNull FrameLayout rootView,@NonNull InputChunkView inputChunkView,
            @NonNull TextView text1,@NonNull TextView tvUnread) {
        this.rootView = rootView;
        this.inputChunkView = inputChunkView;
        this.text1 = text1;
        this.tvUnread = tvUnread;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiInsertViewholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiInsertViewholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so the returned view is this layout's root and not parent;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.ai_insert_viewholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiInsertViewholderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.inputChunkView;
            InputChunkView inputChunkView = ViewBindings.findChildViewById(rootView, id);
            if (inputChunkView == null) {
                break missingId;
            }

            // Lookups run in the order inputChunkView, text1, tvUnread, so when several views are
            // absent the message names the earliest. For text1 the resource name carries the
            // android package rather than the app's.
            id = android.R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.tv_unread;
            TextView tvUnread = ViewBindings.findChildViewById(rootView, id);
            if (tvUnread == null) {
                break missingId;
            }

            // Reached only after all three views were found; the cast requires the layout's root
            // to be a FrameLayout.
            return new AiInsertViewholderBinding((FrameLayout) rootView, inputChunkView, text1, tvUnread
            );
            }
            String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        }
