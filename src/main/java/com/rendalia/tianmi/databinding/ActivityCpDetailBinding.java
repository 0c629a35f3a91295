/*
 * Binds the layout R.layout.activity_cp_detail. Either inflate overload builds the tree and hands
 * its root to bind. bind looks up fourteen required children in field order, several of them named
 * in pairs with an other prefix. Any absent child aborts with a NullPointerException naming its
 * id. Otherwise bind returns a holder whose fields and root never change.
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

public final class ActivityCpDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which is typed as ConstraintLayout so callers
     * need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView fitsSys;

    @NonNull
    public final ImageView giftIcon;

    @NonNull
    public final ImageView ivBack;

    /**
     * letterBg1 and letterBg2 are distinct ids, and each must exist on its own because bind checks
     * them separately.
     */
    @NonNull
    public final ConstraintLayout letterBg1;

    @NonNull
    public final ConstraintLayout letterBg2;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final TextView otherContentText;

    @NonNull
    public final ImageView otherGiftIcon;

    @NonNull
    public final ImageView otherHead;

    @NonNull
    public final TextView otherNickName;

    @NonNull
    public final ImageView selfHead;

    private ActivityCpDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
            @NonNull TextView confirm, @NonNull TextView contentText, @NonNull ImageView fitsSys,
            @NonNull ImageView giftIcon, @NonNull ImageView ivBack, @NonNull ConstraintLayout letterBg1,
            @NonNull ConstraintLayout letterBg2, @NonNull TextView nickName, @NonNull TextView otherContentText,
            @NonNull ImageView otherGiftIcon, @NonNull ImageView otherHead, @NonNull TextView otherNickName,
            @NonNull ImageView selfHead) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.confirm = confirm;
        this.contentText = contentText;
        this.fitsSys = fitsSys;
        this.giftIcon = giftIcon;
        this.ivBack = ivBack;
        this.letterBg1 = letterBg1;
        this.letterBg2 = letterBg2;
        this.nickName = nickName;
        this.otherContentText = otherContentText;
        this.otherGiftIcon = otherGiftIcon;
        this.otherHead = otherHead;
        this.otherNickName = otherNickName;
        this.selfHead = selfHead;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is left detached and its XML layout params
     * are not resolved against a parent.
     */
    @NonNull
    public static ActivityCpDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so the result is the layout root that bind needs, then
     * adds it by hand. A true flag with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static ActivityCpDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cp_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's root ConstraintLayout. The fourteen children are searched
     * below it in field order.
     */
    @NonNull
    public static ActivityCpDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Example: if giftIcon is absent, bgImage, confirm, contentText and fitsSys are found
            // first. id is then R.id.giftIcon when the break fires, and the later lookups never
            // run.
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

            id = R.id.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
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

            // The two letter background containers are checked one after the other, so if both are
            // missing only letterBg1 is reported.
            id = R.id.letterBg1;
            ConstraintLayout letterBg1 = ViewBindings.findChildViewById(rootView, id);
            if (letterBg1 == null) {
                break missingId;
            }

            id = R.id.letterBg2;
            ConstraintLayout letterBg2 = ViewBindings.findChildViewById(rootView, id);
            if (letterBg2 == null) {
                break missingId;
            }

            id = R.id.nickName;
            TextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.otherContentText;
            TextView otherContentText = ViewBindings.findChildViewById(rootView, id);
            if (otherContentText == null) {
                break missingId;
            }

            id = R.id.otherGiftIcon;
            ImageView otherGiftIcon = ViewBindings.findChildViewById(rootView, id);
            if (otherGiftIcon == null) {
                break missingId;
            }

            id = R.id.otherHead;
            ImageView otherHead = ViewBindings.findChildViewById(rootView, id);
            if (otherHead == null) {
                break missingId;
            }

            id = R.id.otherNickName;
            TextView otherNickName = ViewBindings.findChildViewById(rootView, id);
            if (otherNickName == null) {
                break missingId;
            }

            // Last lookup: reaching the return below means all fourteen children were found.
            id = R.id.selfHead;
            ImageView selfHead = ViewBindings.findChildViewById(rootView, id);
            if (selfHead == null) {
                break missingId;
            }

            // The cast runs only after all lookups. A root that is not a ConstraintLayout but has
            // every id throws ClassCastException here instead of the missing-view error.
            return new ActivityCpDetailBinding((ConstraintLayout) rootView, bgImage, confirm, contentText, fitsSys,
                    giftIcon, ivBack, letterBg1, letterBg2, nickName, otherContentText, otherGiftIcon, otherHead,
                    otherNickName, selfHead);
        }
        // Reached only through a break. getResourceName turns the numeric id into a
        // package:id/entry name for the message, and throws Resources.NotFoundException if the id
        // has none.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
