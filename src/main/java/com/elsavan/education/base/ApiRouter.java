/*
 * Collects the endpoint paths the app sends to its server as string constants in one interface,
 * grouped by feature with short comments. Two path families appear:
 * "api/api/<Controller>/<Action>" with PascalCase actions, and lower-case "api/<module>/<action>"
 * paths. The photo paths use "api/Api" with a capital A. Every path lacks a leading slash except
 * GET_ROOM_URL. Some names share one path: RESET_INIT_PWD and RESET_PWD both map to
 * "api/sso/password", SET_PHONE and RESET_PHONE both map to "api/mine/phoneNum", and TO_DO_COUNT
 * is marked @Deprecated beside TO_DO_COUNT_V2.
 */
package com.elsavan.education.base;

/**
 * Declares no methods, and every field is implicitly public static final. Each path is therefore a
 * compile-time constant, read as ApiRouter.NAME and allowed wherever Java needs a constant
 * expression, such as annotation values or switch labels. Editing a literal changes the request
 * path for every user of that name.
 */
public interface ApiRouter {

    /*-获取token - */
    String GET_TOKEN = "api/api/Basic/GetToken";

    /*- 我的用户信息 - */
    String GET_USERINFO = "api/api/Person/PersonInfo";

    /*- 我的验证码 -  */
    String GET_VERIFYCODE = "api/api/Person/SendMobileVerifyCode";

    /*- 登录验证码 -  */
    String LOGIN_V_CODE = "api/api/Login/SendMobileVerifyCode";

    /*-用户注册 - */
    String USER_REGISTER = "api/api/Regist/StudentRegist";

    /*-获取注册状态 - */
    String GET_REGISTER_STATUS = "api/api/Regist/GetRegistStatus";

    /*-注册验证码 - */
    String REGISTER_V_CODE = "api/api/Regist/SendMobileVerifyCode";

    /*- 获取学习地图列表 - */
    String MAP_LIST = "api/study/list";
    /*- 获取学习地图详情 - */
    String STUDY_MAP_DETAIL = "api/tasks/showStudyCoursesDetail";
    /*- 获取公开课列表-
     * keyword：搜索传关键字
     * Need：类型 1=顾问可见
                 2=学生可见
                 3=学生和顾问都可见
    * classificationId：公开课选择的标签的ID集合，标签ID用英文逗号分隔
    * orderType：排序类型 1=按照观看人数降序
                isLastWatchTime： true=获取用户最近观看的4门课程
    * pageIndex,pageSize
    * - */
    String PUBLIC_CLASS_LIST = "api/course/list";
    /*-  获取公开课主题标签 - */
    String COURSE_CLASSIFY = "api/course/courseCategory/list";
    /*-  公开课列表中的筛选功能 - */
    String PUBLIC_SELECTOR = "api/course/organization/relation";
    /*- 搜索课程，包括关键字，类型-公开课或者直播课，pageIndex，pageSize - */
    String PUBLIC_SEARCH = "api/course/list/search";
    /*-  获取公开课详情 - */
    String PUBLIC_CLASS_COURSE_DETAIL = "api/course/detail";
    /*-  获取Q&A问答列表 - */
    String QA_LIST = "api/question/list";

    /*-  我提交的问题列表 - */

    String SHOW_QA_PAPER = "api/question/showMyQuestion";

    /*-  提交答案 - */
    String COMMIT_QA_ANSWER = "api/question/submitQuestion";
    /*- 获取资讯列表 - */
    String INFO_LIST = "api/info/infoNewList";
    /*- 上报视频进度 - */
    String RECORD_VIDEO_PROGRESS = "api/course/videoProgress";
    /*- 获取视频上次播放进度 - */
    String COURSE_VIDEO_PROGRESS = "api/course/recentProgress";

    /*-学习进度- */
    String RECORD_PROGRESS = "api/course/studyProgress";

    /*-获取通知列表- */
    String GET_NOTICE = "api/api/Notice/NoticeList";

    /*-通知内容- */
    String NOTICEDETAIL = "api/api/Notice/NoticeDesc";

    /*-按地区获取通知列表- */
    String GETCITYNOTIFY = "api/api/Notice/NoticeListBySzdm";

    /*-登出- */
    String LOGOUT = "api/api/Login/Logout";

