/*
 * Shows a searchable, letter-indexed list of communities and hands the chosen one back to
 * whichever screen opened it. The intent extra extra_jumpfrom_where selects both the endpoint that
 * gainDatas calls and what methodItem does with a pick. NoHttp replies pass through httpListener,
 * which forwards HTTP 200 results to apiRequestListener; that listener fills mAllCities and
 * rebuilds the sorted adapter through initData. Text typed in the search box is debounced with
 * RxJava, filtered against mAllCities into mResultCities, and shown in a separate result list.
 * onCreate must read the extras and create the pinyin helpers before it builds the views and loads
 * data.
 */
package com.mimerel.propertyred.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventCommunity;
import com.mimerel.propertyred.listener.ApiRequestListener;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.listener.SequenceListener;
import com.mimerel.propertyred.pickcity.CityListAdapter;
import com.mimerel.propertyred.pickcity.ResultListAdapter;
import com.mimerel.propertyred.response.CommunityBean;
import com.mimerel.propertyred.response.CommunityListTools;
import com.mimerel.propertyred.response.FaceCommunityBean;
import com.mimerel.propertyred.response.FaceCommunityTools;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.sortlist.CharacterParsert;
import com.mimerel.propertyred.sortlist.PinyinComparatorHome;
import com.mimerel.propertyred.ui.ErrorActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.mimerel.propertyred.utils.ToolUtils;
import com.mimerel.propertyred.views.SideLetterBar;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
  * 描述：选择社区
  */
public class CityPickerActivity extends ErrorActivity {
	/**
	 * Full sorted list; it stays null until initViews runs, which is why initData checks it before
	 * attaching the adapter.
	 */
	private ListView mListView;
	private SideLetterBar mLetterBar;
	/***********搜索相关的**********************
	 */
	private EditText searchBox;
	private ImageView clearBtn;
	private ViewGroup emptyView;
	private ListView mResultListView;
	private ResultListAdapter mResultAdapter;
	/*******************************************/
	//搜索 Begin
	private CharacterParsert characterParser;
	/**
	 * Created by the first initData call and reused afterwards through refreshCities; onDestroy
	 * drops it.
	 */
	private CityListAdapter mCityAdapter;
	/**
	 * Orders both the full list and the search results; initData and filterData do nothing while
	 * it is null, that is, before onCreate creates it.
	 */
	private PinyinComparatorHome pinyinComparator;
	//搜索 End
	private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
	/**
	 * Read from the intent. The values 260, 261, 890 and 2628 choose both the load endpoint and
	 * what a pick does. A missing extra reads as 0, which matches no case, so nothing loads and a
	 * pick only saves and closes.
	 */
	private int value_jumpfrom_where;
	private String value_communityName;
	private String value_houseAuth_areaId;
	/**
	 * Message passed to the no-data notice for empty lists and for failed result codes.
	 */
	private String messageNull  = "目前暂无数据";
	/**
	 * Every loaded community. It is replaced on each successful load, sorted in place by initData
	 * and searched by filterData.
	 */
	private List<CommunityBean> mAllCities = new ArrayList<>();
	/**
	 * Backs the result adapter; it is only cleared and refilled in place, never reassigned.
	 */
	private List<CommunityBean> mResultCities = new ArrayList<>();

