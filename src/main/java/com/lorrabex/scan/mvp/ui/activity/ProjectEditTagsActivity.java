/*
 * Lets the user choose tags for one model and saves them through the presenter. initData reads
 * "modelUid" and the tags already chosen, then builds three lists: chosen tags in a flow layout,
 * categories in a horizontal row, and the current category's tags in a flow layout. It then asks
 * the presenter for categories, and only those allowed by the user's menu permissions are kept.
 * Picking a category shows its tags from a per-category cache or requests them. mSelectedTagList
 * is the shared source of each tag's check state. Finish sends the selection joined with commas,
 * and saveTagsRet returns it with TAGS_EDIT_RESULT_CODE.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.di.component.DaggerProjectEditTagsComponent;
import com.lorrabex.scan.di.module.ProjectEditTagsModule;
import com.lorrabex.scan.manager.FlowLayoutManager;
import com.lorrabex.scan.mvp.contract.ProjectEditTagsContract;
import com.lorrabex.scan.mvp.model.entity.CategoryEntity;
import com.lorrabex.scan.mvp.presenter.ProjectEditTagsPresenter;
import com.lorrabex.scan.mvp2.ui.adapter.ProjectEditCategoriesAdapter;
import com.lorrabex.scan.mvp2.ui.adapter.ProjectEditSelectedTagsAdapter;
import com.lorrabex.scan.mvp2.ui.adapter.ProjectEditTagsAdapter;
import com.lorrabex.scan.mvp2.model.entity.TagEntity;
import com.lorrabex.scan.retrofit.response.ProfileBean;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目编辑给项目标签设置界面
 *
 */