    //给app调用的获取个人信息的接口
    String USER_INFO = "api/mine/personInfo";
    //用户积分
    String USER_POINTS="api/mine/userPoints";
    //个人信息修改（头像、昵称）
    String MODIFY_AVATAR="api/mine/modifyAvatar";
    //头像下载
    String MINE_DOWNLOADAVATER="api/mine/downloadAvatar";
    //应用版本检查
    String MINE_APKVERSIONCHECK="api/apkVersion/apkVersionCheck";
    //下载人脸照片
    String USER_CENTER_AVATAR="api/mine/downLoadFace";

    //修改密码获取验证码
    String FORGET_PWD_V_CODE = "api/mine/updatePassCaptchaCode";
    //修改密码
    String FORGET_PWD = "api/mine/forgetPassword";

    //获取通知列表
    String NOTICE_LIST = "api/info/infoNoticeList";
    //待办读取状态
    String TO_DO_MSG_READ_STATUS = "api/homepage/todo/updateMsgReadState";

    //获取更换手机号的验证码
    String SET_PHONE_V_CODE = "api/mine/updatePhoneCaptchaCode";
    //设置手机号
    String SET_PHONE = "api/mine/phoneNum";

    //扫码确认
    String VERIFY_QRCODE = "api/scanCode/approveQrCode";

    //登录
    String ACCOUNT_LOGIN = "api/api/Login/LoginByPassword";
    //短信登录
    String PHONE_LOGIN = "api/api/Login/LoginByMessage";
    //注销
    String ACCOUNT_LOGOUT = "api/sso/logout";
    //设置密码
    String RESET_INIT_PWD = "api/sso/password";
    //重置密码
    String RESET_PWD = "api/sso/password";
    //手机是否已存在
    String CHECK_PHONE = "api/sso/checkPhoneNum";
    // 密码是否合法
    String CHECK_PWD = "api/sso/checkPassword";
    //校验票据
    String VERIFY_TICKET = "api/sso/auth";

    //招生流程重置密码
    String RESETPWD = "api/api/Person/ResetPassword";


    //图片验证码
    String IMAGE_CODE = "api/auth/captcha";
    //验证码验证
    String AUTHORIZE = "api/auth/authorize";
    //重置密码
    String RESET_PWD_REGISTER = "api/sso/password/v2";
    //更换手机号
    String RESET_PHONE = "api/mine/phoneNum";
    //更换邮箱
    String RESET_EMAIL = "api/mine/email";


    //获取待办数量
    @Deprecated
    String TO_DO_COUNT = "api/homepage/todo/count";
    //首页待办列表--待确认 -待填写
    String TO_DO_LIST_V2 = "api/homepage/v2/todo/list";
    //首页待办数量--全部
    String TO_DO_COUNT_V2 = "api/homepage/v2/todo/count";

    //未读数量
    String STUDY_TASK_COUNT = "api/homepage/unreadCount";

    //学生招生 **** start
    //报名下一步
    String SIGNUPNEXTSTEP = "api/api/Apply/NextStep";
    //个人信息提交
    String APPLYPERSON = "api/api/WorkOrder/SubmitBasicInfoWorkOrder";
    //志愿信息
    String APPLYVOLUNTEER = "api/api/WorkOrder/SubmitZhiYuanWorkOrder";
    //提交预约
    String APPLYORDERINFO = "api/api/Apply/SubmitYY";
    //获取报名信息
    String GETSIGNUPINFO = "api/api/Apply/GetStudentsBmInfo";
    //保存报名信息
    String APPLYSIGNUPINFO = "api/api/Apply/SaveStudentsBmInfo";
    //查看完整报名信息
    String SEESIGNUPINFO = "api/api/Apply/GetCompleteBmInfo";

    /**
     * Read side of the Apply controller's StudentsZy pair, with the same Get/Save split as
     * GETSIGNUPINFO and APPLYSIGNUPINFO.
     */
    String GETVOLUNTEERINFO = "api/api/Apply/GetStudentsZyInfo";
    /**
     * Save side of that pair; both paths end in the same "StudentsZyInfo" suffix.
     */
    String APPLYVOLUNTEERINFO = "api/api/Apply/SaveStudentsZyInfo";



    //实名注册验证码
    String GET_REALVERIFYCODE = "api/api/Apply/SendRealMobileVerifyCode";
    //实名注册验证码验证
    String APPLYVERIFYCODE = "api/api/Apply/VerifyRealMobileVerifyCode";

