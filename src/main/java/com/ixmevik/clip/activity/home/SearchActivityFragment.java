/*
 * Goods search screen: keywords typed into the box, narrowed by category, area, sort and target
 * drop-down tabs, fill a paged list with pull-to-refresh and load-more. Each tab selection stores
 * its id in a string field and calls getGoodsList as a refresh. getGoodsList reads the current
 * keywords and sends every filter field to ShopApi. A refresh clears the adapter when the response
 * succeeds, while a load-more sends the ids of the last goods row and the last advert row as
 * cursors and appends the new rows. Sort and target options are fetched after their tabs are built
 * and refill lists that those tab views share.
 */
package com.ixmevik.clip.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.ixmevik.clip.R;
import com.ixmevik.clip.activity.common.WebViewActivity;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.area.AreaThreeListView;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.category.GoodCategoryThreeListView;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.sort.SortListView;
import com.ixmevik.clip.activity.home.expandTabSearchCondition.target.TargetListView;
import com.ixmevik.clip.adapter.BaseRecyclerAdapter;
import com.ixmevik.clip.adapter.GoodsSearchRecyclerAdapter;
import com.ixmevik.clip.api.ShopApi;
import com.ixmevik.clip.base.FragmentBase;
import com.ixmevik.clip.bean.GoodsListResponse;
import com.ixmevik.clip.bean.searchCondition.aborder.AborderResponse;
import com.ixmevik.clip.bean.searchCondition.area.AreaResponse;
import com.ixmevik.clip.bean.searchCondition.category.CategoryResponse;
import com.ixmevik.clip.bean.searchCondition.target.TargetResponse;
import com.ixmevik.clip.widget.decoration.DividerItemDecoration;
import com.ixmevik.clip.widget.expandPopTabView.ExpandPopTabView;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SearchActivityFragment extends FragmentBase {

	@BindView(R.id.searchET)
	EditText mSearchET;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.expandtab_view)
	ExpandPopTabView mExpandPopTabView;
	@BindView(R.id.refreshLayout)
	MaterialRefreshLayout mRefreshLayout;

	GoodsSearchRecyclerAdapter adapter;

	GoodCategoryThreeListView categoryListView;
	AreaThreeListView areaListView;
	SortListView sortListView;
	TargetListView targetListView;

	/**
	 * Fixed request parameters, passed unchanged to every getGoodsList call.
	 */
	String type = "sousuo";
	String size = "5";
	String keywords = "";
	/**
	 * A value of 0 counts as "no location" and is sent as an empty string, as shown in
	 * getGoodsList.
	 */
	double lat = 0;
	double lng = 0;
	/**
	 * Filter ids start empty and are set by the tab callbacks, except s_categoryid1, which
	 * onCreateView seeds from the host activity.
	 */
	String s_categoryid1 = "";
	String s_categoryid2 = "";
	String s_categoryid3 = "";
	String s_areaid = "";
	String provinceid = "";
	String cityid = "";
	String countyid = "";

	String s_aborder = "";
	String s_kjclassify = "";

	/**
	 * These list objects are handed to the sort and target views. The init methods refill them in
	 * place with clear and addAll, so the reference each view holds stays current.
	 */
	private List<AborderResponse.AborderBean> mMyAborderLists = new ArrayList<AborderResponse.AborderBean>();
	private List<TargetResponse.TargetBean> mMyTagetLists = new ArrayList<TargetResponse.TargetBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater
				.inflate(R.layout.fragment_search, container, false);

		ButterKnife.bind(this, view);

		// The host must be a SearchActivity, or this cast throws ClassCastException.
		s_categoryid1 = ((SearchActivity) getActivity()).getCategoryid1();

		// Tabs appear in call order. Both init calls come after addAborder and addTarget because
		// their response handlers call sortListView and targetListView, which must already exist.
		addCategory(mExpandPopTabView, "分类");
		addArea(mExpandPopTabView, "区域");
		addAborder(mExpandPopTabView, mMyAborderLists, "默认排序", "币值");
		addTarget(mExpandPopTabView, mMyTagetLists, "", "对象");
		initAborderList();
		initTargetList();

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
				LinearLayoutManager.VERTICAL));
		adapter = new GoodsSearchRecyclerAdapter(getActivity());
		mRecyclerView.setAdapter(adapter);

		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, Object data) {

				// The row's itemtype picks the screen. Advert rows open WebViewActivity with the
				// bean's price field as the url extra. Every other row opens GoodsDetailActivity
				// with the bean stored under its class's simple name.
				if ("advert"
						.equals(adapter.getItem(position).itemtype)) {
					Intent mIntent = new Intent(getActivity(),
							WebViewActivity.class);
					GoodsListResponse.GoodsBean bean = (GoodsListResponse.GoodsBean) data;
					mIntent.putExtra("title", "广告");
					mIntent.putExtra("url", bean.price);
					startActivity(mIntent);
					getActivity().overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				} else {
					Intent mIntent = new Intent(getActivity(),
							GoodsDetailActivity.class);
					mIntent.putExtra(GoodsListResponse.GoodsBean.class
							.getSimpleName(), (GoodsListResponse.GoodsBean) data);
					startActivity(mIntent);
					getActivity().overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				}
			}
		});

		mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				SearchActivityFragment.this.onRefresh();
			}

			// Pull-up runs onLoadMore, which asks for the page after the current last goods and
			// advert rows.
			public void onRefreshLoadMore(
					MaterialRefreshLayout materialRefreshLayout) {
				super.onRefreshLoadMore(materialRefreshLayout);
				onLoadMore();
			}
		});

		return view;
	}

	@OnClick({ R.id.actionbar_back, R.id.actionbar_ok })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.actionbar_back:
			// Back first closes an open drop-down tab when onExpandPopView reports one was
			// handled. The screen finishes only when nothing was open.
			if (mExpandPopTabView != null
					&& mExpandPopTabView.onExpandPopView()) {
				return;
			}
			finish();
			break;

		case R.id.actionbar_ok:
			// Empty or whitespace-only input clears the results and sends no request.
			keywords = mSearchET.getText().toString().trim();
			if (TextUtils.isEmpty(keywords)) {
				adapter.clear();
				return;
			}
			onRefresh();
			break;
		}
	}

	/**
	 * RecyclerView是否滚到底部
	 * 
	 * @return 滚到底部了，就返回true
	 */
	public boolean isSlideToBottom() {
		// Example: extent 800 plus offset 1200 is 2000, which reaches a range of 2000 and gives
		// true. With an offset of 1100 the sum is 1900 and the result is false.
		if (mRecyclerView != null
				&& mRecyclerView.computeVerticalScrollExtent()
						+ mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView
							.computeVerticalScrollRange()) {
			return true;
		}
		return false;
	}

	/**
	 * Starts an asynchronous refresh and returns false whatever the outcome.
	 */
	public boolean onRefresh() {
		getGoodsList(true, false);
		return false;
	}

	public void onLoadMore() {
		getGoodsList(false, true);
	}

	public void getGoodsList(final boolean isRefresh, final boolean isLoadMore) {

		// Keywords are re-read on every request, so a tab change uses the box's current text even
		// if OK was never pressed.
		keywords = mSearchET.getText().toString().trim();

		ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				if (isLoadMore) {
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// The keyboard and both refresh indicators are closed first on success and on
				// failure, so the layout never stays spinning. Response code 0 means the rows can
				// be used.
				try {
					hideKeyboard();
					mRefreshLayout.finishRefresh();
					mRefreshLayout.finishRefreshLoadMore();
					initCloseProgressDialog();

					String ret = new String(responseBody, "UTF-8");
					LogUtils.i("getGoodsList--->" + ret);
					GoodsListResponse response = new Gson().fromJson(ret,
							GoodsListResponse.class);
					if (response != null) {
						if (response.code == 0) {

							// The list is cleared only once a good response arrives, so a failed
							// refresh keeps the old results.
							if (isRefresh) {
								adapter.clear();
							}

							adapter.addDatas(response.getInfo());

						} else {
							String msg = response.msg;
							if (TextUtils.isEmpty(msg))
								showShortToast("获取商品列表发生错误");
							else
								showShortToast("" + msg);
						}
					} else {
						showShortToast("获取商品列表发生错误");
					}
				} catch (Exception e) {
					e.printStackTrace();
					showShortToast("获取商品列表发生错误");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				try {
					hideKeyboard();
					mRefreshLayout.finishRefresh();
					mRefreshLayout.finishRefreshLoadMore();
					initCloseProgressDialog();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// Example: lat 0 becomes "", while lat 31.5 becomes "31.5".
		String latStr = lat == 0 ? "" : (lat + "");
		String lngStr = lng == 0 ? "" : (lng + "");

		// A refresh sends empty cursor ids to get the first page. A load-more sends the last goods
		// id and last advert id taken from the rows already shown.
		if (isRefresh)
			api.getGoodsList("", "", size, type, keywords, latStr,
					lngStr, s_categoryid1, s_categoryid2, s_categoryid3,
					s_areaid, provinceid, cityid, countyid, s_aborder,
					s_kjclassify);
		else
			api.getGoodsList(getLastGoodID(), getLastADID(), size, type,
					keywords, latStr, lngStr, s_categoryid1, s_categoryid2,
					s_categoryid3, s_areaid, provinceid, cityid, countyid,
					s_aborder, s_kjclassify);
	}

	/**
	 * Scans from the last row backward and returns the goods_id of the nearest "goods" row. It
	 * returns "" when the adapter is empty or has no such row.
	 */
	public String getLastGoodID() {
		String lastID = "";

		for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
			if ("goods"
					.equals(adapter.getItem(i).itemtype)) {
				lastID = adapter.getItem(i).goods_id;
				break;
			}
		}

		return lastID;
	}

	/**
	 * Same backward scan, but for "advert" rows, and it also reads the goods_id field.
	 */
	public String getLastADID() {
		String lastID = "";

		for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
			if ("advert"
					.equals(adapter.getItem(i).itemtype)) {
				lastID = adapter.getItem(i).goods_id;
				break;
			}
		}

		return lastID;
	}

	public void addCategory(ExpandPopTabView expandTabView,
			String defaultShowText) {
		categoryListView = new GoodCategoryThreeListView(getActivity());
		categoryListView.setCallBack(expandTabView,
				new GoodCategoryThreeListView.OnSelectCategoryListener() {
					@Override
					public void getSelectedCategoryBean(
							CategoryResponse.CategoryBean threeCategory,
							CategoryResponse.CategoryBean twoCategory,
							CategoryResponse.CategoryBean oneCategory) {
						LogUtils.i(threeCategory + "  ----  " + twoCategory
								+ "   ----  " + oneCategory);

						showShortToast("当前选中分类中的--->" + threeCategory
								+ "  ----  " + twoCategory + "   ----  "
								+ oneCategory);

						// All three category levels are overwritten together, then the list
						// reloads from the first page.
						s_categoryid1 = oneCategory.category_id;
						s_categoryid2 = twoCategory.category_id;
						s_categoryid3 = threeCategory.category_id;
						getGoodsList(true, false);
					}
				});
		expandTabView.addItemToExpandTab(defaultShowText, categoryListView);

		// 获取一级列表
		categoryListView.getLevelOneCategoryList();
	}

	public void addArea(ExpandPopTabView expandTabView, String defaultShowText) {
		areaListView = new AreaThreeListView(getActivity());
		areaListView.setCallBack(expandTabView, new AreaThreeListView.OnSelectAreaListener() {
			@Override
			public void getSelectedAreaBean(AreaResponse.AreaBean threeArea,
					AreaResponse.AreaBean twoArea, AreaResponse.AreaBean oneArea) {
				LogUtils.i(threeArea + "  ----  " + twoArea
						+ "   ----  " + oneArea);

				showShortToast("当前选中地区中的--->" + threeArea + "  ----  "
						+ twoArea + "   ----  " + oneArea);

				// Only the third-level area's city_id is kept, and provinceid, cityid and countyid
				// stay as they were.
				s_areaid = threeArea.city_id;
				getGoodsList(true, false);
			}
		});
		expandTabView.addItemToExpandTab(defaultShowText, areaListView);

		// 获取一级列表
		areaListView.getLevelOneAreaList();
	}

	public void addAborder(ExpandPopTabView expandTabView,
			List<AborderResponse.AborderBean> lists, String defaultSelect,
			String defaultShowText) {
		sortListView = new SortListView(getActivity());
		// defaultSelect is matched against the option values to choose the initial highlight. The
		// options arrive later from initAborderList.
		sortListView.setDefaultSelectByValue(defaultSelect);
		sortListView.setCallBackAndData(lists, expandTabView,
				new SortListView.OnSelectSortListener() {
					@Override
					public void getSelectedSortBean(AborderResponse.AborderBean bean) {
						LogUtils.i("" + bean);

						showShortToast("当前选中排序中的--->" + bean);
						s_aborder = bean.keyvalue;
						getGoodsList(true, false);
					}
				}, new SortListView.OnReloadSortListCallBack() {
					@Override
					public void reloadSortList() {
						showShortToast("测试刷新数据~~~~~~~~~~~");
						initAborderList();
					}
				});
		expandTabView.addItemToExpandTab(defaultShowText, sortListView);
	}

	public void initAborderList() {
		ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {

				try {
					// The list is replaced only on code 0. On any other code, a parse error or a
					// network failure, which is ignored, the current options stay.
					AborderResponse response = new Gson().fromJson(new String(
							responseBody, "UTF-8"), AborderResponse.class);
					if (response != null) {
						if (response.code == 0) {
							mMyAborderLists.clear();
							mMyAborderLists.addAll(response.getInfo());
							sortListView.setAdapterData(mMyAborderLists);
							return;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
			}
		});

		api.getGoodsAborder();
	}

	public void initTargetList() {
		ShopApi api = new ShopApi(getActivity(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {

				try {
					// Same handling as initAborderList, but for target options fed to
					// targetListView.
					TargetResponse response = new Gson().fromJson(new String(
							responseBody, "UTF-8"), TargetResponse.class);
					if (response != null) {
						if (response.code == 0) {
							mMyTagetLists.clear();
							mMyTagetLists.addAll(response.getInfo());
							targetListView.setAdapterData(mMyTagetLists);
							return;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
			}
		});

		// The target options are requested with the argument "0".
		api.getGoodsTarget("0");
	}

	public void addTarget(ExpandPopTabView expandTabView,
			List<TargetResponse.TargetBean> lists, String defaultSelect,
			String defaultShowText) {
		targetListView = new TargetListView(getActivity());
		targetListView.setDefaultSelectByValue(defaultSelect);
		targetListView.setCallBackAndData(lists, expandTabView,
				new TargetListView.OnSelectTargetListener() {
					@Override
					public void getSelectedTargetBean(TargetResponse.TargetBean bean) {
						LogUtils.i("" + bean);

						showShortToast("当前选中排序中的--->" + bean);
						// The chosen target's category_id becomes s_kjclassify, and the list then
						// reloads from the first page.
						s_kjclassify = bean.category_id;
						getGoodsList(true, false);
					}
				}, new TargetListView.OnReloadTargetListCallBack() {
					@Override
					public void reloadTargetList() {
						initTargetList();
					}
				});
		expandTabView.addItemToExpandTab(defaultShowText, targetListView);
	}
}
