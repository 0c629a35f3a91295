/*
 * Collects the views of layout_conversation_panel once they are merged into a caller's container,
 * so code can reach the EditText, the FrameLayout and ConstraintLayout areas and the
 * ConversationVoiceLayout through one object. inflate() attaches the merged children to the parent
 * and passes that parent to bind(), which resolves twelve ids beneath it in a fixed order; the
 * private constructor only stores them. Because the root is the caller's container, the binding
 * neither owns nor replaces it.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.letter.widgets.ConversationVoiceLayout;

/**
 * Binding for layout_conversation_panel, a merge layout: its 12 views are inflated straight into
 * the parent, which then serves as the root.
 */
public final class LayoutConversationPanelBinding implements ViewBinding {
  /**
   * Always the parent given to inflate() or bind(); getRoot() returns it typed only as View.
   */
  @NonNull
  private final View rootView;

  /**
   * btnSend and several other fields are declared as plain View, so the binding promises nothing
   * about their concrete class beyond View.
   */
  @NonNull
  public final View btnSend;

  @NonNull
  public final FrameLayout contentEmotion;

  @NonNull
  public final ConstraintLayout contentFunctions;

  @NonNull
  public final EditText editMsg;

  @NonNull
  public final ImageView imgvVoice;

  @NonNull
  public final View layEmotion;

  @NonNull
  public final TextView layInput;

  @NonNull
  public final ConversationVoiceLayout layVoice;

  @NonNull
  public final View tvVoiceMsg;

  @NonNull
  public final View viewPanelInputAnchor;

  @NonNull
  public final View viewPanelInputYTool;

  @NonNull
  public final View viewPanelInputYTool2;

  /**
   * Private; bind() passes each view in parameter order, all of them already checked for null.
   */
  private LayoutConversationPanelBinding(@NonNull View rootView, @NonNull View btnSend,
      @NonNull FrameLayout contentEmotion, @NonNull ConstraintLayout contentFunctions,
      @NonNull EditText editMsg, @NonNull ImageView imgvVoice, @NonNull View layEmotion,
      @NonNull TextView layInput, @NonNull ConversationVoiceLayout layVoice,
      @NonNull View tvVoiceMsg, @NonNull View viewPanelInputAnchor,
      @NonNull View viewPanelInputYTool, @NonNull View viewPanelInputYTool2) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.contentEmotion = contentEmotion;
    this.contentFunctions = contentFunctions;
    this.editMsg = editMsg;
    this.imgvVoice = imgvVoice;
    this.layEmotion = layEmotion;
    this.layInput = layInput;
    this.layVoice = layVoice;
    this.tvVoiceMsg = tvVoiceMsg;
    this.viewPanelInputAnchor = viewPanelInputAnchor;
    this.viewPanelInputYTool = viewPanelInputYTool;
    this.viewPanelInputYTool2 = viewPanelInputYTool2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      // @NonNull does not reject null at runtime, so this makes a null parent fail with the
      // argument named before inflation starts.
      throw new NullPointerException("parent");
    }
    // Inflating a second time into the same parent adds another set of views with the same ids,
    // and bind() may then resolve to the set added first.
    inflater.inflate(R.layout.layout_conversation_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutConversationPanelBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.btnSend;
      View btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.contentEmotion;
      FrameLayout contentEmotion = ViewBindings.findChildViewById(rootView, id);
      if (contentEmotion == null) {
        break missingId;
      }

      id = R.id.contentFunctions;
      ConstraintLayout contentFunctions = ViewBindings.findChildViewById(rootView, id);
      if (contentFunctions == null) {
        break missingId;
      }

      id = R.id.editMsg;
      EditText editMsg = ViewBindings.findChildViewById(rootView, id);
      if (editMsg == null) {
        break missingId;
      }

      id = R.id.imgvVoice;
      ImageView imgvVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgvVoice == null) {
        break missingId;
      }

      id = R.id.layEmotion;
      View layEmotion = ViewBindings.findChildViewById(rootView, id);
      if (layEmotion == null) {
        break missingId;
      }

      id = R.id.layInput;
      TextView layInput = ViewBindings.findChildViewById(rootView, id);
      if (layInput == null) {
        break missingId;
      }

      id = R.id.layVoice;
      ConversationVoiceLayout layVoice = ViewBindings.findChildViewById(rootView, id);
      if (layVoice == null) {
        break missingId;
      }

      id = R.id.tvVoiceMsg;
      View tvVoiceMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceMsg == null) {
        break missingId;
      }

      id = R.id.viewPanelInputAnchor;
      View viewPanelInputAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelInputAnchor == null) {
        break missingId;
      }

      id = R.id.viewPanelInputYTool;
      View viewPanelInputYTool = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelInputYTool == null) {
        break missingId;
      }

      id = R.id.viewPanelInputYTool2;
      View viewPanelInputYTool2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelInputYTool2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; rootView is passed without a cast, so any
      // container type is accepted here.
      return new LayoutConversationPanelBinding(rootView, btnSend, contentEmotion, contentFunctions,
          editMsg, imgvVoice, layEmotion, layInput, layVoice, tvVoiceMsg, viewPanelInputAnchor,
          viewPanelInputYTool, viewPanelInputYTool2);
    }
    // If editMsg were the first absent view, with every earlier lookup successful, id would be
    // R.id.editMsg and the message would end in a name of the form package:id/editMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
