/*
 * Binds the layout R.layout.activity_cp_prepare_reply. Either inflate overload inflates it and
 * passes the root to bind. bind resolves eleven required children in field order and returns them
 * as final non-null fields, or throws NullPointerException naming the first id it cannot find.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ActivityCpPrepareReplyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final TextView confirm;

    /**
     * A ConstraintLayout child distinct from the root. It is found by id like the other views, not
     * taken from rootView.
     */
    @NonNull
    public final ConstraintLayout contentBg;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView descTip;

    @NonNull
    public final ImageView fitsSys;

    @NonNull
    public final ImageView giftIcon;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final ImageView otherHead;

    @NonNull
    public final ImageView selfHead;

    /**
     * Private and store-only. bind calls it after every lookup succeeds, so no field is ever null.
     */
    private ActivityCpPrepareReplyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
            @NonNull TextView confirm, @NonNull ConstraintLayout contentBg, @NonNull TextView contentText,
            @NonNull TextView descTip, @NonNull ImageView fitsSys, @NonNull ImageView giftIcon,
            @NonNull ImageView ivBack, @NonNull TextView nickName, @NonNull ImageView otherHead,
            @NonNull ImageView selfHead) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.confirm = confirm;
        this.contentBg = contentBg;
        this.contentText = contentText;
        this.descTip = descTip;
        this.fitsSys = fitsSys;
        this.giftIcon = giftIcon;
        this.ivBack = ivBack;
        this.nickName = nickName;
        this.otherHead = otherHead;
        this.selfHead = selfHead;
    }

    /**
     * Returns the root ConstraintLayout that was passed to bind, typed so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCpPrepareReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root's XML layout params are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCpPrepareReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view as the layout root, which bind needs. Attachment then
        // happens through addView, which requires a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_cp_prepare_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the layout root itself, which must be a ConstraintLayout. Children are checked in
     * field order, bgImage through selfHead.
     */
    @NonNull
    public static ActivityCpPrepareReplyBinding bind(@NonNull View rootView) {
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

            // Example: if contentBg is missing, bgImage and confirm are found first, id then holds
            // R.id.contentBg, and contentText and the later views are never looked up.
            id = R.id.contentBg;
            ConstraintLayout contentBg = ViewBindings.findChildViewById(rootView, id);
            if (contentBg == null) {
                break missingId;
            }

            id = R.id.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.descTip;
            TextView descTip = ViewBindings.findChildViewById(rootView, id);
            if (descTip == null) {
                break missingId;
            }

            id = R.id.fitsSys;
            ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
            if (fitsSys == null) {
                break missingId;
            }

            id = R.id.giftIcon;
            ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
            if (giftIcon == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.nickName;
            TextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.otherHead;
            ImageView otherHead = ViewBindings.findChildViewById(rootView, id);
            if (otherHead == null) {
                break missingId;
            }

            // Last lookup: reaching the return below means all eleven children were found.
            id = R.id.selfHead;
            ImageView selfHead = ViewBindings.findChildViewById(rootView, id);
            if (selfHead == null) {
                break missingId;
            }

            // The root cast runs only after every lookup. A root that is not a ConstraintLayout
            // but has all the ids throws ClassCastException here.
            return new ActivityCpPrepareReplyBinding((ConstraintLayout) rootView, bgImage, confirm, contentBg,
                    contentText, descTip, fitsSys, giftIcon, ivBack, nickName, otherHead, selfHead);
        }
        // getResourceName turns the failing id into a package:id/entry name for the unchecked
        // exception below. It throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
