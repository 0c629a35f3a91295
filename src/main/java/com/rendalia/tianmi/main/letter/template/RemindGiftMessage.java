/*
 * Holds a persisted gift-reminder chat message: a member id, a gift payload kept as an opaque JSON
 * string, two background image addresses and a card type. The five fields move along two paths,
 * encode with the byte[] constructor for the UTF-8 JSON message body and writeToParcel with the
 * Parcel constructor for Android parcels, and each side reads what the other writes by matching
 * key or order. The constructor does not take cardType, so it has to be set with setCardType
 * before encoding if it should be sent.
 */
package com.rendalia.tianmi.main.letter.template;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:sendGiftRemind", flag = MessageTag.ISPERSISTED)
public class RemindGiftMessage extends MessageContent {

    private int memberId;
    /**
     * Kept and sent as a plain string and not parsed here; encode nests it as a JSON string value,
     * so its quotes are escaped rather than embedded as an object.
     */
    private String giftJson;
    private String backgroundUrl;
    private String itemBackgroundUrl;
    private String cardType;

    /**
     * cardType stays null after this constructor, so encode leaves that key out unless setCardType
     * is called first.
     */
    public RemindGiftMessage(int memberId, String giftJson, String backgroundUrl, String itemBackgroundUrl) {
        this.memberId = memberId;
        this.giftJson = giftJson;
        this.backgroundUrl = backgroundUrl;
        this.itemBackgroundUrl = itemBackgroundUrl;
    }

    public String getGiftJson() {
        return giftJson;
    }

    public void setGiftJson(String giftJson) {
        this.giftJson = giftJson;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getItemBackgroundUrl() {
        return itemBackgroundUrl;
    }

    public void setItemBackgroundUrl(String itemBackgroundUrl) {
        this.itemBackgroundUrl = itemBackgroundUrl;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public static final Parcelable.Creator<RemindGiftMessage> CREATOR = new Parcelable.Creator<RemindGiftMessage>() {
        @Override
        public RemindGiftMessage createFromParcel(Parcel in) {
            return new RemindGiftMessage(in);
        }

        @Override
        public RemindGiftMessage[] newArray(int size) {
            return new RemindGiftMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly, with cardType last on both
        // sides.
        dest.writeInt(memberId);
        dest.writeString(giftJson);
        dest.writeString(backgroundUrl);
        dest.writeString(itemBackgroundUrl);
        dest.writeString(cardType);
    }

    public RemindGiftMessage(Parcel in) {
        memberId = in.readInt();
        giftJson = in.readString();
        backgroundUrl = in.readString();
        itemBackgroundUrl = in.readString();
        cardType = in.readString();
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId",getMemberId());
            // Android's JSONObject.put removes a key whose value is null, so unset strings,
            // including cardType, do not appear in the output; memberId is always present.
            jsonObject.put("giftJson",getGiftJson());
            jsonObject.put("backgroundUrl",getBackgroundUrl());
            jsonObject.put("itemBackgroundUrl",getItemBackgroundUrl());
            jsonObject.put("cardType",getCardType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }


    public RemindGiftMessage(byte[] data) {
        // Inside this block only the JSONObject constructor can throw, so a malformed payload
        // leaves every field at its default, and a well-formed one sets each key it contains.
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("memberId")) {
                // A memberId that is neither a number nor a numeric string becomes 0 through
                // optInt's fallback.
                this.setMemberId(jsonObject.optInt("memberId",0));
            }
            if (jsonObject.has("giftJson")) {
                this.setGiftJson(jsonObject.optString("giftJson"));
            }
            if (jsonObject.has("backgroundUrl")) {
                this.setBackgroundUrl(jsonObject.optString("backgroundUrl"));
            }
            if (jsonObject.has("itemBackgroundUrl")) {
                this.setItemBackgroundUrl(jsonObject.optString("itemBackgroundUrl"));
            }

            if (jsonObject.has("cardType")) {
                this.setCardType(jsonObject.optString("cardType"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public String toString() {
        return "RemindGiftMessage{" +
                "memberId='" + memberId + "'" +
                "giftJson='" + giftJson + "'" +
                "backgroundUrl='" + backgroundUrl + "'" +
                "itemBackgroundUrl='" + itemBackgroundUrl + "'" +
                "cardType='" + cardType + "'" +
                "}";
    }
}
