/*
 * Binds the dialog_gift_wall_send_gift layout. The inflate overloads build the view tree and pass
 * its root to bind, which resolves eight child views and wraps them, with the root
 * ConstraintLayout, in a holder whose fields never change. Two of the eight, giftBgView and
 * giftFromBg, are kept as plain View, so only their presence is checked; the rest must match their
 * declared TextView or ImageView type. A missing id ends bind with a NullPointerException naming
 * the absent view. A view of the wrong type, or a root that is not a ConstraintLayout, fails with
 * ClassCastException instead.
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

public final class DialogGiftWallSendGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View giftBgView;

    @NonNull
    public final TextView giftDesc;

    @NonNull
    public final TextView giftFrom;

    @NonNull
    public final View giftFromBg;

    @NonNull
    public final TextView giftFromVal;

    @NonNull
    public final ImageView giftIcon;

    @NonNull
    public final TextView giftName;

    @NonNull
    public final TextView sendGiftButton;

    private DialogGiftWallSendGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull View giftBgView, @NonNull TextView giftDesc, @NonNull TextView giftFrom,
            @NonNull View giftFromBg, @NonNull TextView giftFromVal, @NonNull ImageView giftIcon,
            @NonNull TextView giftName, @NonNull TextView sendGiftButton) {
        this.rootView = rootView;
        this.giftBgView = giftBgView;
        this.giftDesc = giftDesc;
        this.giftFrom = giftFrom;
        this.giftFromBg = giftFromBg;
        this.giftFromVal = giftFromVal;
        this.giftIcon = giftIcon;
        this.giftName = giftName;
        this.sendGiftButton = sendGiftButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGiftWallSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the returned root has no parent and must be
        // added to a hierarchy by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGiftWallSendGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_gift_wall_send_gift, parent, false);
        if (attachToParent) {
            // Attaching after inflation, with attachToRoot false, keeps root pointing at the
            // inflated layout rather than at parent, so bind receives the layout's own root. A
            // null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftWallSendGiftBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // A break from any check jumps past the return to the throw below, so reaching the
        // constructor means all eight views were found.
        missingId: {
            id = R.id.giftBgView;
            View giftBgView = ViewBindings.findChildViewById(rootView, id);
            if (giftBgView == null) {
                break missingId;
            }

            id = R.id.giftDesc;
            TextView giftDesc = ViewBindings.findChildViewById(rootView, id);
            if (giftDesc == null) {
                break missingId;
            }

            id = R.id.giftFrom;
            TextView giftFrom = ViewBindings.findChildViewById(rootView, id);
            if (giftFrom == null) {
                break missingId;
            }

            id = R.id.giftFromBg;
            View giftFromBg = ViewBindings.findChildViewById(rootView, id);
            if (giftFromBg == null) {
                break missingId;
            }

            id = R.id.giftFromVal;
            TextView giftFromVal = ViewBindings.findChildViewById(rootView, id);
            if (giftFromVal == null) {
                break missingId;
            }

            id = R.id.giftIcon;
            ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
            if (giftIcon == null) {
                break missingId;
            }

            id = R.id.giftName;
            TextView giftName = ViewBindings.findChildViewById(rootView, id);
            if (giftName == null) {
                break missingId;
            }

            id = R.id.sendGiftButton;
            TextView sendGiftButton = ViewBindings.findChildViewById(rootView, id);
            if (sendGiftButton == null) {
                break missingId;
            }

            return new DialogGiftWallSendGiftBinding((ConstraintLayout) rootView, giftBgView,
                    giftDesc, giftFrom, giftFromBg, giftFromVal, giftIcon, giftName,
                    sendGiftButton);
        }
        // The full name, e.g. "com.rendalia.tianmi:id/sendGiftButton", ends up in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
