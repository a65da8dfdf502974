/* Stand-in for the Aliyun identity SDK (com.aliyun.identity.platform.api), which no registry serves: a plain stand-in for the face-check service, only the members this app calls. */
package com.aliyun.identity.platform.api;

/** Told the outcome of a face check. */
public interface IdentityCallback {

    boolean response(IdentityResponse response);
}
