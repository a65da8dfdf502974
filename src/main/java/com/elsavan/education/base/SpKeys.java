/*
 * Collects string keys shared across the app. Some name entries in the preference store read
 * through SpUtils, and the HEADER_ ones name HTTP headers. HEADER_AUTH serves as both, because
 * ServiceGenerator reads the stored token under it and sends it under the same name.
 */
package com.elsavan.education.base;

public interface SpKeys {
	String USER_INFO = "userinfo"; //客户端用户信息

	String USER_TOKEN = "userToken";   //用户token

	String USER_PWD = "user_pwd";   //用户密码
	String USER_ACCOUNT = "user_account";   //用户登录账号

	String REMEMBER_USER = "rememberUser";  //记忆帐号

	String IS_LOGIN = "isLogin";    //是否登录

	String IS_RESET_INITIAL = "isResetPwd"; //是否重置初始化密码
	String NEED_SET_PWD = "needSetPwd";     //是否需要设置密码
	String NEED_SET_PHONE = "needSetPhone"; //是否需要设置手机

	String CANCANCEL = "cancancel"; //是否可以注销
	String ORG_NUMBER = "orgNumber";   //单位编号

	String AUTH_CODE = "authCode";   //单位授权码

	/**
	 * Equals the header name that SimpleService.logout writes out as its own literal rather than
	 * using this constant, so a change here must also be made there.
	 */
	String HEADER_TOKEN_KEY = "user-token"; //header中的token key


	String VERIFY_TOKEN = "verifyToken";      //获取数据时的Token

	String USER_NAME = "userName";   //用户姓名，即真实姓名
	String USER_NICKNAME = "nickName";   //用户昵称
	String TICKET = "ticket";
	String REAL_PHONE = "realPhone";        //用户手机号
	String IS_AGREE_PRIVACY = "isAgreePrivacy";   //是否同意隐私协议

	String IS_FACE_COLLECTED = "is_face_collected"; //是否采集人脸
	String LOGINTYPE = "logintype";
	String LOGINPHONE="loginphone";
	String SIGNUP_STATUS = "signupstatus";
	String TIMETIP = "timetip";
	String TIMEORDER="timeorder";

	String TIMEAGREE = "timeagree";
	String ANDROIDUUID = "androidUuid";

	String HEADER_AUTH = "Authorization";
	String H5_HEADER_AUTH = "H5_Authorization";
	String HEADER_TIME = "timestamp";
	String HEADER_APP_TYPE = "appType";
	String HEADER_V_NAME = "appVersion";  //版本名
	String HEADER_V_CODE = "appVersionCode";  //版本号
	String WORK_NUMBER = "workNumber";

}
