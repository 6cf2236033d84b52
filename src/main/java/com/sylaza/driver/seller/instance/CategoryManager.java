package com.sylaza.driver.seller.instance;

import com.sylaza.driver.seller.bean.CategoryBean;

import java.util.List;

public class CategoryManager {

    private static CategoryManager manager;

    public List<CategoryBean> newsCategoryList;// 新闻分类
    public List<CategoryBean> qaCategoryList;//问答分类

    /**
     * Builds the manager on first use; the lists set on it are kept.
     */
    public static CategoryManager getInstance() {
        if (manager == null)
            manager = new CategoryManager();
        return manager;
    }


}