    /**
     * Reads one basic-info work order from the WorkOrder controller. APPLYPERSON submits these
     * orders and GETPERSONLIST lists them.
     */
    String GETPERSON = "api/api/WorkOrder/GetBasicInfoWorkOrderInfo";


    //修改手机号下一步
    String PREPARECHANGESTUPHONE = "api/api/Basic/PrepareChangeMobileNumber";
    //获取新手机验证码
    String GET_NEWSTUVERIFYCODE = "api/api/Basic/SendNewMobileVerifyCode";
    //修改手机号
    String CHANGESTUPHONE = "api/api/Basic/ChangeMobileNumber";
    //获取工单日志
    String GETORDERLOG = "api/api/WorkOrder/GetWorkOrderLog";
    //获取基础字典
    String BASIC_GET_GetBaseCode = "api/api/Basic/GetBaseCode";

    //志愿报名
    //取消报名
    String CANCELORDER = "api/api/WorkOrder/CancelWorkOrder";
    //获取个人信息工单列表
    String GETPERSONLIST = "api/api/WorkOrder/GetBasicInfoWorkOrderList";
    //获取报名志愿信息
    String GETVOLUNTEERLIST = "api/api/WorkOrder/GetZhiYuanWorkOrderList";
    //获取报名指定的志愿信息
    String GETVOLUNTEER = "api/api/WorkOrder/GetZhiYuanInfo";

    //取消预约
    String CANCELORDERINFO = "api/api/Apply/CancelYY";
    /**
     * PrepareYY belongs to the Apply controller's YY group with SubmitYY (APPLYORDERINFO) and
     * CancelYY (CANCELORDERINFO), though the constant name does not carry the YY segment.
     */
    String CHECKORDERINFO = "api/api/Apply/PrepareYY";
    /**
     * GetKsYYInfo is a Get action in the same YY group.
     */
    String GETORDERINFO = "api/api/Apply/GetKsYYInfo";
    /**
     * GetBmInfo is a separate action from GetStudentsBmInfo (GETSIGNUPINFO) and GetCompleteBmInfo
     * (SEESIGNUPINFO), though all three are Bm Get actions on the Apply controller.
     */
    String SEEORDERINFO = "api/api/Apply/GetBmInfo";
    /**
     * The constant name carries BK but the action is just GetCC; GETSUBJECT next uses the Apply
     * controller's GetCCKL.
     */
    String BASIC_GET_BKCC = "api/api/Basic/GetCC";
    /**
     * Apply controller action GetCCKL, whose name extends the GetCC action above with KL.
     */
    String GETSUBJECT = "api/api/Apply/GetCCKL";
    /**
     * GetZYYXZY extends the GetZYYX action that GETSCH uses further down.
     */
    String GETMAJOR = "api/api/Apply/GetZYYXZY";
    /**
     * BASIC_GET_ names pair each suffix with a Get action of the Basic controller, for example
     * ZYLB with GetZYLB.
     */
    String BASIC_GET_ZYLB = "api/api/Basic/GetZYLB";
    //获取图片上传
    String GETUPLOADIMG = "api/Api/Person/GetPhoto";
    //上传图片
    String APPLYUPLOADIMG = "api/Api/Person/UploadPhoto";
    /**
     * Same BASIC_GET_ pattern: suffix XB, action GetXB.
     */
    String BASIC_GET_XB = "api/api/Basic/GetXB";
    /**
     * Suffix MSLB, action GetMSLB.
     */
    String BASIC_GET_MSLB = "api/api/Basic/GetMSLB";
    /**
     * Suffix ZZMM, action GetZZMM.
     */
    String BASIC_GET_ZZMM = "api/api/Basic/GetZZMM";
    /**
     * Here the suffix JZZQX differs from the action GetJzzSqd, so this path cannot be derived from
     * the constant name.
     */
    String BASIC_GET_JZZQX = "api/api/Basic/GetJzzSqd";

    /**
     * List action GetBmdList in the Apply controller. GETORDERPLACEINFO on the next line uses
     * GetYYBmdInfo, whose name joins the YY and Bmd segments.
     */
    String GETORDERPLACE = "api/api/Apply/GetBmdList";
    /**
     * Single-entry Get action, named from the YY and Bmd segments together.
     */
    String GETORDERPLACEINFO = "api/api/Apply/GetYYBmdInfo";
    /**
     * Suffix WHCD, action GetWHCD, in the Basic controller like the other BASIC_GET_ names.
     */
    String BASIC_GET_WHCD = "api/api/Basic/GetWHCD";
    /**
     * Suffix ZJLX, action GetZJLX.
     */
    String BASIC_GET_ZJLX = "api/api/Basic/GetZJLX";
    /**
     * Suffix ZSLB, action GetZSLB.
     */
    String BASIC_GET_ZSLB = "api/api/Basic/GetZSLB";

