/*
 * Holds the server base addresses. The three nested interfaces each list a DEV, TEST and PRODUCT
 * base, and the three mutable static fields pick one per role, all set to PRODUCT here.
 * RequestHelper reads PLATFORM_SERVER only when it builds a service, so a reassignment takes
 * effect only after its reset().
 */
package com.elsavan.education.base;

/**
 * 服务器地址配置
 */
public class ServerApi {

    /*  服务器环境配置 */
    interface SSORouter {
        String DEV="http://172.18.27.104:1218";
        String TEST = "http://127.0.0.1";
        String PRODUCT = "https://cz.example/";
    }

    interface H5Router {
        String DEV="http://172.18.27.104:1218";
        String TEST = "http://127.0.0.1";
        String PRODUCT = "https://cz.example/";
    }

    interface APIRouter {
        String DEV="http://172.18.27.104:1218";
        String TEST = "http://127.0.0.1";
        String PRODUCT = "https://cz.example/";
    }

    public static final String RequestSuccess = "200";  //请求成功标志

    public final static String SSO_PORT = "api";        //sso服务器端口
    public final static String PLATFORM_PORT = "api";   //平台服务器端口
    public final static String API_PORT = "api";        //接口服务端口
    public final static String H5_PORT = "ks";         //H5页面端口

    public static String SSO_SERVER = SSORouter.PRODUCT;
    public static String H5_SERVER =  H5Router.PRODUCT;
    public static String PLATFORM_SERVER = APIRouter.PRODUCT;


}