	/**
	 * Interprets parsed replies by request code: 610 is only logged, 612 and 891 go to fillDatas,
	 * and 6121 is converted here.
	 */
	private ApiRequestListener<JSONObject> apiRequestListener = new ApiRequestListener<JSONObject>() {
		/**
		 * 添加Log
		 * @param requestWhat What
		 * @param request 请求
		 * @param map 原始数据
		 * @param logMessage 错误码和错误信息
		 */
		@Override
		public void addLog(int requestWhat, Request<JSONObject> request, Map<String, Object> map, String logMessage) {
			CommUtils.addLog(requestWhat, request, map, logMessage);
		}

		// Within this class it is called right after a reply carries code 20000, from fillDatas
		// and from the 6121 branch.
		@Override
		public void onStart(int requestWhat) {
			switch (requestWhat){
				// The list loads 612, 891 and 6121 hide the loading view here. The other codes
				// pass through with no effect.
				case 612:
				case 891:
				case 6121:
					loadingGone();
					break;
			}
		}

		@Override
		public void onSuccess(int requestWhat, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> map) {
			switch (requestWhat) {
				// A 610 result whose code is not 20000 is only logged; nothing on screen changes.
				case 610:
					if (null!=response.get()) {
						SingleObjectTools singleObjectTools = SingleObjectTools.getSingleObject(response.get().toString());
						if (null != singleObjectTools) {
							if (singleObjectTools.getCode() != 20000) {
								apiRequestListener.addLog(requestWhat, request, map, CommUtils.addLogFormatCodeMessage(singleObjectTools.getCode(), singleObjectTools.getMessage()));
							}
						}
					}
					break;
				// Both list loads share the parsing and list replacement in fillDatas.
				case 612:
				case 891:
					fillDatas(requestWhat, response, request, map);
					break;
				case 6121:
					if (null!=response.get()) {
						FaceCommunityTools faceCommunityTools = FaceCommunityTools.getFaceCommunityTools(response.get().toString());
						if (null != faceCommunityTools) {
							if (faceCommunityTools.getCode() == 20000) {
								onStart(requestWhat);
								// Each face-community entry is copied into a CommunityBean, and
								// its community name is also used as shopInfoOrCommunityName so
								// that search and the save request have a name; shopInfoId is not
								// copied.
								ArrayList<FaceCommunityBean> communityBeans = (ArrayList<FaceCommunityBean>) faceCommunityTools.getData();
								if (!mAllCities.isEmpty()){
									mAllCities.clear();
								}
								if (null!=communityBeans&&!communityBeans.isEmpty()) {
									for (FaceCommunityBean faceCommunityBean : communityBeans) {
										CommunityBean communityBean = new CommunityBean();
										communityBean.setAreaId(faceCommunityBean.getAreaId());
										communityBean.setCommunityName(faceCommunityBean.getCommunityName());
										communityBean.setCommunityId(faceCommunityBean.getCommunityId());
										communityBean.setShopInfoOrCommunityName(faceCommunityBean.getCommunityName());
										mAllCities.add(communityBean);
									}
									initData(mAllCities);
									if (mCityAdapter != null) {
										mCityAdapter.notifyDataSetChanged();
									}

								}else {
									CommUtils.checkCurrently(CityPickerActivity.this, R.drawable.errornotice, messageNull, "目前暂无数据");
								}
							} else {
								// A code other than 20000 shows the no-data notice and logs the
								// code with its message.
								CommUtils.checkCurrently(CityPickerActivity.this, R.drawable.errornotice, messageNull, "目前暂无数据");
								apiRequestListener.addLog(requestWhat, request, map, CommUtils.addLogFormatCodeMessage(faceCommunityTools.getCode(), faceCommunityTools.getMessage()));
							}
						}
					}
					break;
			}
		}

		@Override
		public void onError(int requestWhat, int code, final String message) {
			// The list is cleared first so stale rows don't stay under the error notice; the code
			// then goes to CommTools.errorTokenOrEqument, whose callback reports it through
			// CommUtils.onError.
			methodClearData();
			CommUtils.checkCurrently(CityPickerActivity.this, R.drawable.errornotice, message, "目前暂无数据");
			CommTools.errorTokenOrEqument(mActivityInstance, code, message, _sessionErrorActivity, new SequenceListener() {
				@Override
				public void doSomeThing() {
					CommUtils.onError(true, CityPickerActivity.this, code, message);
				}
			});
		}
	};

