/*
 * Edits a project's tags through three lists: the chosen tag names, a row of categories from the
 * presenter, and the tags of the category shown, fetched once per category and then cached.
 * Ticking a tag adds its name to the chosen list and records the category it was ticked in.
 * Finishing keeps only the categories that still hold a chosen tag. The chosen names live in one
 * list that is shared by the selected-tags adapter, every handler and the house-details screen.
 * Every change to that list is followed by a notify call so the views stay in step.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.manager.FlowLayoutManager;
import com.lorrabex.scan.mvp.model.entity.CategoryEntity;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.contract.ProjectEditTagsContract;
import com.lorrabex.scan.mvp2.model.entity.TagEntity;
import com.lorrabex.scan.mvp2.presenter.ProjectEditTagsPresenter;
import com.lorrabex.scan.mvp2.ui.adapter.ProjectEditCategoriesAdapter;
import com.lorrabex.scan.mvp2.ui.adapter.ProjectEditSelectedTagsAdapter;
import com.lorrabex.scan.mvp2.ui.adapter.ProjectEditTagsAdapter;
import com.lorrabex.scan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目标签: picks the project's tags from each category's tags, or adds its own, and returns them
 * ("tags") with the categories they were picked in ("selectedCats") under result code 104; the
 * settings screen saves them. In the second-hand house category the house details can be edited
 * with that category's tags.
 */
