/*
 * Holds the user data returned by login as nested beans: UserInfo wraps a UserBean with the
 * nickname, avatar, token and a customer-service IM account. The IM login sits two levels down,
 * under EaseMobBean and then EaseUserBean. Every field stays null until its setter runs.
 */
package cn.pelnevik.tea.login.data;

/**
 * 登录返回的用户信息
 */
public class UserInfo {

    /**
     * Each getter along the path can return null, so reading down to the IM username needs a null
     * check at every step.
     */
    private UserBean user;

    /**
     * Returns the app user; EaseMobBean.getUser further down returns the IM account instead.
     */
    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {

        private String userNickname;
        private String avatar;
        /**
         * The token from the login response, kept as the raw string.
         */
        private String token;
        /**
         * Null when the response carries no IM account.
         */
        private EaseMobBean easeMob;

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public EaseMobBean getEaseMob() {
            return easeMob;
        }

        public void setEaseMob(EaseMobBean easeMob) {
            this.easeMob = easeMob;
        }

        /**
         * 客服 IM 账号
         */
        public static class EaseMobBean {

            private EaseUserBean user;

            public EaseUserBean getUser() {
                return user;
            }

            public void setUser(EaseUserBean user) {
                this.user = user;
            }

            /**
             * The username and password of the IM account, kept as the plain strings received.
             */
            public static class EaseUserBean {

                private String username;
                private String password;

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getPassword() {
                    return password;
                }

                public void setPassword(String password) {
                    this.password = password;
                }
            }
        }
    }
}
