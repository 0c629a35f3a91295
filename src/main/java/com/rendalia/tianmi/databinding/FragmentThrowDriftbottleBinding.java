/*
 * Binds fragment_throw_driftbottle to twenty-three views under a ConstraintLayout root. Among them
 * are an EditText, a CircleProgressView, three typeButton views each with a typeText, and several
 * button texts. inflate creates the tree and passes the root to bind, which resolves each id in a
 * fixed order and alone calls the private constructor, so a finished binding always has every
 * view. The fields are final and public, so callers read the views straight from the binding and
 * reach the whole tree through getRoot.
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
import com.rendalia.tianmi.main.t1v1.panel.CircleProgressView;

/**
 * Binding for fragment_throw_driftbottle. bind() looks up its 23 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class FragmentThrowDriftbottleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so bind casts to it and a view of another class at this id throws
   * ClassCastException.
   */
  @NonNull
  public final TextView cancelButton;

  /**
   * Plain View, so the widget class at this id is not checked; the same applies to every View
   * field here.
   */
  @NonNull
  public final View conVoiceSignRecordLayout;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView loadPic;

  @NonNull
  public final View loadPicButton;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final View picMask;

  @NonNull
  public final ImageView picUrl;

  @NonNull
  public final TextView randomButton;

  @NonNull
  public final View reRecordButton;

  /**
   * Held as its concrete CircleProgressView type, so its own methods are callable without a cast.
   */
  @NonNull
  public final CircleProgressView recordProgress;

  @NonNull
  public final ImageView recordStatusButton;

  @NonNull
  public final TextView sendButton;

  /**
   * The only EditText in this binding; any other class at textInput's id fails the cast in bind.
   */
  @NonNull
  public final EditText textInput;

  @NonNull
  public final View textPicLayout;

  @NonNull
  public final View typeButton1;

  @NonNull
  public final View typeButton2;

  @NonNull
  public final View typeButton3;

  @NonNull
  public final TextView typeText1;

  @NonNull
  public final TextView typeText2;

  @NonNull
  public final TextView typeText3;

  @NonNull
  public final ImageView userHeadIv;

  @NonNull
  public final TextView userOther;

  /**
   * Private and called only from bind, after all twenty-three views and the cast root are in hand.
   */
  private FragmentThrowDriftbottleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull View conVoiceSignRecordLayout,
      @NonNull TextView duration, @NonNull TextView loadPic, @NonNull View loadPicButton,
      @NonNull TextView nickName, @NonNull View picMask, @NonNull ImageView picUrl,
      @NonNull TextView randomButton, @NonNull View reRecordButton,
      @NonNull CircleProgressView recordProgress, @NonNull ImageView recordStatusButton,
      @NonNull TextView sendButton, @NonNull EditText textInput, @NonNull View textPicLayout,
      @NonNull View typeButton1, @NonNull View typeButton2, @NonNull View typeButton3,
      @NonNull TextView typeText1, @NonNull TextView typeText2, @NonNull TextView typeText3,
      @NonNull ImageView userHeadIv, @NonNull TextView userOther) {
    // Assignments only; each field points at a view inside the tree rooted at rootView.
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.conVoiceSignRecordLayout = conVoiceSignRecordLayout;
    this.duration = duration;
    this.loadPic = loadPic;
    this.loadPicButton = loadPicButton;
    this.nickName = nickName;
    this.picMask = picMask;
    this.picUrl = picUrl;
    this.randomButton = randomButton;
    this.reRecordButton = reRecordButton;
    this.recordProgress = recordProgress;
    this.recordStatusButton = recordStatusButton;
    this.sendButton = sendButton;
    this.textInput = textInput;
    this.textPicLayout = textPicLayout;
    this.typeButton1 = typeButton1;
    this.typeButton2 = typeButton2;
    this.typeButton3 = typeButton3;
    this.typeText1 = typeText1;
    this.typeText2 = typeText2;
    this.typeText3 = typeText3;
    this.userHeadIv = userHeadIv;
    this.userOther = userOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThrowDriftbottleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThrowDriftbottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_throw_driftbottle, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThrowDriftbottleBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // Ids are tried in the order of the field names, cancelButton first and userOther last.
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.conVoiceSignRecordLayout;
      View conVoiceSignRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (conVoiceSignRecordLayout == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.loadPic;
      TextView loadPic = ViewBindings.findChildViewById(rootView, id);
      if (loadPic == null) {
        break missingId;
      }

      id = R.id.loadPicButton;
      View loadPicButton = ViewBindings.findChildViewById(rootView, id);
      if (loadPicButton == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.picMask;
      View picMask = ViewBindings.findChildViewById(rootView, id);
      if (picMask == null) {
        break missingId;
      }

      id = R.id.picUrl;
      ImageView picUrl = ViewBindings.findChildViewById(rootView, id);
      if (picUrl == null) {
        break missingId;
      }

      id = R.id.randomButton;
      TextView randomButton = ViewBindings.findChildViewById(rootView, id);
      if (randomButton == null) {
        break missingId;
      }

      // That order goes by character code, so this lookup runs ahead of recordProgress because 'R'
      // sorts before 'c'. If both were missing, only reRecordButton would be named.
      id = R.id.reRecordButton;
      View reRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (reRecordButton == null) {
        break missingId;
      }

      id = R.id.recordProgress;
      // Cast to CircleProgressView on assignment, so the layout must use that class at this id.
      CircleProgressView recordProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordProgress == null) {
        break missingId;
      }

      id = R.id.recordStatusButton;
      ImageView recordStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (recordStatusButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // findChildViewById searches the views under rootView and not the root itself, so a root
      // carrying this id would not satisfy the lookup.
      id = R.id.textInput;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.textPicLayout;
      View textPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (textPicLayout == null) {
        break missingId;
      }

      // The three typeButton ids are tried 1, 2, 3, then the three typeText ids. A layout missing
      // typeButton2 and typeText1 therefore fails naming typeButton2.
      id = R.id.typeButton1;
      View typeButton1 = ViewBindings.findChildViewById(rootView, id);
      if (typeButton1 == null) {
        break missingId;
      }

      id = R.id.typeButton2;
      View typeButton2 = ViewBindings.findChildViewById(rootView, id);
      if (typeButton2 == null) {
        break missingId;
      }

      id = R.id.typeButton3;
      View typeButton3 = ViewBindings.findChildViewById(rootView, id);
      if (typeButton3 == null) {
        break missingId;
      }

      id = R.id.typeText1;
      TextView typeText1 = ViewBindings.findChildViewById(rootView, id);
      if (typeText1 == null) {
        break missingId;
      }

      id = R.id.typeText2;
      TextView typeText2 = ViewBindings.findChildViewById(rootView, id);
      if (typeText2 == null) {
        break missingId;
      }

      // If an id appears twice in the layout, the first match found by the search is bound, so
      // only one view per id reaches the binding.
      id = R.id.typeText3;
      TextView typeText3 = ViewBindings.findChildViewById(rootView, id);
      if (typeText3 == null) {
        break missingId;
      }

      id = R.id.userHeadIv;
      ImageView userHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIv == null) {
        break missingId;
      }

      // userOther is the last lookup, so getting past it means all twenty-three ids resolved.
      id = R.id.userOther;
      TextView userOther = ViewBindings.findChildViewById(rootView, id);
      if (userOther == null) {
        break missingId;
      }

      // Twenty-four arguments go in: the root cast to ConstraintLayout plus the twenty-three found
      // views. A root of any other class throws here.
      return new FragmentThrowDriftbottleBinding((ConstraintLayout) rootView, cancelButton,
          conVoiceSignRecordLayout, duration, loadPic, loadPicButton, nickName, picMask, picUrl,
          randomButton, reRecordButton, recordProgress, recordStatusButton, sendButton, textInput,
          textPicLayout, typeButton1, typeButton2, typeButton3, typeText1, typeText2, typeText3,
          userHeadIv, userOther);
    }
    // id holds the failing id when the block is left, and getResourceName returns it in
    // package:type/entry form for the message. The String shares the label's name legally, as
    // labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