    /**
     * Sends SendNewMobileVerifyCode to the Person controller. GET_NEWSTUVERIFYCODE above sends the
     * same action to the Basic controller, so the two paths differ only in the controller segment.
     * CHANGEPHONE next is the Person-side bind action.
     */
    String GET_NEWVERIFYCODE = "api/api/Person/SendNewMobileVerifyCode";
    //绑定新手机号
    String CHANGEPHONE = "api/api/Person/BindNewMobileNumber";
    //获取当前报名步骤
    String GETSIGNUPSTEP = "api/api/Apply/GetCurrentStep";
    //保存证明材料
    String APPLYPROVEFILE = "api/api/Apply/SaveSupportingMaterialsInfo";
    //获取证明材料
    String GETPROVEFILE = "api/api/Apply/GetSupportingMaterialsInfo";
    //保存补充材料
    String APPLYSUPPLYFILE = "api/api/Apply/SaveRepairMaterialsInfo";
    //获取补充材料
    String GETSUPPLYFILE = "api/api/Apply/GetRepairMaterialsInfo";
    //发送志愿验证码
    String GETVOLUNTEERCODE = "api/api/WorkOrder/SendMobileVerifyCode";
    //校验志愿验证码
    String VERIFYVOLUNTEERCODE = "api/api/WorkOrder/VerifyMobileVerifyCode";
    //获取手机号
    String GETVOLUNTEERPHONE = "api/api/WorkOrder/GetMobileNumber";
    //拒绝人脸识别
    String REFUSEFACE = "api/api/Apply/RefuseFaceRecognition";
    //获取注销码
    String LOGOFFCODE = "api/api/Person/DeleteStudentInfo_SendMobileVerifyCode";
    //获取收集信息
    String GETCOLLECT = "api/api/Person/GetZjZyInfo";
    //获取收集信息日志
    String GETCOLLECTLOG = "api/api/Person/GetZjZyLog";
    //准备收集信息
    String PREPARECOLLECT = "api/api/Person/PrepareSubmitZjZy";
    //保存收集信息
    String SAVECOLLECT = "api/api/Person/SaveZjZy";
    //提交收集信息
    String SUBMITCOLLECT = "api/api/Person/SubmitZjZy";
    //撤回收集信息
    String BACKCOLLECT = "api/api/Person/RollbackZjZy";
    //注销信息
    String LOGOFF = "api/api/Person/DeleteStudentInfo";

    //获取免试类型
    String GETEXEMPTTYPE = "api/api/Basic/GetMslx";

    //提交人脸识别结果
    String SUBMITFACEVERIFY = "api/api/Admin/Submit";
    //查询学生信息
    String SEARCHSTU = "api/api/Admin/GetStudentInfo";
    //免试申请
    String EXEMPT = "api/api/Exam/ApplyKsMs";
    /**
     * Admin-controller action GetAdminGroups, in the same controller as SUBMITFACEVERIFY and
     * SEARCHSTU.
     */
    String GETGROUP = "api/api/Admin/GetAdminGroups";
    /**
     * Status action for EXEMPT's ApplyKsMs. The literal spells "Statues", and because the string
     * is the path it must match the server's spelling exactly.
     */
    String EXEMPTSTATUS = "api/api/Exam/GetKsMsStatues";

    /**
     * Basic-controller action GetLoginPageTip.
     */
    String GETTIP = "api/api/Basic/GetLoginPageTip";
    /**
     * CheckAppUpdate in the Basic controller is a separate path from MINE_APKVERSIONCHECK, which
     * sits in the lower-case apkVersion module.
     */
    String CHECKVERSION = "api/api/Basic/CheckAppUpdate";

