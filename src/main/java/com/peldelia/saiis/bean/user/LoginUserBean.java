package com.peldelia.saiis.bean.user;

/**
 * Login / register answer; its payload is DataBean {userId, token}.
 */
public class LoginUserBean {

    public DataBean data;

    public static class DataBean {
        public String userId;
        private String token;

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }
    }
}
