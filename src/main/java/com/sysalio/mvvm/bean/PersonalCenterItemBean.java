/*
 * Read-only value for one personal centre row. The constructor fixes all five values, and there
 * are no setters, so a changed row needs a new bean.
 */
package com.sysalio.mvvm.bean;

import com.sysalio.base_module.basemvvm.base.BaseEntity;

/**
 * 个人中心列表的一行：图标、标题、右侧文字和副文字，以及行上方是否留间隔
 */
public class PersonalCenterItemBean extends BaseEntity {
    private int src;//图标资源
    private String title;
    private String content;
    private String subContent;
    private boolean margin_top_show;

    /**
     * Nothing is checked: any String may be null, and src is stored as given.
     */
    public PersonalCenterItemBean(int src, String title, String content, String subContent, boolean margin_top_show) {
        this.src = src;
        this.title = title;
        this.content = content;
        this.subContent = subContent;
        this.margin_top_show = margin_top_show;
    }

    public int getSrc() {
        return src;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSubContent() {
        return subContent;
    }

    /**
     * Keeps the field's underscore name, so anything looking up this property by name must match
     * it exactly.
     */
    public boolean isMargin_top_show() {
        return margin_top_show;
    }
}