    /**
     * These action names are upper-case with an _Interface suffix, unlike the PascalCase actions
     * around them, so the literals must keep that casing.
     */
    String FACEIDENTIFY = "api/api/Basic/SMART_VERIFY_Interface";
    /**
     * Sibling of FACEIDENTIFY under the same Basic controller, with COMPARE in place of VERIFY.
     */
    String FACECOMPARE = "api/api/Basic/SMART_COMPARE_Interface";
    //身份证识别初始化
    String REGISTER_ORC_CERTIFYID = "api/api/Basic/InitIDCardVerifyInterface";

    /**
     * ApplyKSTZ starts a KSTZ trio: ADDSCORESTATUS is its status action and GETADDSCORETYPE is
     * Basic/GetKSTZ. The trio mirrors EXEMPT, EXEMPTSTATUS and GETEXEMPTTYPE.
     */
    String ADDSCORE = "api/api/Exam/ApplyKSTZ";
    /**
     * Uses the same "Statues" spelling as EXEMPTSTATUS.
     */
    String ADDSCORESTATUS = "api/api/Exam/GetKSTZStatues";
    /**
     * Basic-controller Get action sharing the KSTZ segment with the two Exam paths above.
     */
    String GETADDSCORETYPE = "api/api/Basic/GetKSTZ";
    /**
     * Exam-controller action GetOffer.
     */
    String GETADMITRESULT = "api/api/Exam/GetOffer";
    /**
     * Exam-controller ExamCertification; the matching GetExamCertifyUrl action is DOWNLOADCARDFILE
     * below.
     */
    String GETEXAMCARD = "api/api/Exam/ExamCertification";
    /**
     * Exam-controller action ExamScore.
     */
    String GETSCORE = "api/api/Exam/ExamScore";
    /**
     * GetZYYX in the Apply controller; GETMAJOR's GetZYYXZY adds a ZY suffix to it.
     */
    String GETSCH = "api/api/Apply/GetZYYX";
    /**
     * GetExamCertifyUrl pairs by name with GETEXAMCARD's ExamCertification.
     */
    String DOWNLOADCARDFILE = "api/api/Exam/GetExamCertifyUrl";
    /**
     * Exam-controller GetBodyTemperatureUrl, the second Url-named action after DOWNLOADCARDFILE.
     */
    String DOWNLOADTEMPFILE = "api/api/Exam/GetBodyTemperatureUrl";


    //绑定手机号验证码
    String BIND_PHONE_CODE_VERIFY = "api/user/send/bindPhoneCaptchaCode";

    //直播
    //签到接口
    String SIGN_IN = "api/live/sign/commit";
    //预约接口
    String SIGN_UP = "api/live/liveRegistration";
    //获取直播列表
    String GET_LIVE_CLASS = "api/live/list";
    //上报用户的观看时间
    String COLLECT_TIME_DATA = "api/duration/submitLiveDuration";

    /**
     * pageIndex
     * pageSize 每页大小
     * objectType 活动类型，活动类型,0=顾问可见
     * 1=学生可见
     * 2=学生和顾问都可见
     * isEnd 获取已结束列表还是获取未结束列表 true:已结束列表  false:未结束列表
     */
    String GET_LIVE_RECORDS = "api/liveRecords/get";

    /**
     * 获取FRTC配置
     * lsn 中控给的人员信息
     * platform web 为1  ，app 为0
     * token
     */
    String FRTC_CONFIG = "api/live/app/getFrtcConfig";
    /**
     * 获取直播间地址
     * token
     * lsn 直播开播后在中控台生成的
     * nickName 昵称
     *
     */
    String GET_ROOM_URL = "/room/get";
    //请传中间控制台生成的直播编号，不是robotNo
    String ROOM_USER_INFO = "api/live/web/getRoomUserInfo";
    //更新进入直播间的来源
    String UPDATE_CUR_CHANNEL = "api/live/web/updateEnterRoomSource";

    /**
     * 我的直播列表
     */
    String MY_LIVE_DETAIL_INFO = "api/live/myLivePage";
    /**
     * 推荐直播列表
     */
    String RECOMMEND_LIVE_DETAIL_INFO = "api/live/LiveRecommendationPage";
    /**
     * 进入直播间
     */
    String ENTER_ROOM = "api/live/web/enterRoom";
    /**
     * 直播间用户列表
     */
    String ROOM_USER_LIST = "api/live/web/listRoomUser";
    /**
     * 禁用设备
     */
    String DISABLE_USER_DEVICE = "api/mine/disableUserDevice";
    /**
     * 保存用户设备
     */
    String SAVE_USER_DEVICE = "api/mine/saveUserDevice";



