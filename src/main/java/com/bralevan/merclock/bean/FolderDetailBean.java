package com.bralevan.merclock.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class FolderDetailBean {
    @Id(autoincrement = true)
    private Long id;
    private String path;
    private String folderId;
    @Generated(hash = -450735732)
    public FolderDetailBean(Long id, String path, String folderId) {
        this.id = id;
        this.path = path;
        this.folderId = folderId;
    }
    @Generated(hash = 289429339)
    public FolderDetailBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getPath() {
        return this.path;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public String getFolderId() {
        return this.folderId;
    }
    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }
}
