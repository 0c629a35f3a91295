// Stand-in for RongCloud IMKit's RongUserInfoManager: the in-memory cache of user infos and
// group member cards. Changes go to the cache listener; the kit's own listener refreshes the
// kit's lists, and a listener installed by the app is expected to pass events on to it.
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    private final Map<String, UserInfo> userInfos = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUserInfos = new HashMap<>();

    private IRongCacheListener cacheListener = new IRongCacheListener() {
        @Override
        public void onUserInfoUpdated(UserInfo userInfo) {
            RongIM.getInstance().notifyUserInfoChanged();
        }

        @Override
        public void onGroupUserInfoUpdated(GroupUserInfo groupUserInfo) {
            RongIM.getInstance().notifyUserInfoChanged();
        }

        @Override
        public void onGroupUpdated(Group group) {
        }

        @Override
        public void onDiscussionUpdated(Discussion discussion) {
        }

        @Override
        public void onPublicServiceProfileUpdated(PublicServiceProfile publicServiceProfile) {
        }

        @Override
        public UserInfo getUserInfo(String id) {
            // A cache miss gets null from this stub's default listener, so getUserInfo returns
            // null until setUserInfo fills the cache; real IMKit instead asks the UserInfoProvider
            // the app set with RongIM.setUserInfoProvider.
            return null;
        }

        @Override
        public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
            // Likewise, group member cards come back null here on a miss, where real IMKit asks
            // the app's GroupUserInfoProvider.
            return null;
        }

        @Override
        public Group getGroupInfo(String id) {
            return null;
        }
    };

    public IRongCacheListener getCacheListener() {
        return cacheListener;
    }

    public void setCacheListener(IRongCacheListener listener) {
        cacheListener = listener;
    }

    public UserInfo getUserInfo(String id) {
        if (id == null) return null;
        UserInfo info;
        synchronized (this) {
            info = userInfos.get(id);
        }
        if (info == null) {
            info = cacheListener.getUserInfo(id);
            if (info != null) {
                synchronized (this) {
                    userInfos.put(id, info);
                }
            }
        }
        return info;
    }

    public void setUserInfo(UserInfo info) {
        synchronized (this) {
            userInfos.put(info.getUserId(), info);
        }
        cacheListener.onUserInfoUpdated(info);
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        String key = groupId + ":" + userId;
        GroupUserInfo info;
        synchronized (this) {
            info = groupUserInfos.get(key);
        }
        if (info == null) {
            info = cacheListener.getGroupUserInfo(groupId, userId);
            if (info != null) {
                synchronized (this) {
                    groupUserInfos.put(key, info);
                }
            }
        }
        return info;
    }

    public void setGroupUserInfo(GroupUserInfo info) {
        synchronized (this) {
            groupUserInfos.put(info.getGroupId() + ":" + info.getUserId(), info);
        }
        cacheListener.onGroupUserInfoUpdated(info);
    }
}
