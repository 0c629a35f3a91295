/*
 * Binds the layout R.layout.activity_cp_apply_reply. The two inflate overloads create the view
 * tree and pass its root to bind, which finds seven required children by id and returns them as
 * final non-null fields. A missing child stops bind with a NullPointerException naming that
 * child's id. Otherwise the instance is fully populated and never changes.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ActivityCpApplyReplyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final ImageView fitsSys;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ConstraintLayout letterBg;

    @NonNull
    public final TextView randomButton;

    /**
     * Declared as EditText, so callers get its editable-text API directly, unlike confirm and
     * randomButton, which are typed as plain TextView.
     */
    @NonNull
    public final EditText xyText;

    private ActivityCpApplyReplyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
            @NonNull TextView confirm, @NonNull ImageView fitsSys, @NonNull ImageView ivBack,
            @NonNull ConstraintLayout letterBg, @NonNull TextView randomButton, @NonNull EditText xyText) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.confirm = confirm;
        this.fitsSys = fitsSys;
        this.ivBack = ivBack;
        this.letterBg = letterBg;
        this.randomButton = randomButton;
        this.xyText = xyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCpApplyReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCpApplyReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view as the layout root, which
        // bind requires. The flag is honoured afterwards by addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_cp_apply_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up children in field order, bgImage through xyText, and the first one missing decides
     * the reported id.
     */
    @NonNull
    public static ActivityCpApplyReplyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bgImage;
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.fitsSys;
            ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
            if (fitsSys == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.letterBg;
            ConstraintLayout letterBg = ViewBindings.findChildViewById(rootView, id);
            if (letterBg == null) {
                break missingId;
            }

            id = R.id.randomButton;
            TextView randomButton = ViewBindings.findChildViewById(rootView, id);
            if (randomButton == null) {
                break missingId;
            }

            // If xyText is the only absent view, id still equals R.id.xyText when the block is
            // left, so that is the name in the exception.
            id = R.id.xyText;
            EditText xyText = ViewBindings.findChildViewById(rootView, id);
            if (xyText == null) {
                break missingId;
            }

            // The cast runs only after every child is found. A root that is not a ConstraintLayout
            // but has all the ids therefore throws ClassCastException here rather than the
            // missing-view error.
            return new ActivityCpApplyReplyBinding((ConstraintLayout) rootView, bgImage, confirm, fitsSys, ivBack,
                    letterBg, randomButton, xyText);
        }
        // getResourceName gives the id's full name, of the form package:id/xyText, for the
        // message. The exception is unchecked, so callers need no catch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
