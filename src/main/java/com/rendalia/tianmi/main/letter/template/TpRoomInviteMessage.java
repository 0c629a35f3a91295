/*
 * Models a counted voice-room share invitation: room name, number, id, image, invite text, an
 * optional notice and sign, a remind flag, and a sender nickname style with colour, head frames
 * and a decorated span. The fields travel two ways. encode and the byte[] constructor map them to
 * and from a UTF-8 JSON message body by key, while writeToParcel and the Parcel constructor copy
 * them across Android parcels in one fixed order. The head-frame list becomes a JSON array in the
 * body and a single string from Util.Companion.toJson in the parcel; after a parcel read it is
 * never null, but after a JSON decode it may be.
 */
package com.rendalia.tianmi.main.letter.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.rendalia.tianmi.tools.Util;
import com.google.gson.reflect.TypeToken;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "voiceRoom:share", flag = MessageTag.ISCOUNTED)
public class TpRoomInviteMessage extends MessageContent {

    private String voiceRoomName;
    private String inviteContent;
    private String voiceRoomImage;
    private String voiceRoomNo;
    private String voiceRoomId;
    private String noticeStr;
    private String sign;
    /**
     * Held as an int and sent as a JSON number; the decoder uses optInt, so a missing key keeps 0
     * and a non-numeric value becomes 0.
     */
    private int showRemind;
    private String nickNameColor;
    private String headframeUrl;
    /**
     * Reading from a parcel always replaces this with a fresh ArrayList, so it is non-null there;
     * the default constructor, the byte[] constructor and setHeadframeUrlList can leave it null.
     */
    private List<String> headframeUrlList;
    private String nickSpanBgUrl;
    private String nickSpanText;
    /**
     * Sizes are floats here but pass through JSON as doubles: encode widens them and the decoder
     * narrows them with a cast, so 12.5f comes back as 12.5f.
     */
    private float nickSpanSize;
    private String nickSpanTextColor;
    private float nickSpanStrokeSize;
    private String nickSpanStrokeColor;

    /**
     * Creates an empty invite with every string and the list null and the numbers 0; callers fill
     * it through the setters before encode.
     */
    public TpRoomInviteMessage() {
    }

    public String getVoiceRoomName() {
        return voiceRoomName;
    }

    public void setVoiceRoomName(String voiceRoomName) {
        this.voiceRoomName = voiceRoomName;
    }

    public String getInviteContent() {
        return inviteContent;
    }

    public void setInviteContent(String inviteContent) {
        this.inviteContent = inviteContent;
    }

    public String getVoiceRoomNo() {
        return voiceRoomNo;
    }

    public void setVoiceRoomNo(String voiceRoomNo) {
        this.voiceRoomNo = voiceRoomNo;
    }

    public String getVoiceRoomId() {
        return voiceRoomId;
    }

    public void setVoiceRoomId(String voiceRoomId) {
        this.voiceRoomId = voiceRoomId;
    }

    public String getVoiceRoomImage() {
        return voiceRoomImage;
    }

    public void setVoiceRoomImage(String voiceRoomImage) {
        this.voiceRoomImage = voiceRoomImage;
    }

    public String getNoticeStr() {
        return noticeStr;
    }

