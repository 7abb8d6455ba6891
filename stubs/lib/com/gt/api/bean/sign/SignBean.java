// Stand-in for the maker's signing library com.gt.api (not to be had): a request signature with the
// nonce and timestamp it was made with.
package com.gt.api.bean.sign;

public class SignBean {

    private String signature;
    private String nonce;
    private String timestamp;

    public SignBean() {
    }

    public SignBean(String signature, String nonce, String timestamp) {
        this.signature = signature;
        this.nonce = nonce;
        this.timestamp = timestamp;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
