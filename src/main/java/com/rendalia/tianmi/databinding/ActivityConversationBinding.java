/*
 * Binds the conversation screen's layout, R.layout.activity_conversation. It looks up fourteen
 * required child views by id and exposes them as final fields, along with the root. Either inflate
 * overload builds the view tree and passes its root to bind. bind then either returns a fully
 * populated instance or throws, naming the first id it could not find. An instance holds only
 * these references and never changes after construction.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.letter.widgets.BoyQuickReplyView;
import com.rendalia.tianmi.main.letter.widgets.ConversationClipParentLayout;
import com.rendalia.tianmi.main.letter.widgets.ConversationContentLayout;
import com.rendalia.tianmi.main.letter.widgets.ConversationPanelLayout;

public final class ActivityConversationBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It is the same object as
     * contentConversation.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final FrameLayout bigGiftFrame;

    @NonNull
    public final BoyQuickReplyView boyQuickReplyView;

    /**
     * Not a separate child: bind assigns the root view itself here, so this field and getRoot
     * return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout contentConversation;

    @NonNull
    public final ConversationContentLayout conversation;

    @NonNull
    public final FrameLayout floatLayer;

    @NonNull
    public final View groupNoticeView;

    @NonNull
    public final ConversationClipParentLayout layConversation;

    @NonNull
    public final ConversationPanelLayout layPanel;

    @NonNull
    public final ImageView otherBlurAvatar;

    @NonNull
    public final FrameLayout toolbarParent;

    @NonNull
    public final FrameLayout top1Layer;

    @NonNull
    public final View viewInputAnchor;

    @NonNull
    public final View viewInputYTool;

    @NonNull
    public final View viewInputYTool2;

    /**
     * Private, so instances come only from bind, and bind calls it only after every lookup has
     * returned non-null. It does nothing but store the references.
     */
    private ActivityConversationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
            @NonNull FrameLayout bigGiftFrame, @NonNull BoyQuickReplyView boyQuickReplyView,
            @NonNull ConstraintLayout contentConversation, @NonNull ConversationContentLayout conversation,
            @NonNull FrameLayout floatLayer, @NonNull View groupNoticeView,
            @NonNull ConversationClipParentLayout layConversation, @NonNull ConversationPanelLayout layPanel,
            @NonNull ImageView otherBlurAvatar, @NonNull FrameLayout toolbarParent, @NonNull FrameLayout top1Layer,
            @NonNull View viewInputAnchor, @NonNull View viewInputYTool, @NonNull View viewInputYTool2) {
        this.rootView = rootView;
        this.background = background;
        this.bigGiftFrame = bigGiftFrame;
        this.boyQuickReplyView = boyQuickReplyView;
        this.contentConversation = contentConversation;
        this.conversation = conversation;
        this.floatLayer = floatLayer;
        this.groupNoticeView = groupNoticeView;
        this.layConversation = layConversation;
        this.layPanel = layPanel;
        this.otherBlurAvatar = otherBlurAvatar;
        this.toolbarParent = toolbarParent;
        this.top1Layer = top1Layer;
        this.viewInputAnchor = viewInputAnchor;
        this.viewInputYTool = viewInputYTool;
        this.viewInputYTool2 = viewInputYTool2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root detached, so the root's XML layout params are
     * not resolved against any container.
     */
    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails with NullPointerException at addView, so
     * callers must pass a parent whenever they ask for attachment.
     */
    @NonNull
    public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false here so the returned view is the layout root rather than the parent,
        // which bind needs. Passing parent still lets the inflater build layout params suited to
        // it, and attaching is done by hand just below.
        View root = inflater.inflate(R.layout.activity_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child in field order and stops at the first one that is absent.
     * rootView must be a ConstraintLayout, otherwise the casts throw ClassCastException.
     */
    @NonNull
    public static ActivityConversationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it holding the id that failed.
            // For example, if background and bigGiftFrame are found but boyQuickReplyView is not,
            // the error names boyQuickReplyView and no later lookup runs.
            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.bigGiftFrame;
            FrameLayout bigGiftFrame = ViewBindings.findChildViewById(rootView, id);
            if (bigGiftFrame == null) {
                break missingId;
            }

            id = R.id.boyQuickReplyView;
            BoyQuickReplyView boyQuickReplyView = ViewBindings.findChildViewById(rootView, id);
            if (boyQuickReplyView == null) {
                break missingId;
            }

            // The root is cast here, between lookups. A root of another type therefore throws
            // ClassCastException before conversation and the later views are checked.
            ConstraintLayout contentConversation = (ConstraintLayout) rootView;

            id = R.id.conversation;
            ConversationContentLayout conversation = ViewBindings.findChildViewById(rootView, id);
            if (conversation == null) {
                break missingId;
            }

            id = R.id.floatLayer;
            FrameLayout floatLayer = ViewBindings.findChildViewById(rootView, id);
            if (floatLayer == null) {
                break missingId;
            }

            id = R.id.groupNoticeView;
            View groupNoticeView = ViewBindings.findChildViewById(rootView, id);
            if (groupNoticeView == null) {
                break missingId;
            }

            id = R.id.layConversation;
            ConversationClipParentLayout layConversation = ViewBindings.findChildViewById(rootView, id);
            if (layConversation == null) {
                break missingId;
            }

            id = R.id.layPanel;
            ConversationPanelLayout layPanel = ViewBindings.findChildViewById(rootView, id);
            if (layPanel == null) {
                break missingId;
            }

            id = R.id.otherBlurAvatar;
            ImageView otherBlurAvatar = ViewBindings.findChildViewById(rootView, id);
            if (otherBlurAvatar == null) {
                break missingId;
            }

            id = R.id.toolbarParent;
            FrameLayout toolbarParent = ViewBindings.findChildViewById(rootView, id);
            if (toolbarParent == null) {
                break missingId;
            }

            id = R.id.top1Layer;
            FrameLayout top1Layer = ViewBindings.findChildViewById(rootView, id);
            if (top1Layer == null) {
                break missingId;
            }

            id = R.id.viewInputAnchor;
            View viewInputAnchor = ViewBindings.findChildViewById(rootView, id);
            if (viewInputAnchor == null) {
                break missingId;
            }

            id = R.id.viewInputYTool;
            View viewInputYTool = ViewBindings.findChildViewById(rootView, id);
            if (viewInputYTool == null) {
                break missingId;
            }

            // Last check: reaching the return below means all fourteen lookups succeeded.
            id = R.id.viewInputYTool2;
            View viewInputYTool2 = ViewBindings.findChildViewById(rootView, id);
            if (viewInputYTool2 == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as contentConversation.
            return new ActivityConversationBinding((ConstraintLayout) rootView, background, bigGiftFrame,
                    boyQuickReplyView, contentConversation, conversation, floatLayer, groupNoticeView, layConversation,
                    layPanel, otherBlurAvatar, toolbarParent, top1Layer, viewInputAnchor, viewInputYTool,
                    viewInputYTool2);
        }
        // Reached only through a break. getResourceName turns the numeric id into a name of the
        // form package:id/entry, so the message reads like "Missing required view with ID:
        // …:id/layPanel". It throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of bind and inflate need no catch. A layout
        // lacking any required id fails here, at bind time, rather than later on field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