    // applet
    /**
     * 获取课程定位数据
     * 参数：type=0 ：获取学习地图和考试中心的所有的数据
     *      type=1：获取学习地图的数据
     *      type=2；获取考试中心的定位数据
     *      不传：获取所有的数据
     */
    String LOCATION_INFO = "api/course/list/knowledgePosition";
    /**
     *  获取课程中心, 考试中心数据
     */
    String COURSE_CENTER_LIST = "api/courseCenter/showCourseCenterList";


    /**
     * 年度：year 类型：categoryId 状态：completedState  查询入参 pageIndex pageSize
     */
    String STUDY_TASK_LIST = "api/stu/page";
    /**
     *  学习任务详情
     */
    String STUDY_TASK_DETAIL = "api/stu/showStudyCoursesDetail";
    /**
     *  参数 studyCorursesId
     */
    String COURSE_TASK_DETAIL = "api/tasks/courseTaskDetail";
    /**
     * 参数 studyCorursesId
     */
    String COURSE_LIST = "api/tasks/courseTaskList";
    /**
     * 签到  面授课
     */
    String FACE_VERIFICAT = "api/faceVerificat/faceVerification";

    /**
     * 签到  VR课
     */
    String FACE_VERIFICAT_AND_SCORE = "api/faceVerificat/faceVerificationAndScore";
    /**
     * Third path in the api/faceVerificat module, after FACE_VERIFICAT and
     * FACE_VERIFICAT_AND_SCORE. FACE_COLLECTED_FLAG below lives in the homepage module instead.
     */
    String REGISTER_FACE = "api/faceVerificat/registerFace";

    /**
     * 判断是否采集人脸
     */
    String FACE_COLLECTED_FLAG = "api/homepage/face/isCollected";

    /**
     *  学习记录统计
     * type (0-返回所有，1-返回面授课，2-返回VR课，3-返回考试)
     */
    String STUDY_RECORDS = "api/mine/listUserStudyStatistics";

    /**
     *  查询考试提交结果
     */
    String SUBMIT_EXAM_STATE = "api/submissionScore/result/query";

    /**
     *  证书
     */
    String CERTIFICATION_DETAIL = "api/certify/getMyCertify";
    /**
     *  技能
     */
    String SKILLS_CERTIFICATION_DETAIL = "api/certify/getCertifyDetails";
    /**
     *  所获岗位
     */
    String MINE_POSITIONS = "api/certify/getMyPosition";
    /**
     *  获取当前的时间
     */
    String CHECK_SERVER_TIME = "api/timer/get/currentServerTime";
    /**
     *  考试列表
     */
    String EXAM_LIST = "api/examList/query";
    /**
     *  获取考试详情
     */
    String EXAM_DETAIL = "api/examList/detail";
    /**
     *  判断当前考试状态并返回考试详情
     */
    String EXAM_CHECK = "api/examList/check";
    /**
     *  考试成绩
     */
    String EXAM_RESULT = "api/paper/analysis/query";
    /**
     *  线下培训，查看详情
     */
    String OFFLINE_CERTIFICATION_DETAIL = "api/certify/getOfflineTrainDetail";
    
    /**
     * 系统消息是否提示新消息
     */
    String CHECK_TIPS = "api/homepage/checkTips";
    /**
     * 待办消息是否提示新消息
     */
    String CHECK_MSG_STATE = "api/homepage/todo/checkMsgState";

    /**
     *课程试卷说明
     */
    String COURSE_EXAM_PRE_KNOWN="api/quiz/instruction";
    /**
     * 课程提交试卷
     */
    String COURSE_EXAM_RESULT="api/quiz/submit/result";
    /**
     * 课程提交试卷得分和状态
     */
    String SUBMIT_COURSE_EXAM_STATE="api/quiz/submit/score";
    /**
     *错题闯关列表
     */
    String ERROR_RECORDS_LIST = "api/terribleQuestion/applyList";
    /**
     * 切换租户
     */
    String CHANGE_TENANT = "api/tenant/changeTenant";
    /**
     *  申请休假
     */
    String APPLY_VACATION = "api/resTimeOff/appResTimeOff";
    /**
     *  取消休假
     */
    String CANCEL_APPLY_VACATION = "api/resTimeOff/cancleResTimeOff";

    /**
     *  休假记录
     */
    String VACATION_RECORDS = "api/resTimeOff/resTimeOffRecord";

}
