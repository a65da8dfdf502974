/*
 * Groups string tags and small payload classes for events passed between screens. The top-level
 * tags cover avatar upload, course page activity, home refresh and user entry or exit. The nested
 * MicConnectController interface holds tags for microphone seats, camera, speaker and hand-raise
 * state. Each payload class wraps one or two values behind getters and, in most cases, setters.
 * Nothing here sends or receives events; these types only carry names and data.
 */
package com.elsavan.education.base;

/**
 * All eighteen tag values are distinct from one another; keep them that way when adding a tag.
 */
public class EventBusTags {

    /**
     * 头像上传成功通知消息
     */
    public static final String EVENT_UPLOAD_AVATAR_SUCCESS = "updateAvatarSuccess";
    /**
     * 课程学习界面操作的检测
     */
    public static final String COURSE_DETAIL_PAGE_OPERATED = "pageOperated";
    /**
     * 首页刷新
     */
    public static final String HOME_PAGE_REFRESH = "homepageRefresh";

    /**
     * 用户进出
     */
    public static final String USER_IN_OUT = "userInOut";


    /**
     * Interface fields are implicitly public static final. The values mix case ("SpeakerOnline"
     * against "audioOn") and do not follow the constant names (MIC_AGREED is "agreeMic"), so use
     * the constants rather than retyping strings.
     */
    public interface MicConnectController {

        /**
         * 申请麦位
         */
        public static final String REQUEST_MIC = "requestMic";
        /**
         * 取消申请麦位
         */
        public static final String CANCEL_MIC = "cancelMic";
        /**
         * 下麦
         */
        public static final String CLOSE_MIC = "closeMic";
        /**
         * 同意麦位
         */
        public static final String MIC_AGREED = "agreeMic";
        /**
         * 拒绝申请麦位
         */
        public static final String MIC_REFUSE = "refuseMic";
        /**
         * 开启麦克风
         */
        public static final String AUDIO_SWITCH_ON = "audioOn";
        /**
         * 关闭麦克风
         */
        public static final String AUDIO_SWITCH_OFF = "audioOff";
        /**
         * 开启摄像头
         */
        public static final String VIDEO_SWITCH_ON = "videoOn";
        /**
         * 关闭摄像头
         */
        public static final String VIDEO_SWITCH_OFF = "videoOff";
        /**
         * 桌面音响在线
         */
        public static final String SPEAKER_ONLINE = "SpeakerOnline";

        /**
         * 桌面音响下线
         */
        public static final String SPEAKER_OFFLINE = "SpeakerOffline";
        /**
         * 举手麦为空
         */
        public static final String MIKE_IS_EMPTY = "mikeIsEmpty";
        /**
         * 举手麦不为空
         */
        public static final String MIKE_IS_NOT_EMPTY = "mikeIsNotEmpty";
        /**
         * 举手麦清空
         */
        public static final String MIKE_OVER = "mikeOver";

    }

    /**
     * Carries a bare int; its meaning is set by whoever creates the event.
     */
    public static class FaceState {

        private int faceState;

        public FaceState(int faceState) {
            this.faceState = faceState;
        }

        public int getFaceState() {
            return faceState;
        }

        public void setFaceState(int faceState) {
            this.faceState = faceState;
        }
    }

    public static class NetWorkConnection {

        /**
         * The false default is always overwritten by the constructor.
         */
        private boolean isConnected = false;

        public NetWorkConnection(boolean isNet) {
            this.isConnected = isNet;
        }

        public boolean isConnected() {
            return isConnected;
        }

        public void setConnected(boolean connected) {
            isConnected = connected;
        }

    }


    public static class InfoNoticeAttachmentEvent {

        /**
         * Starts null, then the constructor assigns path unchecked, so it may still be null.
         */
        private String attachmentFilePath = null;

        public InfoNoticeAttachmentEvent(String path) {
            this.attachmentFilePath = path;
        }

        public String getAttachmentFilePath() {
            return attachmentFilePath;
        }

        public void setAttachmentFilePath(String attachmentFilePath) {
            this.attachmentFilePath = attachmentFilePath;
        }
    }

    public static class AppForeground {

        /**
         * Set by the constructor and changeable through setForeground.
         */
        private boolean isForeground;

        public AppForeground(boolean foreground) {
            this.isForeground = foreground;
        }

        public boolean isForeground() {
            return isForeground;
        }

        public void setForeground(boolean foreground) {
            isForeground = foreground;
        }
    }

    public static class SingUpClicked {

        /**
         * Fixed at construction, as there is no setter.
         */
        private int position;

        public SingUpClicked(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class LiveNumber {

        /**
         * A single count, set in the constructor and changeable afterwards.
         */
        private int liveNum;

        public LiveNumber(int liveNum) {
            super();
            this.liveNum = liveNum;
        }

        public int getLiveNum() {
            return liveNum;
        }

        public void setLiveNum(int liveNum) {
            this.liveNum = liveNum;
        }

    }

    /**
     * Carries two ints, an id and an expire value; the units of expire are not fixed in this
     * class.
     */
    public static class SignInData {

        private int signId;
        private int expire;

        public SignInData(int signId, int expire) {
            super();
            this.signId = signId;
            this.expire = expire;
        }

        public int getSignId() {
            return signId;
        }

        public void setSignId(int signId) {
            this.signId = signId;
        }

        public int getExpire() {
            return expire;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }
    }

    public static class WayLiveClose {

        /**
         * Readable through getWay and assigned only in the constructor.
         */
        private int way;

        public WayLiveClose(int way) {
            super();
            this.way = way;
        }

        public int getWay() {
            return way;
        }

        public void setNormal(int normal) {
        }

    }

}
