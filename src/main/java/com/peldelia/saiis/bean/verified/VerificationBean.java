/*
 * Wraps a DataBean under the public data field; DataBean carries an int expiry, a registered flag
 * and a verification id, each with a getter and setter.
 */
package com.peldelia.saiis.bean.verified;

public class VerificationBean {

    public DataBean data;

    public static class DataBean {

        private int expiresIn;
        private boolean registered;
        private String verificationId;

        public int getExpiresIn() {
            return expiresIn;
        }

        public void setExpiresIn(int expiresIn) {
            this.expiresIn = expiresIn;
        }

        public boolean isRegistered() {
            return registered;
        }

        public void setRegistered(boolean registered) {
            this.registered = registered;
        }

        public String getVerificationId() {
            return verificationId;
        }

        public void setVerificationId(String verificationId) {
            this.verificationId = verificationId;
        }

        /**
         * Prints all three fields, quoting only the id; an unset id shows as null, an unset expiry
         * as 0 and an unset flag as false.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "expiresIn=" + expiresIn +
                    ", registered=" + registered +
                    ", verificationId='" + verificationId + '\'' +
                    '}';
        }
    }
}