    /**
     * 3.Response回调
     */
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            // Only HTTP 200 reaches apiRequestListener. A 404, a 500 or any other status ends in
            // netWorkError, so no business result is parsed from a non-200 reply.
            int responseCode = response.getHeaders().getResponseCode();// 服务器响应码。
            switch (responseCode) {
                case 200:
					apiRequestListener.onSuccess(what,response,request,params);
                    break;
                case 404:
                    netWorkError();
                    break;
                case 500:
                    netWorkError();
                    break;
                default:
                    netWorkError();
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response,Request<JSONObject> request, Map<String, Object> params) {
			// Every failure is passed to CommUtils.onFailed. Only the three list loads also switch
			// to the network error view, so a failed 898 save or 610 request gets no extra
			// handling here.
			CommUtils.onFailed(CityPickerActivity.this, 201, response);
            switch (what){
				case 612:
				case 6121:
				case 891:
					netWorkError();
					break;
			}
        }
    };

    //4.具体的一些方法
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent would still return the first intent and processExtraData
		// would read stale extras. Only the fields change here; the title and the list are not
		// rebuilt.
		setIntent(intent);
		processExtraData();
	}

	private void processExtraData() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			value_communityName =extras.getString("extra_jumpfrom_communityname");
			// getInt returns 0 when the key is absent.
			value_jumpfrom_where = extras.getInt("extra_jumpfrom_where");
			value_houseAuth_areaId = extras.getString("extra_houseauth_areaid");
		}
	}

	/**
	 * Builds a new list of matches from mAllCities. The trimmed input is lower-cased and first
	 * matched against the shown name (shopInfoOrCommunityName, else communityName), then against
	 * the spelling from characterParser.getSelling. The continue after a name match adds each
	 * entry at most once. Example: input " Park " becomes "park" and matches "Green Park" by name.
	 * Blank input, or a call before the helpers exist, gives an empty list.
	 */
	private List<CommunityBean> filterData(String filterStr) {
		List<CommunityBean> filterData = new ArrayList<>();

		if (TextUtils.isEmpty(filterStr) || characterParser == null || pinyinComparator == null) {
			return filterData;
		}

		String trimmed = filterStr.trim();
		if (TextUtils.isEmpty(trimmed)) {
			return filterData;
		}

		String keyword = trimmed.toLowerCase(Locale.ROOT);
		for (CommunityBean cityModel : mAllCities) {
			if (cityModel == null) {
				continue;
			}

			String source = cityModel.getShopInfoOrCommunityName();
			if (TextUtils.isEmpty(source)) {
				source = cityModel.getCommunityName();
			}
			if (TextUtils.isEmpty(source)) {
				continue;
			}

			String lowerSource = source.toLowerCase(Locale.ROOT);
			if (lowerSource.contains(keyword)) {
				filterData.add(cityModel);
				continue;
			}

			String pinyinSource = characterParser.getSelling(source);
			if (TextUtils.isEmpty(pinyinSource)) {
				continue;
			}

			String lowerPinyin = pinyinSource.toLowerCase(Locale.ROOT);
			// contains already covers startsWith, so the keyword may match anywhere in the
			// spelling.
			if (lowerPinyin.startsWith(keyword) || lowerPinyin.contains(keyword)) {
				filterData.add(cityModel);
			}
		}

		// Results are sorted with the same comparator as the full list.
		Collections.sort(filterData, pinyinComparator);
		return filterData;
	 }

	/**
	 * Sorts the given list in place, so passing mAllCities reorders the shared list. The first
	 * call creates the adapter and attaches it if mListView exists; later calls hand the list to
	 * refreshCities.
	 */
	private void initData(List<CommunityBean> data){
		if (null==data||null==pinyinComparator)return;
		//按照首字母先后顺序排列
		Collections.sort(data, pinyinComparator);
		if (mCityAdapter==null) {
			mCityAdapter = new CityListAdapter(this, data);
			mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
				@Override
				public void onCityClick(CommunityBean city) {
					// Picks from the full list and from the search results both end in methodItem.
					methodItem(city);
				}

				@Override
				public void onLocateClick() {

				}
			});
			if (null!=mListView) {
				mListView.setAdapter(mCityAdapter);
			}
		}else {
			mCityAdapter.refreshCities(data);
			mCityAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onClickNoData(View v) {
		// A retry from the no-data view reloads through the same path as onCreate.
		gainDatas();
	}

	@Override
	protected int getContentViewId() {
		return R.layout.citypickeractivity;
	}

	@Override
	protected void initViews() {
		RelativeLayout toolbar_layoutback = findViewById(R.id.toolbar_layoutback);
		toolbar_layoutback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    methodBack();
			}
		});
		TextView toolTextView = findViewById(R.id.toolbar_title);
		// The community name from the extras is shown in brackets after the title when present.
		if (!TextUtils.isEmpty(value_communityName)){
			toolTextView.setText("选择社区"+"("+value_communityName+")");
		}else {
			toolTextView.setText("选择社区");
		}
		mListView = findViewById(R.id.listview_all_city);
		TextView tvLetterOverlay = findViewById(R.id.tv_letter_overlay);
		mLetterBar = findViewById(R.id.side_letter_bar);
		mLetterBar.setOverlay(tvLetterOverlay);
		mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
			@Override
			public void onLetterChanged(String letter) {
				if (null!=mCityAdapter){
					// Only a non-negative position from the adapter scrolls the list to that
					// letter.
					int position = mCityAdapter.getLetterPosition(letter);
					if (position >= 0 && null != mListView) {
						mListView.setSelection(position);
					}
				}
			}
		});
		/**************搜索相关***************************
		 */
		//1.EditText Begin
		searchBox = findViewById(R.id.et_search);
		emptyView = findViewById(R.id.empty_view);
		//2.ListView Begin
		mResultListView = findViewById(R.id.listview_search_result);
		// The result adapter is bound once to mResultCities; later searches only refill that list
		// and notify.
		mResultAdapter = new ResultListAdapter(this, mResultCities);
		mResultListView.setAdapter(mResultAdapter);
		mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (null!=mResultAdapter) {
					CommunityBean city = mResultAdapter.getItem(position);
					methodItem(city);
				}
			}
		});
		//3.ClearBtn Begin
		clearBtn = findViewById(R.id.iv_search_clear);
		clearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text also emits through the debounced stream, which runs the empty
				// branch of methodHandlerEditext 700 ms later; the reset here hides the results at
				// once.
				searchBox.setText("");
				clearBtn.setVisibility(View.GONE);
				emptyView.setVisibility(View.GONE);
				mResultListView.setVisibility(View.GONE);
				if (mResultCities != null && !mResultCities.isEmpty()) {
					mResultCities.clear();
				}
				if (mResultAdapter != null) {
					mResultAdapter.setHighlightKeyword("");
					mResultAdapter.notifyDataSetChanged();
				}
			}
		});
		searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Search or Enter only hides the keyboard and consumes the action, because
				// filtering is driven by the text-change stream below. Other actions return false
				// so default handling continues.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					View focusedView = getCurrentFocus();
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (inputMethodManager != null) {
						if (focusedView != null) {
							inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						} else {
							KeyboardUtils.hideSoftInput(CityPickerActivity.this);
						}
					}
					return true;
				}

				return false;
			}
		});
		//4.搜索框的监听
		Disposable searchDisposable = RxTextView.textChanges(searchBox)
				.debounce(700, TimeUnit.MILLISECONDS)//延迟700毫秒发送
				.observeOn(AndroidSchedulers.mainThread())
				.map(new io.reactivex.functions.Function<CharSequence, String>() {
					// textChanges emits the current text on subscribe and on every edit. debounce
					// passes on only text left unchanged for 700 ms, and because debounce delivers
					// on a background scheduler, observeOn moves the work to the main thread
					// before any view is touched. A null sequence is mapped to an empty string.
					@Override
					public String apply(CharSequence charSequence) throws Exception {
						return charSequence == null ? "" : String.valueOf(charSequence);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new io.reactivex.functions.Consumer<String>() {
							@Override
							public void accept(String searchEditTextInput) throws Exception {
								// The exact text "1024" does not search: it vibrates for 2000 ms
								// and calls ToolUtils.getAppAdDialogSlowly with request code 7393.
								// Any other text, the empty string included, goes to
								// methodHandlerEditext.
								if (!TextUtils.equals(searchEditTextInput, "1024")) {
									methodHandlerEditext(searchEditTextInput);
								} else {
									VibrateUtils.vibrate(2000);
									ToolUtils.getAppAdDialogSlowly(mActivityInstance, mActivityInstance, _sessionErrorActivity, mCompositeDisposable, apiRequestListener, 7393);
								}
							}
						},
						new io.reactivex.functions.Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) throws Exception {
								// Stream errors are only logged.
								if (throwable != null) {
									LogUtils.e(throwable);
								}
							}
						}
				);
		if (searchDisposable != null) {
			mCompositeDisposable.add(searchDisposable);
		}
	}

	/**
	 * Empty input hides the clear button, the results and the empty view, and clears the
	 * highlight. Otherwise the result list is rebuilt from filterData and shown. With no match the
	 * empty view appears; with matches the raw, untrimmed input becomes the highlight keyword.
	 */
	private void methodHandlerEditext(String inputStr){
		if (TextUtils.isEmpty(inputStr)) {
			clearBtn.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			mResultListView.setVisibility(View.GONE);
			if (mResultCities != null && !mResultCities.isEmpty()) {
				mResultCities.clear();
			}
			if (mResultAdapter != null) {
				mResultAdapter.setHighlightKeyword("");
				mResultAdapter.notifyDataSetChanged();
			}
		} else {
			clearBtn.setVisibility(View.VISIBLE);
			mResultListView.setVisibility(View.VISIBLE);
			if (!mResultCities.isEmpty()) {
				mResultCities.clear();
			}
			mResultCities.addAll(filterData(inputStr));
			if (mResultCities.isEmpty()) {
				emptyView.setVisibility(View.VISIBLE);
				if (mResultAdapter != null) {
					mResultAdapter.notifyDataSetChanged();
				}
			} else {
				emptyView.setVisibility(View.GONE);
				mResultListView.setVisibility(View.VISIBLE);
				if (mResultAdapter != null) {
					mResultAdapter.setHighlightKeyword(inputStr);
					mResultAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * The pick is handed back according to the jumpfrom value. 260 stores it in the session; 261,
	 * 2628 and 890 post an EventCommunity with codes 259, 2591 and 892. Then, for any value, a
	 * save request is sent and the screen closes.
	 */
	private void methodItem(CommunityBean communityBean){
		if (null==communityBean)return;
		if (value_jumpfrom_where==260){
			_sessionErrorActivity.setCommunityId(communityBean.getCommunityId());
			_sessionErrorActivity.setShopInfoId(communityBean.getShopInfoId());
			_sessionErrorActivity.setShopInfoOrCommunityName(communityBean.getShopInfoOrCommunityName());
			_sessionErrorActivity.setCommunityIdAndShopInfoId(communityBean.getCommunityId(),communityBean.getShopInfoId(),communityBean.getShopInfoOrCommunityName());
		}else if (value_jumpfrom_where==261){
			EventCommunity eventCommunity = new EventCommunity(259);
			eventCommunity.setCommunityId(communityBean.getCommunityId());
			eventCommunity.setCommunityName(communityBean.getShopInfoOrCommunityName());
			EventBus.getDefault().post(eventCommunity);
		}else if (value_jumpfrom_where==2628){
			EventCommunity eventCommunity = new EventCommunity(2591);
			eventCommunity.setCommunityId(communityBean.getCommunityId());
			eventCommunity.setCommunityName(communityBean.getShopInfoOrCommunityName());
			EventBus.getDefault().post(eventCommunity);
		}else if (value_jumpfrom_where==890){
			EventCommunity eventCommunity = new EventCommunity(892);
			eventCommunity.setCommunityId(communityBean.getCommunityId());
			eventCommunity.setCommunityName(communityBean.getShopInfoOrCommunityName());
			EventBus.getDefault().post(eventCommunity);
		}

		// The JSON body holds shopInfoId, communityId and the shown name. onSuccess has no 898
		// case, so the reply is not acted on, and methodBack closes the screen right after the
		// request is queued.
		Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest(Constants.getInstance().saveLastLoginShopOrCommunity(), RequestMethod.POST);
		Map<String, Object> ApiParam = new HashMap<>(3);
		ApiParam.put("shopInfoId", communityBean.getShopInfoId());
		ApiParam.put("communityId", communityBean.getCommunityId());
		ApiParam.put("shopInfoOrCommunityName", communityBean.getShopInfoOrCommunityName());
		jsonObjectRequest.setDefineRequestBodyForJson(JSON.toJSONString(ApiParam, SerializerFeature.PrettyFormat));
		startRequest(898, jsonObjectRequest, ApiParam, httpListener, true, false);

		methodBack();
	}

	/**
	 * 5.获取数据
	 */
	@Override
	protected void gainDatas() {
		// Without a connection no request starts and the network error view is shown.
		boolean networkconnected = NetworkUtils.isConnected();
		if (networkconnected) {
			getServerDatas(value_jumpfrom_where);
		} else {
			netWorkError();
		}
	}

	/**
	 * Maps the jumpfrom value to a request. 2628 loads with code 6121, 890 with 891 and the
	 * session community id in the path, 261 with 612 and the area id, and 260 with 612 as a POST.
	 * Any other value starts no request.
	 */
	private void getServerDatas(int value_jumpfrom_where){
	    switch (value_jumpfrom_where){
			case 2628:
				Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest(Constants.getInstance().getCommunityWithUniview(), RequestMethod.GET);
				startRequest(6121, jsonObjectRequest, null, httpListener, true, true);
				break;
				case 890:
					Request<JSONObject> jsonObjectRequest4 = NoHttp.createJsonObjectRequest(Constants.getInstance().getSameCompanyCommunities()+ File.separator + _sessionErrorActivity.getCommunityId(), RequestMethod.GET);
					startRequest(891, jsonObjectRequest4, null, httpListener, true, true);
					break;
				case 261:
					Request<JSONObject> jsonObjectRequest3 =  NoHttp.createJsonObjectRequest(Constants.getInstance().getAreaCommunity()+"/"+value_houseAuth_areaId, RequestMethod.GET);
					startRequest(612, jsonObjectRequest3, null, httpListener, true, true);
					break;
			case 260:
				Request<JSONObject> jsonObjectRequest6 = NoHttp.createJsonObjectRequest(Constants.getInstance().getVillageCommunityList(), RequestMethod.POST);
				Map<String, Object> ApiParam = new HashMap<>();
				ApiParam.put("request_param_key", "空参数~");
				startRequest(612, jsonObjectRequest6, ApiParam, httpListener, true, true);
				break;
		}
	}

	/**
	 * Parses a 612 or 891 list reply. Code 20000 with a non-empty list replaces mAllCities and
	 * rebuilds the adapter. A null or empty list shows the no-data notice and keeps the old list.
	 * Any other code goes to onError, which clears the list, and is then logged. A missing or
	 * unparsable response only shows a toast.
	 */
	private void fillDatas(int requestCode, Response<JSONObject> response,  Request<JSONObject> request, Map<String, Object> params){
		if (null!=response&&null!=response.get()) {
			CommunityListTools communityListTools = CommunityListTools.getCommunityListTools(response.get().toString());
			if (null != communityListTools) {
				if (communityListTools.getCode() == 20000) {
					apiRequestListener.onStart(requestCode);
					ArrayList<CommunityBean> data = (ArrayList<CommunityBean>) communityListTools.getData();
					if (null!=data){
						if (!data.isEmpty()) {
							if (!mAllCities.isEmpty()){
								mAllCities.clear();
							}
							// 名称为空时用社区名补全
							if (value_jumpfrom_where==261||value_jumpfrom_where==890) {
								for (CommunityBean communityBean : data) {
									if (TextUtils.isEmpty(communityBean.getShopInfoOrCommunityName()) && !TextUtils.isEmpty(communityBean.getCommunityName())) {
										communityBean.setShopInfoOrCommunityName(communityBean.getCommunityName());
									}
								}
							}
							mAllCities.addAll(data);
							initData(mAllCities);
							if (mCityAdapter != null) {
								mCityAdapter.notifyDataSetChanged();
							}
						} else {
							CommUtils.checkCurrently(this, R.drawable.errornotice, messageNull, "目前暂无数据");
						}
					}else {
						CommUtils.checkCurrently(this, R.drawable.errornotice, messageNull, "目前暂无数据");
					}
				} else {
					apiRequestListener.onError(requestCode,communityListTools.getCode(),communityListTools.getMessage());
					apiRequestListener.addLog(requestCode, request, params, CommUtils.addLogFormatCodeMessage(communityListTools.getCode(), communityListTools.getMessage()));
				}
			} else {
				CommUtils.displayToastShort(this, "连接失败，请稍后重试");
			}
		} else {
			CommUtils.displayToastShort(this, "连接失败，请稍后重试");
		}
	}

	/**
	 * Empties mAllCities and pushes the empty list through initData so that no stale rows stay
	 * visible; if no adapter exists yet, this creates one.
	 */
	private void methodClearData(){
		if (!mAllCities.isEmpty()){
			mAllCities.clear();
		}
		initData(mAllCities);
		if (null!=mCityAdapter) {
			mCityAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mActivityInstance is used later by the error and search callbacks.
		mActivityInstance = this;
		//1.获取意图传递的参数
		processExtraData();
		//2.实例化汉字转拼音类
		characterParser = CharacterParsert.getInstance();
		// The helpers must exist before gainDatas, because initData and filterData do nothing
		// while they are null. processExtraData runs before initViews so the title can include the
		// community name.
		pinyinComparator = new PinyinComparatorHome();
		//3.loading
		initloading();
		//4.初始化
		initViews();
		//5.获取数据
		gainDatas();
	}

	@Override
	protected void initToolBar(ToolbarHelper toolbarHelper) {
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		// Fits the toolbar under the status bar and sets the navigation bar colour.
		ImmersionBar.with(this).titleBar(R.id.toolbar_propertyred).fitsSystemWindows(true).navigationBarColor(R.color.navigationBarColor).init();
	}

	@Override
	protected void methodBack() {
		// The keyboard is hidden before finishing so it does not stay open over the previous
		// screen.
		if (KeyboardUtils.isSoftInputVisible(this)) {
			KeyboardUtils.hideSoftInput(this);
		}else {
			LogUtils.d("devlog-->软键盘是隐藏的");
		}
		ActivityUtils.finishActivity(CityPickerActivity.class);
	}

	@Override
	public void handlerLocationAuthority() {
		super.handlerLocationAuthority();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the fields taken from the extras and empties both lists and the search text.
		value_jumpfrom_where=0;
		value_communityName = "";
		if (null!=searchBox&&!TextUtils.isEmpty(searchBox.getText().toString().trim())){
			searchBox.setText("");
		}
		if (null!=mAllCities&&!mAllCities.isEmpty()){
			mAllCities.clear();
		}
		if (null!=mResultCities&&!mResultCities.isEmpty()){
			mResultCities.clear();
		}
		if (null!=mCityAdapter){
			mCityAdapter = null;
		}
		if (null!=mResultAdapter){
			mResultAdapter = null;
		}
		if (null!= mCompositeDisposable){
			// Clearing disposes the search subscription, including any text change still waiting
			// in the 700 ms debounce, such as the one from setText("") above.
			mCompositeDisposable.clear();
		}
	}
}
