package com.bralevan.merclock.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class LockListBean {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String image;
    private String packagename;
    @Generated(hash = -1349083014)
    public LockListBean(Long id, String name, String image, String packagename) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.packagename = packagename;
    }
    @Generated(hash = 1842601957)
    public LockListBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getImage() {
        return this.image;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public String getPackagename() {
        return this.packagename;
    }
    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }
}
