package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp.model.entity.CategoryEntity;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;

import java.util.List;

/**
 * The categories and the tags of a category, for editing a project's tags.
 */
public interface ProjectEditTagsContract {

    interface View extends IView {
        void getCategoriesRet(List<CategoryEntity> list);

        /**
         * The category is returned with its tags, so replies for different categories can be told
         * apart.
         */
        void getTagsByCategoryRet(String category, List<String> tags);
    }

    interface Presenter extends IPresenter {
        void getCategories();

        void getTagsByCategory(String category);
    }
}