public class ProjectEditTagsActivity extends BaseActivity<ProjectEditTagsContract.Presenter> implements ProjectEditTagsContract.View,
        ProjectEditSelectedTagsAdapter.OnItemClickListener, ProjectEditCategoriesAdapter.OnItemClickListener, ProjectEditTagsAdapter.OnItemClickListener {

    /**
     * Returned with "tags" and "selectedCats" when finish is pressed.
     */
    public static final int TAGS_EDIT_RESULT_CODE = 104;
    /**
     * Request code for the house-details screen; onActivityResult accepts that screen's reply only
     * with this code.
     */
    private static final int TAGS_EDIT_REQUEST_CODE = 4104;

    @BindView(R.id.select_tags_recyclerview)
    RecyclerView mSelectedTagsRecyclerView;
    @BindView(R.id.categories_recyclerview)
    RecyclerView mCategoriesRecyclerView;
    @BindView(R.id.tags_recyclerview)
    RecyclerView mTagsRecyclerView;
    @BindView(R.id.ll_housing_info)
    LinearLayout llHousingInfo;

    private ProjectEditSelectedTagsAdapter mSelectedTagsAdapter;
    private ProjectEditCategoriesAdapter mCategoriesAdapter;
    private ProjectEditTagsAdapter mTagsAdapter;
    /**
     * Filled in place by getCategoriesRet, because the categories adapter was built on this same
     * list object.
     */
    private final List<CategoryEntity> mCategoryList = new ArrayList<>();
    /**
     * Replaced by showTags with the cached list of the category shown, so changes to isChecked go
     * to the cache entries themselves.
     */
    private ArrayList<TagEntity> mTagList = new ArrayList<>();
    /** The tags of each category shown so far, by category id, so each is fetched once. */
    private final LongSparseArray<ArrayList<TagEntity>> mTagListMap = new LongSparseArray<>();
    /** The chosen tag names; the selected-tags adapter shows this same list. */
    private final ArrayList<String> mSelectedTagList = new ArrayList<>();
    /**
     * The categories a tag was ever ticked in, starting from "selectedCats"; unticking never
     * removes one, finish filters them instead.
     */
    private final ArrayList<CategoryEntity> mSelectedCategories = new ArrayList<>();
    /** The category whose tags are shown, or null before the categories arrive. */
    private CategoryEntity mCurrentCategory;
    /**
     * Zero when the extra is missing; the house-details row then does nothing on click.
     */
    private long mModelUid;

    @Override
    public int getResId() {
        return R.layout.activity_project_edit_tags;
    }

    @Override
    public void initFragment() {
        ToolUtils.statusBarColor(this);
        mModelUid = getIntent().getLongExtra("modelUid", 0);
        ArrayList<String> tags = getIntent().getStringArrayListExtra("tags");
        // A missing extra leaves the choice empty rather than null, so the later contains and
        // remove calls always have a list.
        if (tags != null) mSelectedTagList.addAll(tags);
        ArrayList<CategoryEntity> categories = getIntent().getParcelableArrayListExtra("selectedCats");
        if (categories != null) mSelectedCategories.addAll(categories);

        // The adapter gets the list itself, not a copy, so the handlers below change it in place
        // and only notify.
        mSelectedTagsAdapter = new ProjectEditSelectedTagsAdapter(mSelectedTagList);
        mSelectedTagsAdapter.setOnItemClickListener(this);
        mSelectedTagsRecyclerView.setLayoutManager(new FlowLayoutManager());
        mSelectedTagsRecyclerView.setAdapter(mSelectedTagsAdapter);

        mCategoriesAdapter = new ProjectEditCategoriesAdapter(mCategoryList);
        mCategoriesAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoriesRecyclerView.setLayoutManager(linearLayoutManager);
        mCategoriesRecyclerView.setAdapter(mCategoriesAdapter);

        mTagsAdapter = new ProjectEditTagsAdapter(mTagList);
        mTagsAdapter.setOnItemClickListener(this);
        mTagsRecyclerView.setLayoutManager(new FlowLayoutManager());
        mTagsRecyclerView.setAdapter(mTagsAdapter);

        // Everything after this is driven by the reply in getCategoriesRet, which opens a category
        // and loads its tags.
        presenter.getCategories();
    }

    @Override
    public ProjectEditTagsContract.Presenter setPresenter() {
        return new ProjectEditTagsPresenter(this);
    }

    @Override
    public void getCategoriesRet(List<CategoryEntity> list) {
        // Cleared and refilled instead of reassigned, so the adapter keeps seeing the list it was
        // given.
        mCategoryList.clear();
        mCategoryList.addAll(list);
        // With no categories nothing is selected and no tags load; mCurrentCategory stays null.
        if (mCategoryList.isEmpty()) {
            mCategoriesAdapter.notifyDataSetChanged();
            return;
        }
        // Opens on the first category the project already has tags in, else on the first one.
        int position = 0;
        // Example: categories with ids 5, 7 and 9 and earlier picks in 7 and 9 open on position 1,
        // id 7.
        for (int i = 0; i < mCategoryList.size(); i++) {
            if (indexOf(mSelectedCategories, mCategoryList.get(i).getId()) >= 0) {
                position = i;
                break;
            }
        }
        // The highlight is set before the click handler runs, because that handler does not move
        // it.
        mCategoriesAdapter.setSelectedPos(position);
        mCategoriesAdapter.notifyDataSetChanged();
        onCategoriesItemClick(position);
    }

    @Override
    public void onCategoriesItemClick(int position) {
        // Guards the call from getCategoriesRet as well as adapter clicks made while the list is
        // changing.
        if (position < 0 || position >= mCategoryList.size()) return;
        mCurrentCategory = mCategoryList.get(position);
        // The house details belong to the second-hand house category only.
        llHousingInfo.setVisibility(mCurrentCategory.getName().contains("二手房") ? View.VISIBLE : View.GONE);
        // Ids are ints widened to long for the cache key; a hit shows at once and skips the
        // network.
        ArrayList<TagEntity> cached = mTagListMap.get(mCurrentCategory.getId());
        if (cached != null) {
            showTags(cached);
        } else {
            presenter.getTagsByCategory(String.valueOf(mCurrentCategory.getId()));
        }
    }

    @Override
    public void getTagsByCategoryRet(String category, List<String> tags) {
        ArrayList<TagEntity> list = new ArrayList<>();
        for (String tag : tags) {
            list.add(new TagEntity(tag));
        }
        // The category comes back as the decimal string sent by onCategoriesItemClick, so it
        // parses back to the same key.
        mTagListMap.put(Long.parseLong(category), list);
        // A late reply for a category no longer shown is only cached.
        if (mCurrentCategory != null && category.equals(String.valueOf(mCurrentCategory.getId()))) {
            showTags(list);
        }
    }

    /** Shows a category's tags, checked as the current choice says. */
    private void showTags(ArrayList<TagEntity> list) {
        mTagList = list;
        for (TagEntity tag : mTagList) {
            // Ticks come from the names chosen, so a name picked in another category or typed in
            // shows ticked here too.
            tag.isChecked = mSelectedTagList.contains(tag.name);
        }
        mTagsAdapter.setData(mTagList);
        mTagsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTagsItemClick(int position, boolean isChecked) {
        String name = mTagList.get(position).name;
        if (isChecked) {
            // A name ticked in two categories is stored once; the category is recorded only for a
            // tick, never removed on untick.
            if (!mSelectedTagList.contains(name)) mSelectedTagList.add(name);
            if (mCurrentCategory != null && indexOf(mSelectedCategories, mCurrentCategory.getId()) < 0) {
                mSelectedCategories.add(mCurrentCategory);
            }
        } else {
            // Removes by name, which is the only copy because duplicates are never added.
            mSelectedTagList.remove(name);
        }
        mSelectedTagsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectedTagsItemClick(int position) {
        // remove(int) returns the removed name, which is then used to untick the matching entry in
        // the tags shown.
        String name = mSelectedTagList.remove(position);
        mSelectedTagsAdapter.notifyDataSetChanged();
        // Only the current category's entries are unticked here; other cached categories are
        // corrected by showTags when they are shown again.
        for (TagEntity tag : mTagList) {
            if (name.equals(tag.name)) tag.isChecked = false;
        }
        mTagsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectedTagsHeaderClick() {
        // The header of the selected list opens a small dialog for a tag of the user's own, which
        // belongs to no category.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_tag_custom, null);
        EditText etTag = view.findViewById(R.id.et_tag);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(true).create();
        tvCancel.setOnClickListener(v -> dialog.cancel());
        tvConfirm.setOnClickListener(v -> {
            String name = etTag.getText().toString().trim();
            // Blank input and names already chosen are dropped; the dialog closes either way.
            if (!TextUtils.isEmpty(name) && !mSelectedTagList.contains(name)) {
                mSelectedTagList.add(name);
                mSelectedTagsAdapter.notifyDataSetChanged();
            }
            dialog.dismiss();
        });
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    @OnClick({R.id.btn_back, R.id.tv_finish, R.id.ll_housing_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_finish:
                // Only the categories that still hold a chosen tag go back.
                ArrayList<CategoryEntity> selectedCats = new ArrayList<>();
                // A category whose tags were never loaded is kept as it is, since there is nothing
                // to check it against.
                for (CategoryEntity category : mSelectedCategories) {
                    ArrayList<TagEntity> tags = mTagListMap.get(category.getId());
                    // Example: picks "A" in category 7 and "B" in 9, then "B" removed; only 7
                    // still holds a chosen name and goes back.
                    if (tags == null || hasSelected(tags)) selectedCats.add(category);
                }
                setResult(TAGS_EDIT_RESULT_CODE, new Intent().putStringArrayListExtra("tags", mSelectedTagList)
                        .putParcelableArrayListExtra("selectedCats", selectedCats));
                finish();
                break;
            case R.id.ll_housing_info:
                if (mModelUid != 0) {
                    // The house screen gets the shown category's tags and a copy of the choice, so
                    // it cannot change this list directly.
                    startActivityForResult(new Intent(this, SecondHandHouseActivity.class)
                            .putExtra("modelUid", mModelUid)
                            .putParcelableArrayListExtra("tags", mTagList)
                            .putStringArrayListExtra("selectedTags", new ArrayList<>(mSelectedTagList)), TAGS_EDIT_REQUEST_CODE);
                }
                break;
        }
    }

    /**
     * True when at least one name in tags is among the chosen names; order does not matter.
     */
    private boolean hasSelected(List<TagEntity> tags) {
        for (TagEntity tag : tags) {
            if (mSelectedTagList.contains(tag.name)) return true;
        }
        return false;
    }

    /**
     * Linear search by id, since CategoryEntity is compared here by its id and not by equals.
     */
    private static int indexOf(List<CategoryEntity> categories, int id) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == id) return i;
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The house screen edits this category's tags too and hands back the whole choice.
        if (requestCode == TAGS_EDIT_REQUEST_CODE && resultCode == SecondHandHouseActivity.SECOND_HAND_HOUSE_RESULT_CODE && data != null) {
            // The reply holds the whole choice, so it replaces this list instead of being merged
            // into it.
            ArrayList<String> selected = data.getStringArrayListExtra("selectedTags");
            if (selected != null) {
                mSelectedTagList.clear();
                mSelectedTagList.addAll(selected);
                mSelectedTagsAdapter.notifyDataSetChanged();
                // The current category is recorded only if the new choice contains one of its
                // tags.
                if (mCurrentCategory != null && hasSelected(mTagList) && indexOf(mSelectedCategories, mCurrentCategory.getId()) < 0) {
                    mSelectedCategories.add(mCurrentCategory);
                }
                // Re-ticks the tags shown so they match the replaced choice.
                showTags(mTagList);
            }
        }
    }
}
