// Stand-in for the Zego Express SDK entity ZegoUser (video/voice engine; not served by the registry).
package im.zego.zegoexpress.entity;

public class ZegoUser {
    public String userID;
    public String userName;

    public ZegoUser(String userID, String userName) {
        this.userID = userID;
        this.userName = userName;
    }
}
