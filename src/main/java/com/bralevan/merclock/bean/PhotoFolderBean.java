package com.bralevan.merclock.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class PhotoFolderBean {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private int type;
    private int count;
    @Generated(hash = 1615138544)
    public PhotoFolderBean(Long id, String name, int type, int count) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.count = count;
    }
    @Generated(hash = 2108740618)
    public PhotoFolderBean() {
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
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getCount() {
        return this.count;
    }
    public void setCount(int count) {
        this.count = count;
    }
}