public class ProjectEditTagsActivity extends BaseActivity<ProjectEditTagsPresenter> implements ProjectEditTagsContract.View
        , ProjectEditSelectedTagsAdapter.OnItemClickListener, ProjectEditCategoriesAdapter.OnItemClickListener, ProjectEditTagsAdapter.OnItemClickListener {
    /**
     * Result code returned by saveTagsRet. It is a custom value, not RESULT_OK.
     */
    public static final int TAGS_EDIT_RESULT_CODE = 104;
    @BindView(R.id.select_tags_recyclerview)
    RecyclerView mSelectedTagsRecyclerView;
    @BindView(R.id.categories_recyclerview)
    RecyclerView mCategoriesRecyclerView;
    @BindView(R.id.tags_recyclerview)
    RecyclerView mTagsRecyclerView;
    /**
     * Row that opens the housing info screen. It is shown after the user picks a category whose
     * name contains the housing-rental keyword and hidden after any other pick.
     */
    @BindView(R.id.ll_housing_info)
    LinearLayout llHousingInfo;

    private ProjectEditSelectedTagsAdapter mSelectedTagsAdapter;
    private ProjectEditCategoriesAdapter mCategoriesAdapter;
    private ProjectEditTagsAdapter mTagsAdapter;
    /**
     * Backing list given to the categories adapter. getCategoriesRet clears and refills it in
     * place rather than replacing it.
     */
    private List<CategoryEntity> mCategoryList = new ArrayList<>();
    /**
     * Tags of the current category. The field is reassigned on every category switch, so each new
     * list is passed to the adapter through setData.
     */
    private List<TagEntity> mTagList = new ArrayList<>();
    /**
     * Cache from category id to its tag list, filled by getTagsByCategoryRet. The cached lists are
     * the same objects later assigned to mTagList, so check flags set on them stay in the cache.
     */
    private LongSparseArray<List<TagEntity>> mTagListMap = new LongSparseArray<>();
    /**
     * Names of the chosen tags, in the order they were added. The list is changed in place, and
     * each change is followed by notifyDataSetChanged on the selected adapter.
     */
    private ArrayList<String> mSelectedTagList = new ArrayList<>();
    /**
     * 0 means no model id was passed; finish and the housing row then do nothing.
     */
    private long modelUid;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerProjectEditTagsComponent.builder()
                .appComponent(appComponent)
                .projectEditTagsModule(new ProjectEditTagsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_project_edit_tags;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        modelUid = getIntent().getLongExtra("modelUid", 0);
        ArrayList<String> tagList = getIntent().getStringArrayListExtra("tags");
        // A missing "tags" extra leaves the selection empty.
        if (tagList != null) {
            mSelectedTagList.addAll(tagList);
        }

        initSelectedTagsRecyclerview();
        initCategoriesRecyclerview();
        initTagsRecyclerview();
        // Categories are requested only after all adapters exist, because getCategoriesRet
        // notifies mCategoriesAdapter.
        mPresenter.getCategories();
    }

    private void initSelectedTagsRecyclerview() {
        if (mSelectedTagsAdapter == null) {
            mSelectedTagsAdapter = new ProjectEditSelectedTagsAdapter(mSelectedTagList);
            mSelectedTagsAdapter.setOnItemClickListener(this);
        }

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        mSelectedTagsRecyclerView.setLayoutManager(flowLayoutManager);
        mSelectedTagsRecyclerView.setAdapter(mSelectedTagsAdapter);
    }

    private void initCategoriesRecyclerview() {
        if (mCategoriesAdapter == null) {
            mCategoriesAdapter = new ProjectEditCategoriesAdapter(mCategoryList);
            mCategoriesAdapter.setOnItemClickListener(this);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoriesRecyclerView.setLayoutManager(linearLayoutManager);
        mCategoriesRecyclerView.setAdapter(mCategoriesAdapter);
    }

    private void initTagsRecyclerview() {
        if (mTagsAdapter == null) {
            mTagsAdapter = new ProjectEditTagsAdapter(mTagList);
            mTagsAdapter.setOnItemClickListener(this);
        }

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        mTagsRecyclerView.setLayoutManager(flowLayoutManager);
        mTagsRecyclerView.setAdapter(mTagsAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onCategoriesItemClick(int position) {
        if (mCategoryList.get(position).getName().contains("房屋租赁")) {
            llHousingInfo.setVisibility(View.VISIBLE);
        } else {
            llHousingInfo.setVisibility(View.GONE);
        }

        //先判断缓存里有没有tag
        List<TagEntity> tagEntityList = mTagListMap.get(mCategoryList.get(position).getId());
        // A cached list is reused with its check flags recomputed from mSelectedTagList, since the
        // selection may have changed while another category was shown. Only a category that is not
        // yet cached triggers a presenter request.
        if (tagEntityList != null) {
            mTagList = tagEntityList;

            for (TagEntity tagEntity : mTagList) {
                tagEntity.isChecked = mSelectedTagList.contains(tagEntity.name);
            }
            mTagsAdapter.setData(mTagList);
            mTagsAdapter.notifyDataSetChanged();
        } else {
            mPresenter.getTagsByCategory(String.valueOf(mCategoryList.get(position).getId()));
        }
    }

    @Override
    public void onSelectedTagsItemClick(int position) {
        // The name is read before removal so the same tag can be unchecked in the visible tag
        // list.
        String deletedName = mSelectedTagList.get(position);
        mSelectedTagList.remove(position);
        mSelectedTagsAdapter.notifyDataSetChanged();

        boolean isRefreshTagList = false;
        if (mTagList != null) {
            // Unchecks every visible tag with that name and refreshes the adapter only if one
            // matched. Cached lists of other categories are corrected when that category is picked
            // again.
            for (TagEntity tagEntity : mTagList) {
                if (deletedName.equals(tagEntity.name)) {
                    tagEntity.isChecked = false;
                    isRefreshTagList = true;
                }
            }

            if (isRefreshTagList) {
                mTagsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSelectedTagsHeaderClick() {
        // Dialog for typing a custom tag. Confirm adds the trimmed text only if it is non-empty
        // and not already chosen; for example, "  a " adds "a" unless "a" is present. The dialog
        // closes either way.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_tag_custom, null);
        EditText etTag = view.findViewById(R.id.et_tag);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .create();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tagName = etTag.getText().toString().trim();
                if (!TextUtils.isEmpty(tagName) && !mSelectedTagList.contains(tagName)) {
                    mSelectedTagList.add(tagName);
                    mSelectedTagsAdapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });

        // Makes the dialog window background transparent, so only the inflated layout's own
        // background is visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    @Override
    public void onTagsItemClick(int position, boolean isChecked) {
        // isChecked is the new state reported by the tags adapter. The selection is kept by name,
        // and remove drops the first equal entry.
        if (isChecked) {
            mSelectedTagList.add(mTagList.get(position).name);
        } else {
            mSelectedTagList.remove(mTagList.get(position).name);
        }
        mSelectedTagsAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_back, R.id.tv_finish, R.id.ll_housing_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_finish: //点击保存
                // Nothing is saved without a model id. Tags are joined with a trailing comma, so
                // ["a","b"] gives "a,b,", and an empty selection sends "". The screen closes
                // later, in saveTagsRet.
                if (modelUid != 0) {
                    if (mSelectedTagList != null && mSelectedTagList.size() > 0) {
                        StringBuilder tags = new StringBuilder();
                        for (String tag : mSelectedTagList) {
                            tags.append(tag).append(",");
                        }
                        mPresenter.saveTags(modelUid, tags.toString());
                    } else {
                        mPresenter.saveTags(modelUid, "");
                    }
                }
                break;
            case R.id.ll_housing_info: //房屋信息
                if (modelUid != 0) {
                    startActivity(new Intent(this, HousingInfoActivity.class)
                            .putExtra("modelUid", modelUid));
                }
                break;
        }
    }

    @Override
    public void getCategoriesRet(List<CategoryEntity> raw) {
        mCategoryList.clear();
        // Filters categories by menu ids in the user's profile. Only ids 4, 5, 6, 8, 13, 14 and 15
        // can pass, and any other id is dropped. For example, a user with menus 116 and 118 but
        // not 26 sees 4 and 14 but not 13.
        ProfileBean userProfile = AlpcerLoginManager.getInstance().getPersonalInfo();
        // 按用户菜单权限过滤分类
        for (CategoryEntity categoryEntity : raw) {
            boolean doAdd = false;
            switch (categoryEntity.getId()) {
                case 4:
                    doAdd = userProfile.getMenus().contains(118);
                    break;
                case 5:
                    doAdd = userProfile.getMenus().contains(24);
                    break;
                case 6:
                    doAdd = userProfile.getMenus().contains(22);
                    break;
                case 8:
                    doAdd = userProfile.getMenus().contains(25);
                    break;
                case 13:
                    doAdd = userProfile.getMenus().contains(26)
                            && userProfile.getMenus().contains(116)
                            && userProfile.getMenus().contains(118);
                    break;
                case 14:
                    doAdd = userProfile.getMenus().contains(116)
                            && userProfile.getMenus().contains(118);
                    break;
                case 15:
                    doAdd = userProfile.getMenus().contains(23);
                    break;
                default:
                    break;
            }
            if (doAdd) {
                mCategoryList.add(categoryEntity);
            }
        }
        mCategoriesAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTagsByCategoryRet(String categoryId, List<String> raw) {
        // Builds a fresh list per response so the previously cached category list is not
        // overwritten. Each tag starts checked if its name is already selected. A null response
        // gives an empty list, which is still cached.
        mTagList = new ArrayList<>();
        if (raw != null) {
            for (String tagStr: raw) {
                mTagList.add(new TagEntity(tagStr, mSelectedTagList.contains(tagStr)));
            }
        }

        mTagsAdapter.setData(mTagList);
        mTagsAdapter.notifyDataSetChanged();
        // The key is parsed from the id string the request was made with, so it matches the
        // numeric id looked up in onCategoriesItemClick.
        mTagListMap.put(Long.valueOf(categoryId), mTagList);
    }

    @Override
    public void saveTagsRet() {
        // A new intent carries only the "tags" list back to the caller.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("tags", mSelectedTagList);

        setResult(TAGS_EDIT_RESULT_CODE, intent);
        finish();
    }
}
