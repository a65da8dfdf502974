package com.elsavan.education.base;

/**
 * Interface fields are implicitly public static final.
 */
public interface Constants {

    public static final String app_key = "YOUR_APP_KEY";
    public static final String app_secret = "YOUR_APP_SECRET";

    // DES key and IV (8 ASCII characters each) of the timestamp header (DesPKCS7Encrypter) and of
    // CommonUtils.encrypt: DES/CBC/PKCS5Padding, Base64 output. The server decrypts with the same values.
    String DES_KEY = "ElsvEd08";
    String DES_IV = "ElsvIv08";

    // 头像图片后缀
    public static final String USER_ICON_JPG = "_userIcon.jpg";

    // 每页最大数量
    int MAX_PAGE_SIZE = 15;

    // 待办消息过滤条件
    int TODO_TYPE_FILTER_ALL = 1;
    int TODO_TYPE_FILTER_EXAM = 2;
    int TODO_TYPE_FILTER_ANNOUNCE = 3;
    int TODO_TYPE_FILTER_INFO = 4;
    int TODO_TYPE_FILTER_QA = 5;
    int TODO_TYPE_FILTER_STUDY = 6;
    int TODO_TYPE_FILTER_LIVE = 7;

    int TODO_DATE_FILTER_ALL = 1;
    int TODO_DATE_FILTER_TODAY = 2;
    int TODO_DATE_FILTER_WEEK = 3;
    int TODO_DATE_FILTER_MONTH = 4;


    /**
     * Values that select between current and past exams.
     */
    int CUR_EXAM = 0;
    int PAST_EXAM = 1;

    public interface ExamStatus {

        /**
         * 待开考
         */
        int STATUS_WAITING = 0;
        /**
         * 缺考 ,统计
         */
        int STATUS_ABSENT = 1;
        /**
         * 已出场
         */
        int STATUS_VACATED = 2;
        /**
         * 考试中
         */
        int STATUS_IN_EXAM = 3;
        /**
         * 不及格 ，统计
         */
        int STATUS_NOT_PASS = 4;
        /**
         * 及格 ，统计
         */
        int STATUS_PASS = 5;
        /**
         * 交卷
         */
        int STATUS_PAPER_HANDED = 6;
    }
}
