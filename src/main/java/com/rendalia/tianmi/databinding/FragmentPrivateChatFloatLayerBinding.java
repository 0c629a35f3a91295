/*
 * Gives typed access to the eight required views of the fragment_private_chat_float_layer layout,
 * most of them app-specific classes. Both inflate overloads inflate the layout without attaching
 * and pass the root to bind. bind looks up each id in a fixed order and, on the first absent one,
 * throws with that id's resource name. Otherwise it builds the object, whose fields are final and
 * non-null.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatFreeTipLayout;
import com.rendalia.tianmi.main.letter.relationship.RelationshipLvUpAnimView;
import com.rendalia.tianmi.main.letter.widgets.ConversationBannerView;
import com.rendalia.tianmi.main.letter.widgets.ConversationBannerViewV2;
import com.rendalia.tianmi.main.letter.widgets.UnreadLetterUserView;

public final class FragmentPrivateChatFloatLayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConversationBannerView conversationBanner;

    @NonNull
    public final ConversationBannerViewV2 conversationBannerV2;

    @NonNull
    public final PrivateChatFreeTipLayout freeTip;

    /**
     * imgvClose is declared as a ConstraintLayout, so the view under that id must be a
     * ConstraintLayout or a subclass for bind to succeed.
     */
    @NonNull
    public final ConstraintLayout imgvClose;

    @NonNull
    public final RelationshipLvUpAnimView relationshipAnim;

    @NonNull
    public final ConstraintLayout topContent;

    @NonNull
    public final TextView topTip;

    @NonNull
    public final UnreadLetterUserView unreadLetterUserView;

    /**
     * Only bind constructs this, after all eight lookups return views, so no field is null.
     */
    private FragmentPrivateChatFloatLayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConversationBannerView conversationBanner,
            @NonNull ConversationBannerViewV2 conversationBannerV2,
            @NonNull PrivateChatFreeTipLayout freeTip, @NonNull ConstraintLayout imgvClose,
            @NonNull RelationshipLvUpAnimView relationshipAnim,
            @NonNull ConstraintLayout topContent, @NonNull TextView topTip,
            @NonNull UnreadLetterUserView unreadLetterUserView) {
        this.rootView = rootView;
        this.conversationBanner = conversationBanner;
        this.conversationBannerV2 = conversationBannerV2;
        this.freeTip = freeTip;
        this.imgvClose = imgvClose;
        this.relationshipAnim = relationshipAnim;
        this.topContent = topContent;
        this.topTip = topTip;
        this.unreadLetterUserView = unreadLetterUserView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrivateChatFloatLayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment; the caller is responsible for adding
        // getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrivateChatFloatLayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout root rather than
        // the parent, which bind needs for its cast and child search.
        View root = inflater.inflate(R.layout.fragment_private_chat_float_layer, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrivateChatFloatLayerBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the error path can name the one that failed.
        int id;
        missingId: {
            id = R.id.conversationBanner;
            // Each assignment casts the found view to the field's class. A view of the wrong class
            // throws ClassCastException here, while an absent one yields null and ends the block.
            ConversationBannerView conversationBanner = ViewBindings.findChildViewById(rootView, id);
            if (conversationBanner == null) {
                break missingId;
            }

            id = R.id.conversationBannerV2;
            ConversationBannerViewV2 conversationBannerV2 = ViewBindings.findChildViewById(rootView, id);
            if (conversationBannerV2 == null) {
                break missingId;
            }

            id = R.id.freeTip;
            PrivateChatFreeTipLayout freeTip = ViewBindings.findChildViewById(rootView, id);
            if (freeTip == null) {
                break missingId;
            }

            id = R.id.imgvClose;
            ConstraintLayout imgvClose = ViewBindings.findChildViewById(rootView, id);
            if (imgvClose == null) {
                break missingId;
            }

            id = R.id.relationshipAnim;
            RelationshipLvUpAnimView relationshipAnim = ViewBindings.findChildViewById(rootView, id);
            if (relationshipAnim == null) {
                break missingId;
            }

            id = R.id.topContent;
            ConstraintLayout topContent = ViewBindings.findChildViewById(rootView, id);
            if (topContent == null) {
                break missingId;
            }

            id = R.id.topTip;
            TextView topTip = ViewBindings.findChildViewById(rootView, id);
            if (topTip == null) {
                break missingId;
            }

            id = R.id.unreadLetterUserView;
            UnreadLetterUserView unreadLetterUserView = ViewBindings.findChildViewById(rootView, id);
            if (unreadLetterUserView == null) {
                break missingId;
            }

            // rootView is cast only after all lookups succeed, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new FragmentPrivateChatFloatLayerBinding((ConstraintLayout) rootView,
                    conversationBanner, conversationBannerV2, freeTip, imgvClose, relationshipAnim,
                    topContent, topTip, unreadLetterUserView);
        }
        // Runs only after a break; getResourceName gives the id's package:id/entry name, or throws
        // Resources.NotFoundException if the id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
