/*
 * Two int result codes, implicitly public static final: 300 and 603.
 */
package com.elsavan.education.base;

public interface ResultCode {

    /**
     * token失效，请重新登录
     */
    int TOKEN_EXPIRED = 300;

    /**
     * 当前未登录
     */
    int NOT_LOGIN = 603;
}