    public void setNoticeStr(String noticeStr) {
        this.noticeStr = noticeStr;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getShowRemind() {
        return showRemind;
    }

    public void setShowRemind(int showRemind) {
        this.showRemind = showRemind;
    }

    public String getNickNameColor() {
        return nickNameColor;
    }

    public void setNickNameColor(String nickNameColor) {
        this.nickNameColor = nickNameColor;
    }

    public String getHeadframeUrl() {
        return headframeUrl;
    }

    public void setHeadframeUrl(String headframeUrl) {
        this.headframeUrl = headframeUrl;
    }

    public List<String> getHeadframeUrlList() {
        return headframeUrlList;
    }

    public void setHeadframeUrlList(List<String> headframeUrlList) {
        this.headframeUrlList = headframeUrlList;
    }

    public String getNickSpanBgUrl() {
        return nickSpanBgUrl;
    }

    public float getNickSpanSize() {
        return nickSpanSize;
    }

    public String getNickSpanStrokeColor() {
        return nickSpanStrokeColor;
    }

    public float getNickSpanStrokeSize() {
        return nickSpanStrokeSize;
    }

    public String getNickSpanText() {
        return nickSpanText;
    }

    public String getNickSpanTextColor() {
        return nickSpanTextColor;
    }

    public void setNickSpanBgUrl(String nickSpanBgUrl) {
        this.nickSpanBgUrl = nickSpanBgUrl;
    }

    public void setNickSpanSize(float nickSpanSize) {
        this.nickSpanSize = nickSpanSize;
    }

    public void setNickSpanStrokeColor(String nickSpanStrokeColor) {
        this.nickSpanStrokeColor = nickSpanStrokeColor;
    }

    public void setNickSpanStrokeSize(float nickSpanStrokeSize) {
        this.nickSpanStrokeSize = nickSpanStrokeSize;
    }

    public void setNickSpanText(String nickSpanText) {
        this.nickSpanText = nickSpanText;
    }

    public void setNickSpanTextColor(String nickSpanTextColor) {
        this.nickSpanTextColor = nickSpanTextColor;
    }

    public static final Parcelable.Creator<TpRoomInviteMessage> CREATOR = new Parcelable.Creator<TpRoomInviteMessage>() {
        @Override
        public TpRoomInviteMessage createFromParcel(Parcel in) {
            return new TpRoomInviteMessage(in);
        }

        @Override
        public TpRoomInviteMessage[] newArray(int size) {
            return new TpRoomInviteMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this order, including the int after sign and the
        // two floats among the span fields; inserting a field in only one place shifts every later
        // value.
        dest.writeString(voiceRoomName);
        dest.writeString(inviteContent);
        dest.writeString(voiceRoomImage);
        dest.writeString(voiceRoomNo);
        dest.writeString(voiceRoomId);
        dest.writeString(noticeStr);
        dest.writeString(sign);
        dest.writeInt(showRemind);
        dest.writeString(nickNameColor);
        dest.writeString(headframeUrl);
        // A null list is written in the form of an empty list, so the reader always finds a string
        // to parse and gives back an empty list rather than null.
        if (headframeUrlList == null) {
            dest.writeString(Util.Companion.toJson(new ArrayList<>()));
        } else {
            dest.writeString(Util.Companion.toJson(headframeUrlList));
        }
        dest.writeString(nickSpanBgUrl);
        dest.writeString(nickSpanText);
        dest.writeFloat(nickSpanSize);
        dest.writeString(nickSpanTextColor);
        dest.writeFloat(nickSpanStrokeSize);
        dest.writeString(nickSpanStrokeColor);
    }

    public TpRoomInviteMessage(Parcel in) {
        voiceRoomName = in.readString();
        inviteContent = in.readString();
        voiceRoomImage = in.readString();
        voiceRoomNo = in.readString();
        voiceRoomId = in.readString();
        noticeStr = in.readString();
        sign = in.readString();
        showRemind = in.readInt();
        nickNameColor = in.readString();
        headframeUrl = in.readString();
        // Starting from an empty list means a null string or a null parse result still leaves
        // headframeUrlList usable; parsed entries are appended to it, not assigned.
        headframeUrlList = new ArrayList<>();
        String value = in.readString();
        if (value != null) {
            // The anonymous TypeToken subclass keeps the List<String> type argument at run time,
            // which a plain List.class would lose, so the parser knows to build a list of strings.
            List<String> data = Util.Companion.fromJson(value, new TypeToken<List<String>>() {
            }.getType());
            if (data != null) {
                headframeUrlList.addAll(data);
            }
        }
        nickSpanBgUrl = in.readString();
        nickSpanText = in.readString();
        nickSpanSize = in.readFloat();
        nickSpanTextColor = in.readString();
        nickSpanStrokeSize = in.readFloat();
        nickSpanStrokeColor = in.readString();
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("voiceRoomName",getVoiceRoomName());
            jsonObject.put("inviteContent",getInviteContent());
            jsonObject.put("voiceRoomImage",getVoiceRoomImage());
            jsonObject.put("voiceRoomNo",getVoiceRoomNo());
            jsonObject.put("voiceRoomId",getVoiceRoomId());
            // noticeStr and sign are checked for null before put; the other strings go in
            // directly, where a null value also just leaves the key out.
            if (noticeStr != null) {
                jsonObject.put("noticeStr",noticeStr);
            }
            if (sign != null) {
                jsonObject.put("sign",sign);
            }
            jsonObject.put("showRemind",getShowRemind());
            jsonObject.put("nickNameColor",getNickNameColor());
            jsonObject.put("headframeUrl",getHeadframeUrl());
            // The list is wrapped in a JSONArray; the decoder reads it back with
            // optJSONArray, so it needs to encode as a JSON array for the round trip to work.
            jsonObject.put("headframeUrlList",getHeadframeUrlList() == null ? null : new JSONArray(getHeadframeUrlList()));
            jsonObject.put("nickSpanBgUrl",getNickSpanBgUrl());
            jsonObject.put("nickSpanText",getNickSpanText());
            // put takes these floats as doubles and throws JSONException for NaN or infinity,
            // which sends control to the catch and makes encode return null; a size decoded from a
            // non-numeric value is NaN and takes this path.
            jsonObject.put("nickSpanSize",getNickSpanSize());
            jsonObject.put("nickSpanTextColor",getNickSpanTextColor());
            jsonObject.put("nickSpanStrokeSize",getNickSpanStrokeSize());
            jsonObject.put("nickSpanStrokeColor",getNickSpanStrokeColor());
            // Reached only when every put succeeded; otherwise the method falls through to return
            // null.
            return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public TpRoomInviteMessage(byte[] data) {
        // A null array throws NullPointerException before the try; a JSONException from malformed
        // text is caught and leaves the strings and list null and the numbers 0.
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("voiceRoomName")) {
                this.setVoiceRoomName(jsonObject.optString("voiceRoomName"));
            }
            if (jsonObject.has("inviteContent")) {
                this.setInviteContent(jsonObject.optString("inviteContent"));
            }
            if (jsonObject.has("voiceRoomImage")) {
                this.setVoiceRoomImage(jsonObject.optString("voiceRoomImage"));
            }
            if (jsonObject.has("voiceRoomNo")) {
                this.setVoiceRoomNo(jsonObject.optString("voiceRoomNo"));
            }
            if (jsonObject.has("voiceRoomId")) {
                this.setVoiceRoomId(jsonObject.optString("voiceRoomId"));
            }
            if (jsonObject.has("noticeStr")) {
                this.setNoticeStr(jsonObject.optString("noticeStr"));
            }
            if (jsonObject.has("sign")) {
                this.setSign(jsonObject.optString("sign"));
            }
            if (jsonObject.has("showRemind")) {
                this.setShowRemind(jsonObject.optInt("showRemind"));
            }
            if (jsonObject.has("nickNameColor")) {
                this.setNickNameColor(jsonObject.optString("nickNameColor"));
            }
            if (jsonObject.has("headframeUrl")) {
                this.setHeadframeUrl(jsonObject.optString("headframeUrl"));
            }
            if (jsonObject.has("headframeUrlList")) {
                // optJSONArray returns null when the value is not a JSON array, for example a
                // plain string, and that result is passed straight to
                // MessageUtil.INSTANCE.parseJSONArrayToList.
                List<String> headframeUrlList = MessageUtil.INSTANCE.parseJSONArrayToList(jsonObject.optJSONArray("headframeUrlList"));
                this.setHeadframeUrlList(headframeUrlList);
            }
            if (jsonObject.has("nickSpanBgUrl")) {
                this.setNickSpanBgUrl(jsonObject.optString("nickSpanBgUrl"));
            }
            if (jsonObject.has("nickSpanText")) {
                this.setNickSpanText(jsonObject.optString("nickSpanText"));
            }
            if (jsonObject.has("nickSpanSize")) {
                // optDouble without a fallback gives NaN for a value it cannot read as a number,
                // so "big" becomes NaN while "14" becomes 14.0f.
                this.setNickSpanSize((float) jsonObject.optDouble("nickSpanSize"));
            }
            if (jsonObject.has("nickSpanTextColor")) {
                this.setNickSpanTextColor(jsonObject.optString("nickSpanTextColor"));
            }
            if (jsonObject.has("nickSpanStrokeSize")) {
                this.setNickSpanStrokeSize((float) jsonObject.optDouble("nickSpanStrokeSize"));
            }
            if (jsonObject.has("nickSpanStrokeColor")) {
                this.setNickSpanStrokeColor(jsonObject.optString("nickSpanStrokeColor"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public String toString() {
        return "PrivateGiftMessage{" +
                "voiceRoomName=" + voiceRoomName +
                ", inviteContent='" + inviteContent + '\'' +
                ", voiceRoomImage='" + voiceRoomImage + '\'' +
                ", voiceRoomNo=" + voiceRoomNo +
                ", voiceRoomId=" + voiceRoomId +
                ", noticeStr='" + noticeStr + '\'' +
                ", sign='" + sign + '\'' +
                ", showRemind='" + showRemind + '\'' +
                ", nickNameColor='" + nickNameColor + '\'' +
                ", headframeUrl='" + headframeUrl + '\'' +
                ", headframeUrlList='" + headframeUrlList + '\'' +
                ", nickSpanBgUrl='" + nickSpanBgUrl + '\'' +
                ", nickSpanText='" + nickSpanText + '\'' +
                ", nickSpanSize='" + nickSpanSize + '\'' +
                ", nickSpanTextColor='" + nickSpanTextColor + '\'' +
                ", nickSpanStrokeSize='" + nickSpanStrokeSize + '\'' +
                ", nickSpanStrokeColor='" + nickSpanStrokeColor + '\'' +
                '}';
    }
}
