/*
 * Declares view callbacks for loaded tag categories, for the tags of one category keyed by its id,
 * and for a finished save, with an empty model.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.mvp.model.entity.CategoryEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface ProjectEditTagsContract {

    interface View extends IView {
        void getCategoriesRet(List<CategoryEntity> tags);

        void getTagsByCategoryRet(String categoryTagId, List<String> tags);

        void saveTagsRet();
    }

    interface Model extends IModel {

    }

}
