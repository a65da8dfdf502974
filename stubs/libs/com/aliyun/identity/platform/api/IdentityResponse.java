/* Stand-in for the Aliyun identity SDK (com.aliyun.identity.platform.api), which no registry serves: a plain stand-in for the face-check service, only the members this app calls. */
package com.aliyun.identity.platform.api;

/** Outcome of a face check; code 1000 is a pass. */
public class IdentityResponse {

    public int code;

    public IdentityResponse(int code) {
        this.code = code;
    }
}
