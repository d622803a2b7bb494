/*
 * Runs a place search inside a custom dialog. Each edit of the query box asks AMap for input tips
 * within the city passed in the arguments, and the tips are listed in a vertical RecyclerView.
 * Tapping a tip that already has a point hands it straight to the SearchResultListener and closes
 * the dialog. A tip without a point first goes through a one-result POI search by its name, type
 * code and adcode; the result's position and snippet are copied into the tip, and then the tip is
 * delivered. The listener is held only through a WeakReference set in newInstance, so a collected
 * listener, or an instance not built by newInstance, gets no result. Views are bound in
 * onCreateView, wired in onActivityCreated and unbound in onDestroy.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.EmptyRecyclerView;
import com.lorrabex.scan.mvp2.base.BaseAdapter;
import com.lorrabex.scan.mvp2.ui.adapter.PanoramaEarthMapSearchRetAdapter;
import com.lorrabex.scan.utils.ToolUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class PanoramaEarthMapSearchFragment extends DialogFragment implements Inputtips.InputtipsListener, BaseAdapter.OnItemClickListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_delete)
    ImageView ivSearchDelete;
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerView;

    private PanoramaEarthMapSearchRetAdapter adapter;

    private Unbinder unbinder;

    /**
     * City that bounds every tip query; it is read from the arguments in onActivityCreated and
     * stays null until then.
     */
    String city;
    /**
     * Held weakly so the dialog does not keep the caller alive; it may be null or cleared, and
     * each delivery checks for both.
     */
    private WeakReference<SearchResultListener> wrListener;

    /**
     * The query text goes into the arguments and survives recreation, but the listener does not;
     * it lives only in this field.
     */
    public static PanoramaEarthMapSearchFragment newInstance(String city, String q, SearchResultListener listener) {
        PanoramaEarthMapSearchFragment fragment = new PanoramaEarthMapSearchFragment();

        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        bundle.putString("q", q);

        fragment.setArguments(bundle);
        fragment.wrListener = new WeakReference<>(listener);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.KeyboardDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panoramaearthmapsearch, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run before setText below, because the TextWatcher has to be attached for a
        // non-empty prefilled q to start a tip request at once.
        init();
        Bundle bundle = getArguments();
        if (bundle != null) {
            city = bundle.getString("city");
            String q = bundle.getString("q");
            etSearch.setText(q);
            // Puts the cursor after the prefilled text, so q "park" gives selection 4; a null q
            // gives 0.
            etSearch.setSelection(q == null ? 0 : q.length());
        }
    }

    private void init() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon shows whenever the box holds any character, even a blank one.
                // The query is trimmed, though, so "  " shows the icon but clears the list.
                if (s.length() > 0) {
                    ivSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    ivSearchDelete.setVisibility(View.GONE);
                }
                searchTip(s.toString().trim());
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key hides the keyboard and repeats the tip request for the trimmed
                // text. Returning true consumes the action; any other action is left to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String q = etSearch.getText().toString().trim();
                    KeyboardUtils.hideSoftInput(etSearch);
                    searchTip(q);
                    return true;
                }
                return false;
            }
        });

        ivSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box fires afterTextChanged, which empties the list through
                // searchTip.
                etSearch.setText(null);
                ivSearchDelete.setVisibility(View.GONE);
            }
        });

        adapter = new PanoramaEarthMapSearchRetAdapter();
        adapter.setOnItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        etSearch.requestFocus();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
        }
    }

    /**
     * An empty query clears the adapter without calling AMap. Otherwise each call builds a fresh
     * Inputtips request, whose answer comes back in onGetInputtips.
     */
    private void searchTip(String q) {
        if (TextUtils.isEmpty(q)) {
            adapter.setItems(null);
            adapter.notifyDataSetChanged();
        } else {
            InputtipsQuery inputquery = new InputtipsQuery(q, city);
            inputquery.setCityLimit(true);//限制在当前城市
            Inputtips inputTips = new Inputtips(getContext(), inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    /**
     * Resolves a tip that has no coordinates by asking for exactly one POI (page 1, size 1). A
     * loading indicator that does not cancel itself stays up until the callback.
     */
    private void searchPoi(Tip tip) {
        Log.e("test", "searchPoi");
        ToolUtils.showLoadingNotAutoCancel(getContext(), false);
        PoiSearch.Query query = new PoiSearch.Query(tip.getName(), tip.getTypeCode(), tip.getAdcode());
        query.setPageSize(1);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(getContext(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode_) {
                ToolUtils.cancelLoadingNotAuto();
                // Only the first POI is used. On a non-success code or an empty list the dialog
                // stays open with a short failure toast, so another tip can be picked.
                if (rCode_ == AMapException.CODE_AMAP_SUCCESS && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                    PoiItem item = poiResult.getPois().get(0);
                    // Fills the tapped tip's position and address from the POI before it is handed
                    // to the listener.
                    tip.setPostion(item.getLatLonPoint());
                    tip.setAddress(item.getSnippet());
                    SearchResultListener listener = wrListener == null ? null : wrListener.get();
                    if (listener != null) {
                        listener.onResult(tip);
                    }
                    dismiss();
                } else {
                    ToastUtils.showShort("获取目标信息失败");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode_) {

            }
        });
        poiSearch.searchPOIAsyn();
    }


    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Non-success codes leave the previous list on screen.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only clicks on the view with id item are handled.
        if (view.getId() == R.id.item) {
            Tip tip = adapter.getItem(position);
            // Tips without a point need the POI lookup first; in that case the dismiss happens in
            // the lookup callback instead of here.
            if (tip.getPoint() == null) {
                searchPoi(tip);
            } else {
                SearchResultListener listener = wrListener == null ? null : wrListener.get();
                if (listener != null) {
                    listener.onResult(adapter.getItem(position));
                }
                dismiss();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If this instance is already added, it is removed first, so calling show on it again does
        // not add it twice.
        if (isAdded()) {
            manager.beginTransaction().remove(this).commit();
        }
        super.show(manager, tag);
    }

    /**
     * Receives the chosen tip; it carries a point either from the tip list or from the POI lookup.
     */
    public interface SearchResultListener {
        void onResult(Tip tip);
    }
}
