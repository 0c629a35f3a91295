// Stand-in for RongCloud IMKit's IRongCacheListener: told when cached user/group data changes,
// and asked for data the cache does not hold.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;

public interface IRongCacheListener {
    void onUserInfoUpdated(UserInfo userInfo);

    void onGroupUserInfoUpdated(GroupUserInfo groupUserInfo);

    void onGroupUpdated(Group group);

    void onDiscussionUpdated(Discussion discussion);

    void onPublicServiceProfileUpdated(PublicServiceProfile publicServiceProfile);

    UserInfo getUserInfo(String id);

    GroupUserInfo getGroupUserInfo(String groupId, String userId);

    Group getGroupInfo(String id);
}
