package com.sylaza.driver.seller.instance;

import com.sylaza.driver.seller.bean.CategoryBean;

import java.util.List;

public class CategoryManager {

    private static CategoryManager manager;

    public List<CategoryBean> newsCategoryList;// 新闻分类
    public List<CategoryBean> qaCategoryList;//问答分类

    /**
     * Builds a new manager whenever either list is null, discarding any list that was already set.
     */
    public static CategoryManager getInstance() {
        if (manager == null || manager.newsCategoryList == null || manager.qaCategoryList == null)
            manager = new CategoryManager();
        return manager;
    }


}
