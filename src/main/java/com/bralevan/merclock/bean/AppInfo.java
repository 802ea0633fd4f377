package com.bralevan.merclock.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class AppInfo {
    @Id(autoincrement = true)
    private Long id;
    private String icon;
    private String appName;
    private String packageName;
    @Generated(hash = 1471262645)
    public AppInfo(Long id, String icon, String appName, String packageName) {
        this.id = id;
        this.icon = icon;
        this.appName = appName;
        this.packageName = packageName;
    }
    @Generated(hash = 2038426857)
    public AppInfo() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getIcon() {
        return this.icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public String getAppName() {
        return this.appName;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }
    public String getPackageName() {
        return this.packageName;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
