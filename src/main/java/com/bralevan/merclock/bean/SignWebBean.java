package com.bralevan.merclock.bean;

import java.util.List;

/**
 * Terms response filled by Gson: {"data":[{"content":"..."}]}, each content being HTML.
 */
public class SignWebBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
