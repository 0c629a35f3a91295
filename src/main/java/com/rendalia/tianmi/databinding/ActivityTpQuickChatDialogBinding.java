/*
 * Binds the activity_tp_quick_chat_dialog layout. It holds the ConstraintLayout root and fifteen
 * child views found by id: ConstraintLayouts, FrameLayouts, plain Views, a TextView and a
 * ConversationContentLayout. inflate builds the tree from the layout and hands it to bind. bind
 * checks each id in a fixed order and either builds the binding with all fifteen fields non-null
 * or throws a NullPointerException naming the first id not found.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.letter.widgets.ConversationContentLayout;

public final class ActivityTpQuickChatDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomBar;

    /**
     * This field is typed as plain View, so any view class under this id passes the cast; only its
     * absence fails bind.
     */
    @NonNull
    public final View chatBottomSpacing;

    @NonNull
    public final FrameLayout chatLayout;

    @NonNull
    public final View chatTopLine;

    @NonNull
    public final View chatTopSpacing;

    @NonNull
    public final ConstraintLayout contentFunctions;

    /**
     * This field is typed as the custom class. The element under this id must be that class or a
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final ConversationContentLayout conversation;

    @NonNull
    public final FrameLayout emotionLayout;

    @NonNull
    public final FrameLayout inputEditLayout;

    @NonNull
    public final ConstraintLayout inputLayout;

    @NonNull
    public final TextView inputSend;

    @NonNull
    public final View outside;

    @NonNull
    public final View shadow;

    @NonNull
    public final View shadowLine;

    @NonNull
    public final FrameLayout toolbarParent;

    /**
     * Six View and four FrameLayout parameters sit in this list. Reordering arguments of the same
     * type would compile but store views in the wrong fields.
     */
    private ActivityTpQuickChatDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomBar, @NonNull View chatBottomSpacing,
            @NonNull FrameLayout chatLayout, @NonNull View chatTopLine,
            @NonNull View chatTopSpacing, @NonNull ConstraintLayout contentFunctions,
            @NonNull ConversationContentLayout conversation, @NonNull FrameLayout emotionLayout,
            @NonNull FrameLayout inputEditLayout, @NonNull ConstraintLayout inputLayout,
            @NonNull TextView inputSend, @NonNull View outside, @NonNull View shadow,
            @NonNull View shadowLine, @NonNull FrameLayout toolbarParent) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.chatBottomSpacing = chatBottomSpacing;
        this.chatLayout = chatLayout;
        this.chatTopLine = chatTopLine;
        this.chatTopSpacing = chatTopSpacing;
        this.contentFunctions = contentFunctions;
        this.conversation = conversation;
        this.emotionLayout = emotionLayout;
        this.inputEditLayout = inputEditLayout;
        this.inputLayout = inputLayout;
        this.inputSend = inputSend;
        this.outside = outside;
        this.shadow = shadow;
        this.shadowLine = shadowLine;
        this.toolbarParent = toolbarParent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTpQuickChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTpQuickChatDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply the root's layout
        // params. An attachToParent value of true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_tp_quick_chat_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTpQuickChatDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // bottomBar is tried first and toolbarParent last. If chatLayout and shadow are both
        // absent, the exception names chatLayout only.
        missingId: {
            id = R.id.bottomBar;
            ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.chatBottomSpacing;
            View chatBottomSpacing = ViewBindings.findChildViewById(rootView, id);
            if (chatBottomSpacing == null) {
                break missingId;
            }

            id = R.id.chatLayout;
            FrameLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatLayout == null) {
                break missingId;
            }

            id = R.id.chatTopLine;
            View chatTopLine = ViewBindings.findChildViewById(rootView, id);
            if (chatTopLine == null) {
                break missingId;
            }

            id = R.id.chatTopSpacing;
            View chatTopSpacing = ViewBindings.findChildViewById(rootView, id);
            if (chatTopSpacing == null) {
                break missingId;
            }

            id = R.id.contentFunctions;
            ConstraintLayout contentFunctions = ViewBindings.findChildViewById(rootView, id);
            if (contentFunctions == null) {
                break missingId;
            }

            id = R.id.conversation;
            // A mismatched class under this id throws ClassCastException at this assignment,
            // before the null check runs.
            ConversationContentLayout conversation = ViewBindings.findChildViewById(rootView, id);
            if (conversation == null) {
                break missingId;
            }

            id = R.id.emotionLayout;
            FrameLayout emotionLayout = ViewBindings.findChildViewById(rootView, id);
            if (emotionLayout == null) {
                break missingId;
            }

            id = R.id.inputEditLayout;
            FrameLayout inputEditLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputEditLayout == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.inputSend;
            TextView inputSend = ViewBindings.findChildViewById(rootView, id);
            if (inputSend == null) {
                break missingId;
            }

            id = R.id.outside;
            View outside = ViewBindings.findChildViewById(rootView, id);
            if (outside == null) {
                break missingId;
            }

            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.shadowLine;
            View shadowLine = ViewBindings.findChildViewById(rootView, id);
            if (shadowLine == null) {
                break missingId;
            }

            id = R.id.toolbarParent;
            FrameLayout toolbarParent = ViewBindings.findChildViewById(rootView, id);
            if (toolbarParent == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only now, after all fifteen lookups have
            // succeeded.
            return new ActivityTpQuickChatDialogBinding((ConstraintLayout) rootView, bottomBar, chatBottomSpacing, chatLayout, chatTopLine, chatTopSpacing, contentFunctions, conversation, emotionLayout, inputEditLayout, inputLayout, inputSend, outside, shadow, shadowLine, toolbarParent);
        }
        // getResourceName returns the package:type/entry form, so a missing inputSend yields a
        // message ending in :id/inputSend. An id unknown to these resources throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
