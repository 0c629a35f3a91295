/*
 * Carries a persisted reminder chat message made of a member id, a picture, a title, a body text
 * and a button label, and supports two encodings. encode and the byte[] constructor turn the five
 * fields into and out of a UTF-8 JSON object, which is the message body. writeToParcel and the
 * Parcel constructor, reached through CREATOR, copy the same fields across Android parcels. The
 * JSON keys in encode must match the ones the byte[] constructor checks, and the parcel writer and
 * reader must keep the same field order.
 */
package com.rendalia.tianmi.main.letter.template;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value names this content type in the Rong IM library and does not depend on the class
 * name, so renaming the class leaves it unchanged.
 */
@MessageTag(value = "app:1v1Remind", flag = MessageTag.ISPERSISTED)
public class Remind1v1Message extends MessageContent {

    private int memberId;
    private String profilePicture;
    private String title;
    private String text;
    private String button;


    public Remind1v1Message(int memberId, String profilePicture, String title, String text, String button) {
        this.memberId = memberId;
        this.profilePicture = profilePicture;
        this.title = title;
        this.text = text;
        this.button = button;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public static final Parcelable.Creator<Remind1v1Message> CREATOR = new Parcelable.Creator<Remind1v1Message>() {
        @Override
        public Remind1v1Message createFromParcel(Parcel in) {
            return new Remind1v1Message(in);
        }

        @Override
        public Remind1v1Message[] newArray(int size) {
            return new Remind1v1Message[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them; adding or
        // reordering a field means changing both, or every later value lands in the wrong field.
        dest.writeInt(memberId);
        dest.writeString(profilePicture);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(button);
    }

    public Remind1v1Message(Parcel in) {
        memberId = in.readInt();
        profilePicture = in.readString();
        title = in.readString();
        text = in.readString();
        button = in.readString();
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so a null picture,
            // title, text or button is left out and the byte[] constructor then keeps that field
            // null; memberId, an int, is always written.
            jsonObject.put("memberId",getMemberId());
            jsonObject.put("profilePicture",getProfilePicture());
            jsonObject.put("title",getTitle());
            jsonObject.put("text",getText());
            jsonObject.put("button",getButton());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put threw, the bytes still hold the keys added before it, rather than null.
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }


    public Remind1v1Message(byte[] data) {
        // A null array throws NullPointerException here, before the try; malformed JSON is caught
        // below and leaves every field at its default, null or 0.
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("memberId")) {
                // optInt coerces a numeric string, so "42" becomes 42, and falls back to 0 for a
                // value it cannot read as a number.
                this.setMemberId(jsonObject.optInt("memberId",0));
            }
            if (jsonObject.has("profilePicture")) {
                this.setProfilePicture(jsonObject.optString("profilePicture"));
            }
            if (jsonObject.has("title")) {
                this.setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("text")) {
                this.setText(jsonObject.optString("text"));
            }
            if (jsonObject.has("button")) {
                this.setButton(jsonObject.optString("button"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public String toString() {
        return "RemindGiftMessage{" +
                "memberId='" + memberId + "'" +
                "profilePicture='" + profilePicture + "'" +
                "title='" + title + "'" +
                "text='" + text + "'" +
                "button='" + button + "'" +
                "}";
    }
}
