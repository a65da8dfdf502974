package com.elsavan.education.mvp.model.entity.responsebody;

import java.util.List;

/**
 * Collection-round volunteers: the ordinary choice (zy), the admission state (lq) and the
 * collection choice (zjzy) as display texts, plus the open schools and majors (zjzyfw).
 */
public class CollectVolunteerBean {

    private String zy;
    private String lq;
    private String zjzy;
    private List<ZJZYFWBean> zjzyfw;

    public String getZy() {
        return zy;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    public String getLq() {
        return lq;
    }

    public void setLq(String lq) {
        this.lq = lq;
    }

    public String getZjzy() {
        return zjzy;
    }

    public void setZjzy(String zjzy) {
        this.zjzy = zjzy;
    }

    public List<ZJZYFWBean> getZjzyfw() {
        return zjzyfw;
    }

    public void setZjzyfw(List<ZJZYFWBean> zjzyfw) {
        this.zjzyfw = zjzyfw;
    }

    /**
     * One open school (yxmc) and major (zymc) of the collection round.
     */
    public static class ZJZYFWBean {

        private String yxmc;
        private String zymc;

        public String getYxmc() {
            return yxmc;
        }

        public void setYxmc(String yxmc) {
            this.yxmc = yxmc;
        }

        public String getZymc() {
            return zymc;
        }

        public void setZymc(String zymc) {
            this.zymc = zymc;
        }
    }
}
